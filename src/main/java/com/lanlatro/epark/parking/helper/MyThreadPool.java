/*
 * Runs submitted tasks one at a time, in submission order, on a single daemon thread that each
 * MyThreadPool instance owns.
 */
package com.lanlatro.epark.parking.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后台任务线程池：提交的任务在单个后台(守护)线程上依次执行
 */
public class MyThreadPool {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "MyThreadPool");
            // A daemon thread does not keep the process alive at exit.
            thread.setDaemon(true);
            return thread;
        }
    });

    public void submit(Runnable task) {
        executor.submit(task);
    }
}
