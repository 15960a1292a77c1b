package com.finance.lib.controller;

import android.app.Application;
import android.content.Context;

import com.finance.lib.util.ACache;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Holds what the library needs from the app: the Application, the disk cache, the log switches
 * and the queue of recorded action logs. The app calls init() first thing in onCreate.
 */
public class AppLibController {

    private static volatile AppLibController instance;

    private Application application;
    private ACache cache;
    private boolean debug;
    private boolean testEnvironment;
    private LinkedBlockingQueue<String> queue;

    private AppLibController() {
    }

    public static AppLibController getInstance() {
        if (instance == null) {
            synchronized (AppLibController.class) {
                if (instance == null) {
                    instance = new AppLibController();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        this.cache = ACache.get(application);
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application != null ? application.getApplicationContext() : null;
    }

    /**
     * Null until init() has run.
     */
    public ACache getCache() {
        return cache;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setTestEnvironment(boolean testEnvironment) {
        this.testEnvironment = testEnvironment;
    }

    public boolean isTestEnvironment() {
        return testEnvironment;
    }

    public void setQueue(LinkedBlockingQueue<String> queue) {
        this.queue = queue;
    }

    public LinkedBlockingQueue<String> getQueue() {
        return queue;
    }

    /**
     * Logcat output only in debug builds.
     */
    public boolean isLogEnabled() {
        return debug;
    }

    /**
     * Action logs are recorded in debug mode or against a test environment, and only once a queue
     * has been set.
     */
    public boolean isRecordEnabled() {
        return (debug || testEnvironment) && queue != null;
    }
}
