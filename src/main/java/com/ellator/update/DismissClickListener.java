/*
 * Closes the clicked dialog and, if updateManager has a listener, sends it message 3, the code
 * DownloadThread also sends on download failure.
 */
package com.ellator.update;

import android.content.DialogInterface;

/**
 * 
 * 下載异常不再执行
 * 
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

	final UpdateManager updateManager;

	DismissClickListener(UpdateManager updateManager) {
		this.updateManager = updateManager;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (updateManager.listener != null) {
			updateManager.listener.sendEmptyMessage(3);
		}
	}

}
