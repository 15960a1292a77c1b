package com.finance.lib.http;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class SenderThreadPool extends ThreadPoolExecutor {
	private static volatile SenderThreadPool instance = null;

	private static BlockingQueue<Runnable> pendingTasks;

	BlockingQueue<Runnable> queue;
	
	// Runs the next queued task once a task has finished
	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		// One queued task per finished task; t is ignored, so the queue also advances after a task
		// fails.
		Runnable task = queue.poll();
		if (task != null) {
			super.execute(task);
		}
	}

	protected SenderThreadPool() {
		super(0, 0, 0L, null, null);
	}

	static class QueueRejectedHandler implements RejectedExecutionHandler {

		SenderThreadPool pool;

		// Keeps rejected tasks in the pool's queue for later execution
		@Override
		public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
			// These run only after some running task finishes, since afterExecute polls this
			// queue.
			pool.queue.offer(r);
		}
	}
}
