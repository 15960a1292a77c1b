package com.finance.lib.http;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

	class SenderThreadPool$1 implements RejectedExecutionHandler {
		
		SenderThreadPool pool;
		
		// Keeps rejected tasks in the pool's queue for later execution
		@Override
		public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
			// These run only after some running task finishes, since afterExecute polls this
			// queue.
			pool.queue.offer(r);
		}
	}
