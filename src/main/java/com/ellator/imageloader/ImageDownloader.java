/*
 * Public entry point for image downloads: downloadAll passes the URL list to a DownloadTask run
 * through TaskExecutor. The static helpers turn task status into Handler messages.
 */
package com.ellator.imageloader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ellator.c.TaskExecutor;
import com.ellator.update.StringUtil;

import java.util.List;

/**
 * 用于图片下载
 */
public final class ImageDownloader {
    /**
     * The status code goes in what, with total in arg1 and current bytes in arg2.
     */
    static void postProgress(Handler handler, int progress, int total, int current) {
        if (handler != null) {
            Message message = handler.obtainMessage(progress);
            message.arg1 = total;
            message.arg2 = current;
            handler.sendMessage(message);
        }
    }

    /**
     * obj stays null when the text is null or empty.
     */
    static void postMessage(Handler handler, int progress, String msg) {
        if (handler != null) {
            Message message = handler.obtainMessage(progress);
            if (!StringUtil.isEmpty(msg)) {
                message.obj = msg;
            }
            handler.sendMessage(message);
        }
    }

    public static void downloadAll(List urls, Context context) {
        TaskExecutor.execute(new DownloadTask(urls, context));
    }
}
