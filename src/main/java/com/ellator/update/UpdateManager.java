/*
 * Holds the state that the update flow's threads and handlers share: context, server version info,
 * optional listener, progress, and the download dialog and bar. checkUpdate runs a
 * CheckVersionTask on a new thread; each later step is driven by messages to handler.
 */
package com.ellator.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;

import com.ellator.domain.HomeData;

public final class UpdateManager {
    Context context;

    boolean downloadCancelled = false;

    Dialog downloadDialog;

    Handler handler = new UpdateHandler(this);

    HomeData versionInfo;

    Handler listener;

    /* 下载进度 */
    int progress;

    ProgressBar progressBar;

    public UpdateManager(Context context, HomeData versionInfo, Handler listener) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.listener = listener;
    }

    public final void checkUpdate() {
        new Thread(new CheckVersionTask(this)).start();
    }

}
