/*
 * Runs the UI steps of the update flow on this handler's thread, driven by message codes: 3 shows
 * the new-version prompt, 1 moves the progress bar, and 2 installs the downloaded APK. All state
 * lives on the shared UpdateManager: the prompt needs versionInfo, code 1 needs the progressBar
 * set by DownloadClickListener, and code 2 needs versionInfo.downloadUrl to find the file. The
 * install starts only if the archive's package name matches this app and its signatures equal
 * those of the installed app.
 */
package com.ellator.update;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import cn.ellator.cardapp.R;

import java.io.File;
import java.util.Arrays;

final class UpdateHandler extends Handler {

    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 下载中，刷新进度
            case 1:
                // Reads manager.progress, not the message arguments, so the sender must set
                // progress before sending code 1.
                manager.progressBar.setProgress(manager.progress);
                break;
            // 下载完成，安装
            case 2:
                // The APK is the MD5 hex of the download URL plus ".apk" in the "app_update"
                // cache. The downloader must save under this same name.
                String apkName = IoUtil.md5Hex(manager.versionInfo.downloadUrl) + ".apk";
                File file = FileUtil.getCacheFile(manager.context, "app_update",
                        apkName);
                // A missing file or a failed signature check ends here with no message to the
                // user.
                if (file != null && file.exists() && hasMatchingSignature(file)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + file.toString()),
                            "application/vnd.android.package-archive");
                    manager.context.startActivity(intent);
                }
                break;
            // 有新版本，提示更新
            case 3:
                Logger.info("UpdateManager", "showNoticeDialog.");
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        manager.context);
                builder.setTitle(R.string.app_update_title);
                String content = "最新版本:" + manager.versionInfo.newVersion + "\n"
                        + manager.versionInfo.desc;
                builder.setMessage(content);
                // 更新
                builder.setPositiveButton(R.string.app_update_download,
                        new DownloadClickListener(manager));
                // 稍后更新
                builder.setNegativeButton(R.string.app_update_cancel,
                        new DismissClickListener(manager));
                // Not cancelable, so the user has to choose either download or later.
                builder.setCancelable(false);
                builder.show();
                break;
            default:
                break;
        }
    }

    private boolean hasMatchingSignature(File file) {
        try {
            PackageManager pm = manager.context.getPackageManager();
            String packageName = manager.context.getPackageName();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            // Signature arrays are compared whole and in order; an archive with a null or empty
            // signature list is rejected before the comparison.
            return archive != null && installed != null
                    && packageName.equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown if this app's own package lookup fails; treated as no match, so no install
            // starts.
            e.printStackTrace();
            return false;
        }
    }
}
