/*
 * Handles the download button of the update prompt: it closes the prompt, shows a non-cancelable
 * dialog with a progress bar, and starts a DownloadThread. The bar and dialog are stored on the
 * UpdateManager before the thread starts, so UpdateHandler's progress messages can find the bar.
 */
package com.ellator.update;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import cn.ellator.cardapp.R;

final class DownloadClickListener implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    DownloadClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(manager.context);
        builder.setTitle(R.string.app_update_downloading);
        LayoutInflater inflater = LayoutInflater.from(manager.context);
        View view = inflater.inflate(R.layout.app_update_downloading_layout, null);
        manager.progressBar = view.findViewById(R.id.app_update_downloading_progress);
        builder.setView(view);
        builder.setCancelable(false);
        manager.downloadDialog = builder.create();
        manager.downloadDialog.show();
        new DownloadThread(manager).start();
    }
}
