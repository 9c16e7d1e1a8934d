/*
 * Downloads each image URL in a list into the "img" folder of the app cache, one after another, on
 * the thread that runs the task. A URL's cache name is the MD5 hex of the URL, so a URL whose file
 * already exists is not fetched again. Status and byte counts go out as message codes 0 to 4
 * through ImageDownloader's post helpers, which send nothing when the handler is null.
 */
package com.ellator.imageloader;

import android.content.Context;
import android.os.Handler;

import com.ellator.update.FileUtil;
import com.ellator.update.IoUtil;
import com.ellator.update.Logger;
import com.ellator.update.StringUtil;
import com.ellator.update.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

final class DownloadTask implements Runnable {
    private final List urls;
    private final Handler handler;
    private final Context context;

    DownloadTask(List urls, Context context) {
        this.urls = urls;
        this.handler = null;
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // The raw List is cast to String element by element, so a non-String element throws
        // ClassCastException and ends the loop, leaving later URLs unprocessed.
        for (String item : (List<String>) urls) {

            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            // Connectivity is checked again for every URL; with no active network the URL is
            // skipped and no message is posted.
            if (SystemUtil.isNetworkAvailable(context)) {
                Logger.debug("ImageFileDownloader", item);
                // A null or empty URL gives no file and is reported with code 0 ("download address
                // is empty"); getCacheFile also creates the "img" folder if it is missing.
                File file = StringUtil.isEmpty(item) ? null
                        : FileUtil.getCacheFile(context, "img", IoUtil.md5Hex(item));

                if (file == null) {
                    ImageDownloader.postMessage(handler, 0, "下载地址为空");
                } else if (!file.exists()) {
                    Logger.debug("图片下载目录", file.getAbsolutePath());
                    try {
                        URLConnection connection = new URL(item).openConnection();
                        inputStream = connection.getInputStream();
                        // getContentLength returns -1 when the server sends no length, so such
                        // responses are reported as size 0 and nothing is written.
                        int contentLength = connection.getContentLength();
                        if (contentLength <= 0 || inputStream == null) {
                            ImageDownloader.postMessage(handler, 0, "文件大小为0");
                        } else {
                            outputStream = new FileOutputStream(file);
                            byte[] buffer = new byte[1024];
                            int len = 0;
                            int readLen = 0;

                            // Code 1 marks the start with arg1 = total and arg2 = 0, then code 2
                            // follows each chunk; for a 3000-byte body read in full 1024-byte
                            // chunks, arg2 goes 1024, 2048, 3000.
                            ImageDownloader.postProgress(handler, 1, contentLength, 0);
                            while ((len = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, len);
                                readLen += len;
                                ImageDownloader.postProgress(handler, 2, contentLength, readLen);
                            }
                            ImageDownloader.postMessage(handler, 3, "成功下载到相册");
                            outputStream.flush();
                        }
                    } catch (MalformedURLException e) {
                        // A malformed URL fails before the output file is opened, so there is no
                        // partial file to delete.
                        e.printStackTrace();
                    } catch (IOException e) {
                        // A body cut off midway must not stay cached as if complete.
                        file.delete();
                        e.printStackTrace();
                    } finally {
                        // Each stream is closed in its own try, so a failure closing the input
                        // still lets the output close.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // The file is already cached, so code 4 carries its folder path and no
                    // download happens.
                    ImageDownloader.postMessage(handler, 4, file.getParent());
                }
            }
        }
    }

}
