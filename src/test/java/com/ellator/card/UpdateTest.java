/*
 * Tests the update flow against a server offering version code 2. The welcome screen shows a
 * prompt with the version and description, and the negative button moves on to the introduction.
 * The positive button downloads the APK into the cache. The install Intent starts only when the
 * archive's signature matches the installed package's signature. A download that fails because the
 * APK is missing also moves on to the introduction.
 */
package com.ellator.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.ellator.update.FileUtil;
import com.ellator.update.IoUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update prompt, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public TestServer server = new TestServer(2);

    private Context context = RuntimeEnvironment.getApplication();

    /** Starts the welcome screen against the server offering version code 2; gives the prompt. */
    private AlertDialog prompt() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The version check finishes on a background thread, so the looper runs until the dialog
        // appears.
        assertTrue(AppLauncher.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionPromptsAndLaterMovesOn() throws Exception {
        AlertDialog dialog = prompt();
        assertEquals("最新版本:1.1\n修复若干问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(UserIntroduceActivity.class.getName(),
                AppLauncher.awaitStartedActivity(5000).getComponent().getClassName());
    }

    /** Clicks download and waits until the progress dialog is gone; gives the saved APK. */
    private File download(Signature archiveSignature) throws Exception {
        String downloadUrl = "http://localhost:" + server.server.getAddress().getPort()
                + "/files/cardapp-1.1.apk";
        // The saved file sits in the app_update cache directory and is named by the MD5 hex of the
        // download url plus .apk.
        File apk = FileUtil.getCacheFile(context, "app_update", IoUtil.md5Hex(downloadUrl) + ".apk");
        PackageManager pm = context.getPackageManager();
        PackageInfo installed = pm.getPackageInfo(context.getPackageName(), 0);
        // The installed package gets a fixed signature and the archive gets the one passed in, so
        // each caller chooses match or mismatch.
        installed.signatures = new Signature[] {new Signature("0a0b")};
        shadowOf(pm).installPackage(installed);
        PackageInfo archive = new PackageInfo();
        archive.packageName = context.getPackageName();
        archive.signatures = new Signature[] {archiveSignature};
        // Registers package info for the path the download will write, so a lookup of the archive
        // there sees the chosen signature.
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // The progress dialog closing marks the end of the download.
        assertTrue(AppLauncher.runUntil(() -> !progress.isShowing(), 10000));
        return apk;
    }

    @Test
    public void downloadInstallsOnlyAMatchingArchive() throws Exception {
        File apk = download(new Signature("0a0b"));
        // The saved file must match the served APK byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data/cardapp-1.1.apk").toPath()),
                Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install Intent must view the saved file's uri with the APK MIME type.
        assertEquals("file://" + apk, install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void otherSignatureIsNotInstalled() throws Exception {
        download(new Signature("0c0d"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void failedDownloadMovesOn() throws Exception {
        // Deleting the APK from the served folder makes the download fail.
        new File(server.folder.getRoot(), "cardapp-1.1.apk").delete();
        prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Even after a failed download, the app must go on to the introduction screen.
        assertEquals(UserIntroduceActivity.class.getName(),
                AppLauncher.awaitStartedActivity(10000).getComponent().getClassName());
    }
}
