/*
 * Queues user-action lines when recording is enabled and keeps one daemon thread taking them off
 * the controller's queue and passing each to FileUtil.writeLog, so record does no file output
 * itself.
 */
package com.finance.lib.log;

import com.finance.lib.controller.AppLibController;
import com.finance.lib.util.FileUtil;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Records user-action log lines: each line goes into the controller's queue, and one background
 * thread drains the queue into the run log file.
 */
public class RecordActionInfoLog {

    /**
     * The single writer thread; read and replaced only inside the synchronized startWriter, and
     * replaced only once it has died.
     */
    private static Thread writer;

    public static void record(String info) {
        AppLibController controller = AppLibController.getInstance();
        if (!controller.isRecordEnabled()) {
            return;
        }
        final LinkedBlockingQueue<String> queue = controller.getQueue();
        queue.offer(info);
        startWriter(queue);
    }

    private static synchronized void startWriter(final LinkedBlockingQueue<String> queue) {
        if (writer != null && writer.isAlive()) {
            return;
        }
        writer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        FileUtil.writeLog(queue.take());
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and lets the thread end; the next record call
                    // finds it dead and starts a new writer.
                    Thread.currentThread().interrupt();
                }
            }
        }, "RecordActionInfoLog");
        writer.setDaemon(true);
        writer.start();
    }
}
