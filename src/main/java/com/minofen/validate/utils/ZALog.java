/*
 * Forwards log calls to LogUtil only while ZaValidate.IS_DEBUG is true, printing rather than
 * throwing any exception the logger raises. It also keeps a text log, zalog.txt, in a za/log
 * folder on external storage; the folder is resolved and created when the class loads.
 * writeLogFile opens one shared static writer lazily and appends a flushed line per call.
 * endWriter closes that writer and resets it to null, so the next write reopens and empties the
 * file. deleteFile closes the writer before deleting, and getFileReader opens a separate reader on
 * the same file.
 */
package com.minofen.validate.utils;

import android.os.Environment;

import com.minofen.validate.ZaValidate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class ZALog {
    /**
     * Set at class load; getLogFolder also tries to create the folder.
     */
    private static File LOG_FILE_DIR = getLogFolder();
    private static final String SPLIT = " : ";
    private static final String TAG = "ZALog";
    /**
     * Shared writer for zalog.txt; null until writeLogFile opens it with storage mounted, and null
     * again after endWriter.
     */
    private static BufferedWriter bufferedWriter = null;
    /**
     * Holds the last reader made by getFileReader; the caller is responsible for closing it.
     */
    public static BufferedReader bufferedReader = null;

    /**
     * Each logging method checks IS_DEBUG first and catches any exception from LogUtil, so a
     * logging call never throws into its caller.
     */
    public static void error(String msg) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.e(TAG, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void error(String TAG, String msg) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.e(TAG, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exceptions go to standard error via printStackTrace instead of through LogUtil; the overload
     * with a tag ignores the tag.
     */
    public static void error(Exception error) {
        if (ZaValidate.IS_DEBUG) {
            error.printStackTrace();
        }
    }

    public static void error(String TAG, Exception error) {
        if (ZaValidate.IS_DEBUG) {
            error.printStackTrace();
        }
    }

    public static void info(String msg) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.i(TAG, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void debug(String msg) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.d(TAG, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isDebugEnabled() {
        return ZaValidate.IS_DEBUG;
    }

    /**
     * The int is logged as its decimal string.
     */
    public static void v(String TAG, int log) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.v(TAG, String.valueOf(log));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void v(String TAG, String log) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.v(TAG, log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void i(String TAG, String log) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.i(TAG, log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void d(String TAG, String log) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.d(TAG, log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void e(String TAG, String log) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.e(TAG, log);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void v(String msg) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.v(TAG, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void d(String msg) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.d(TAG, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void e(String msg) {
        if (ZaValidate.IS_DEBUG) {
            try {
                LogUtil.e(TAG, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "./za/log" resolves to za/log under the external storage root; the folder is returned
     * whether or not mkdirs succeeded.
     */
    private static File getLogFolder() {
        File logFolder = new File(Environment.getExternalStorageDirectory(), "./za/log");
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }
        return logFolder;
    }

    /**
     * Only MEDIA_MOUNTED counts, so storage mounted read-only gives false.
     */
    private static boolean isSDMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the directory for path, creating it if needed, when storage is mounted; returns null
     * when it is not.
     */
    private static File mkDir(String path) {
        if (isSDMounted()) {
            try {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                return dir;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Appends log plus a newline to zalog.txt and flushes at once so each line reaches the file.
     * Returns false for a null log, when no writer can be opened, or when opening fails; an error
     * while appending is printed, yet the method still returns true.
     */
    public static boolean writeLogFile(String fileName, String log) {
        if (log == null) {
            return false;
        }
        // This LogUtil line is written whether or not IS_DEBUG is set.
        LogUtil.d(fileName, "writeLogFile:" + log);
        if (bufferedWriter == null && isSDMounted()) {
            try {
                File file = new File(mkDir(LOG_FILE_DIR.getAbsolutePath()).getPath() + File.separator + "zalog.txt");
                // FileWriter opens without append mode, so each time the writer is created (first
                // write, or the first write after endWriter) the file starts empty.
                bufferedWriter = new BufferedWriter(new FileWriter(file));
                if (!file.exists()) {
                    LogUtil.i(TAG, "!file.exists");
                    return false;
                } else {
                    LogUtil.v(TAG, "file exists");
                }
            } catch (IOException e) {
                e.printStackTrace();
                bufferedWriter = null;
                return false;
            }
        }
        // no writer when external storage is not mounted
        if (bufferedWriter == null) {
            return false;
        }
        try {
            bufferedWriter.append(log + "\n");
            bufferedWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * When storage is mounted and the file exists, opens a new reader on zalog.txt and stores it;
     * returns null if the file is missing or cannot be opened. When storage is not mounted, it
     * returns whatever reader was stored before, possibly null.
     */
    public static BufferedReader getFileReader() {
        if (isSDMounted()) {
            try {
                File file = new File(mkDir(LOG_FILE_DIR.getAbsolutePath()).getPath() + File.separator + "zalog.txt");
                if (!file.exists()) {
                    return null;
                }
                FileInputStream inputStream = new FileInputStream(file);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return bufferedReader;
    }

    /**
     * Does nothing when no writer is open; clearing the field lets the next writeLogFile open a
     * fresh one.
     */
    public static void endWriter() {
        if (bufferedWriter != null) {
            try {
                bufferedWriter.flush();
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bufferedWriter = null;
        }
    }

    /**
     * Closes the writer first so no open handle remains on the file. Returns false when the file
     * is absent, when delete fails, or when storage is unmounted; in that case the null from mkDir
     * throws and the exception is caught.
     */
    public static boolean deleteFile() {
        try {
            File file = new File(mkDir(LOG_FILE_DIR.getAbsolutePath()).getPath() + File.separator + "zalog.txt");
            if (file.exists()) {
                endWriter();
                return file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
