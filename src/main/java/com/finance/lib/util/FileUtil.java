/*
 * Appends one log entry to logFileName inside the directory given by Config.getAppRunLog(). Each
 * entry is followed by a line break and an end-marker line. The directory is created first when it
 * is absent, and write failures only print a stack trace.
 */
package com.finance.lib.util;

import com.finance.lib.controller.Config;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil{

    public static String logFileName = "log.txt";

    /**
     * Synchronized on the class, so two threads in this process cannot interleave their entries in
     * the file.
     */
    public synchronized static void writeLog(String log){
        StringBuilder sbLog = new StringBuilder();
        sbLog.append(log).append("\r\n").append("----------------end------------------");
        String logPath = Config.getAppRunLog();
        File logDir = new File(logPath);
        if(!logDir.exists()){
            if (!logDir.mkdir()) {
                // A failed mkdir is accepted when the path is nonetheless a directory, for example
                // if it was created between the exists check and mkdir. mkdir creates only the
                // last path level.
                if(!logDir.isDirectory()){
                    LogUtil.logDebug("创建文件失败");
                    return;
                }
            }
        }
        // The path is joined without a separator, so the directory string must already end with
        // one.
        String filePath = logPath + logFileName;
        File file = new File(filePath);

        // Opens the file in append mode (true). The try-with-resources block closes both writers
        // even when write throws.
        try (FileWriter fw = new FileWriter(file,true);
             BufferedWriter bw = new BufferedWriter(fw)) {
            bw.write(sbLog.toString());
            bw.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
