package com.ellator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ellator.card.TestServer;
import com.ellator.domain.HomeData;
import com.ellator.domain.KeyValuePair;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reply rules that the version check and the ad page rest on. */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context context = RuntimeEnvironment.getApplication();

    @Test
    public void refusedTradeGivesNoAdsAndEmptyVersion() throws Exception {
        HttpServer server = TestServer.start(folder.getRoot());
        try {
            HomeData version = DataService.getInstance().fetchVersion();
            assertEquals("1", version.header.respCode);
            assertNull(version.downloadUrl);
            assertEquals(0, version.newVersionCode);
            assertEquals(0, DataService.getInstance().fetchAds(context).items.size());
            assertEquals(0, DataService.loadAdsFromCache(context).items.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void emptyReplyKeepsTheCachedAds() throws Exception {
        folder.newFolder("ads");
        folder.newFile("ads/ad1.png");
        HttpServer server = TestServer.start(folder.getRoot());
        String url = ((KeyValuePair) DataService.getInstance().fetchAds(context).items.get(0)).value;
        server.stop(0);
        assertEquals(0, DataService.getInstance().fetchAds(context).items.size());
        assertEquals(url, ((KeyValuePair) DataService.loadAdsFromCache(context).items.get(0)).value);
    }
}
