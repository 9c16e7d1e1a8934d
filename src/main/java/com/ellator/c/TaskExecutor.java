/*
 * Lazily builds one process-wide thread pool and submits tasks to it. getExecutor is synchronized,
 * so concurrent first calls still create a single pool.
 */
package com.ellator.c;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池执行器。
 * 
 */
public final class TaskExecutor {

    private static ExecutorService executor;

    /**
     * 获取单例实例。
     * 
     * @return 线程池
     */
    private synchronized static ExecutorService getExecutor() {
        if (executor == null) {
            int cpuCoreCount = Runtime.getRuntime().availableProcessors();
            // Example: with 4 cores the pool keeps 20 core threads and grows toward 40 once the
            // 50-slot queue is full. After that, DiscardPolicy drops further tasks without any
            // error.
            executor = new ThreadPoolExecutor(cpuCoreCount * 5, cpuCoreCount * 5 * 2, 60,
                    TimeUnit.MICROSECONDS, new ArrayBlockingQueue<Runnable>(50),
                    new ThreadPoolExecutor.DiscardPolicy());
        }
        return executor;
    }

    /**
     * 提交任务至线程池执行。
     * 
     * @param task 任务
     */
    public static void execute(Runnable task) {
        if (getExecutor() != null) {
            getExecutor().execute(task);
        }
    }
}
