/*
 * Runs a subclass's doInBackground on the shared thread pool and reports to a Handler through
 * message codes. It sends 2 when SystemUtil reports no network, 0 with the result otherwise, and 1
 * after each run. execute stores the arguments before submitting the task, so subclasses read them
 * from arguments.
 */
package com.ellator.c;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ellator.update.SystemUtil;

/**
 * 加载任务，事先进行网络是否可用判断，然后交给线程池执行。
 * 
 */
public abstract class LoadTask implements Runnable {

    protected Context context;

    protected Handler handler;

    /**
     * Set by execute just before the task is queued, and null until then.
     */
    protected String[] arguments;

    /**
     * 构造函数。
     * 
     * @param context 应用程序的上下文
     * @param handler 执行结果句柄
     */
    public LoadTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 异步执行。
     * 
     */
    public final void execute(String... args) {
        this.arguments = args;
        TaskExecutor.execute(this);
    }

    /**
     * 任务执行方法，由子类实现。
     * 
     * @return 执行结果
     */
    protected abstract Object doInBackground();

    @Override
    public void run() {
        try {
            if (!SystemUtil.isNetworkAvailable(context)) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
                return;
            }
            Object result = doInBackground();
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Sent from finally, so code 1 follows code 0 or 2. It also arrives when
            // doInBackground throws, and in that case no code 0 is sent.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }
}
