/*
 * Runs submitted tasks on one shared pool of five threads, created when the class loads.
 */
package com.minofen.validate.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
	static ExecutorService mExecutorService = Executors.newFixedThreadPool(5);

	public synchronized static void execute(Runnable action) {
		mExecutorService.execute(action);
	}
}
