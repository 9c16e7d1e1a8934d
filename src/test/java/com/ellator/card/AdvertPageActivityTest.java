/*
 * Robolectric tests of the ad page, each run against its own TestServer. In the first test, a
 * first launch shows the bundled welcome image and moves on to MainActivity. That run leaves the
 * fetched ad list and its images in the cache. A second launch then loads the two cached bitmaps
 * and steps through them before moving on. The second test serves one image over a raw socket,
 * first cut short and then whole, to check that no partial file is kept and that the next download
 * completes it.
 */
package com.ellator.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import cn.ellator.cardapp.R;

import com.ellator.domain.KeyValuePair;
import com.ellator.imageloader.ImageDownloader;
import com.ellator.service.DataService;
import com.ellator.update.FileUtil;
import com.ellator.update.IoUtil;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad page shows the cached ads, caches the fresh ones, then opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AdvertPageActivityTest {

    @Rule
    public TestServer server = new TestServer(1);

    private Context context = RuntimeEnvironment.getApplication();

    private File cachedImage(Object item) {
        // Cache files sit in the img cache directory and are named by the MD5 hex of the item's
        // value, which is the image address.
        return FileUtil.getCacheFile(context, "img", IoUtil.md5Hex(((KeyValuePair) item).value));
    }

    @Test
    public void adsAreFetchedThenShownOnTheNextLaunch() throws Exception {
        AdvertPageActivity first = Robolectric.buildActivity(AdvertPageActivity.class).setup().get();
        // On a first launch nothing is cached, so the switcher shows the app_welcome drawable
        // resource.
        assertEquals(R.drawable.app_welcome, shadowOf(((ImageView) first.imageSwitcher
                .getCurrentView()).getDrawable()).getCreatedFromResId());
        assertEquals(MainActivity.class.getName(),
                AppLauncher.awaitStartedActivity(10000).getComponent().getClassName());

        List items = DataService.loadAdsFromCache(context).items;
        assertEquals(2, items.size());
        // Image downloads finish on background threads, so the test polls with runUntil instead of
        // checking once.
        assertTrue(AppLauncher.runUntil(
                () -> cachedImage(items.get(0)).exists() && cachedImage(items.get(1)).exists(), 10000));

        AdvertPageActivity next = Robolectric.buildActivity(AdvertPageActivity.class).setup().get();
        assertEquals(2, next.bitmaps.size());
        // After 10 ms of looper time currentIndex is 1, and after another 2000 ms it is 2. No
        // activity starts before the final wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(1, next.currentIndex);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(2, next.currentIndex);
        assertEquals(null, shadowOf(next).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(),
                AppLauncher.awaitStartedActivity(10000).getComponent().getClassName());
    }

    @Test
    public void anImageCutOffMidwayIsFetchedAgain() throws Exception {
        byte[] image = new byte[5000];
        // Port 0 takes any free port. The 10-second accept timeout ends the test instead of
        // hanging if no download connects.
        try (ServerSocket socket = new ServerSocket(0)) {
            socket.setSoTimeout(10000);
            String url = "http://localhost:" + socket.getLocalPort() + "/ad.png";
            File file = FileUtil.getCacheFile(context, "img", IoUtil.md5Hex(url));
            // The first pass cuts the body short and the second sends it whole. Each pass starts a
            // new download of the same url.
            for (boolean cutOff : new boolean[] {true, false}) {
                ImageDownloader.downloadAll(Collections.singletonList(url), context);
                try (Socket client = socket.accept()) {
                    // Reads and discards the request before writing the reply.
                    client.getInputStream().read(new byte[4096]);
                    OutputStream out = client.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + image.length + "\r\n\r\n")
                            .getBytes());
                    // Content-Length announces all 5000 bytes, but the cut-off pass writes only
                    // 100 of them.
                    out.write(image, 0, cutOff ? 100 : image.length);
                    out.flush();
                    if (cutOff) {
                        // The connection is reset once the client has begun the file.
                        Thread.sleep(300);
                        // A linger time of 0 makes close send a reset instead of an orderly end of
                        // stream.
                        client.setSoLinger(true, 0);
                    }
                }
                // After the cut-off pass the file must be absent, and after the full pass it must
                // exist.
                assertTrue(AppLauncher.runUntil(() -> cutOff != file.exists(), 10000));
            }
            // The final file must hold all 5000 bytes, not the 100 from the broken attempt.
            assertTrue(AppLauncher.runUntil(() -> file.length() == image.length, 10000));
        }
    }
}
