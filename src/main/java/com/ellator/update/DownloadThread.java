/*
 * Downloads versionInfo.downloadUrl into a cache file, storing percent in updateManager.progress
 * and sending handler 1 per read and 2 at end of stream. Setting downloadCancelled stops the loop,
 * an exception sends 3 to the listener, and the dialog is dismissed afterwards.
 */
package com.ellator.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {

	final UpdateManager updateManager;

	DownloadThread(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	@Override
	public void run() {
		URL url;
		HttpURLConnection connection;
		int size;
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			url = new URL(updateManager.versionInfo.downloadUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.connect();
			size = connection.getContentLength();
			// 获取到文件的大小
			is = connection.getInputStream();

			// The name comes from IoUtil.md5Hex of the URL, so the same URL reuses one file name,
			// which FileOutputStream overwrites.
			String path = IoUtil.md5Hex(updateManager.versionInfo.downloadUrl) + ".apk";
			File file = FileUtil.getCacheFile(updateManager.context, "app_update", path);

			fos = new FileOutputStream(file);
			int len = 0;
			int readSum = 0;
			byte buffer[] = new byte[1024];
			// 写入到文件中
			do {
				len = is.read(buffer);
				readSum += len;
				// For example, readSum 512 of size 1024 gives 50.
				updateManager.progress = (int) (((float) readSum / size) * 100);
				// 更新进度
				updateManager.handler.sendEmptyMessage(1);
				// read returns -1 at end of stream, and message 2 is sent only then, never when
				// the loop ends through cancellation.
				if (len <= 0) {
					// 下载完成
					updateManager.handler.sendEmptyMessage(2);
					break;
				}
				fos.write(buffer, 0, len);
			} while (!updateManager.downloadCancelled);
			// 点击取消就停止下载
		} catch (Exception e) {
			// 通知下载异常
			if (updateManager.listener != null) {
				updateManager.listener.sendEmptyMessage(3);
			}
			e.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// 撤销下载对话框
		updateManager.downloadDialog.dismiss();
	}
}
