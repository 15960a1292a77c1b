/*
 * Writes Android log lines prefixed with the current time and the calling method, file and line
 * number. Each public method first checks the logging flags held by AppLibController. It then
 * captures a stack trace from a new Throwable and stores the caller's location in static fields
 * with recordCaller. buildMessage reads those fields to build the message. The fields are shared
 * state, so every method is synchronized to keep each recordCaller paired with its own
 * buildMessage.
 */
package com.finance.lib.util;

import android.util.Log;

import com.finance.lib.controller.AppLibController;
import com.finance.lib.log.RecordActionInfoLog;

public class LogUtil {

	private static int lineNumber;// 打印日志所在行号
	private static String fileName;// 打印日志所在的文件名
	private static String methodName;// 打印日志所在的方法名

	/**
	 *
	 * @param sElements
	 *            取得打印日志的Log所在类或者基类的所有函数的堆栈元素
	 */
	private static void recordCaller(StackTraceElement[] sElements) {
		// Index 0 is the logging method that created the Throwable, and index 1 is its direct
		// caller. recordCaller must therefore be called straight from a public logging method;
		// calling it through another helper would record the wrong frame.
		fileName = sElements[1].getFileName();
		methodName = sElements[1].getMethodName();
		lineNumber = sElements[1].getLineNumber();
	}

	/**
	 * 为了打印日志包含打印日志所在的行号，文件名，方法名。如：时间:sendReqMethod(Http.java:10)日志内容
	 */
	private static String buildMessage(String log) {
		// Output shape is <time>:method(File:line)text, for example
		// <time>:onClick(MainActivity.java:42)clicked.
		StringBuffer buffer = new StringBuffer();
		buffer.append(DateFormatUtil.getCurrentTime());
		buffer.append(":");
		buffer.append(methodName);
		buffer.append("(").append(fileName).append(":").append(lineNumber)
				.append(")");
		buffer.append(log);
		return buffer.toString();
	}


	/**
	 * 是否允许打印日志
	 */
	public static boolean isLogEnabled(){
		return AppLibController.getInstance().isLogEnabled();
	}

	/**
	 * 是否允许记录行为统计日志
	 */
	public static boolean isRecordEnabled(){
		return AppLibController.getInstance().isRecordEnabled();
	}

	public static synchronized void logError(String info) {
		// Unlike the other methods, this overload logs only when both the log flag and the record
		// flag are enabled.
		if (!isLogEnabled()||!isRecordEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());

		Log.e("DDLog", buildMessage(info));

	}

	public static synchronized void logInfo(String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.i("DDLog", buildMessage(info));
	}

	public static synchronized void logDebug(String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.d("DDLog", buildMessage(info));
	}

	public static synchronized void logVerbose(String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.v("DDLog", buildMessage(info));
	}

	/**
	 * Checks neither flag. The entry always goes to RecordActionInfoLog.
	 */
	public static synchronized void recordAction(String info){
		recordCaller(new Throwable().getStackTrace());
		RecordActionInfoLog.record(buildMessage(info));
	}

	public static synchronized void logError(String name,String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());

		// Named overloads log under the tag "DDLog_" plus name. For example, name "Http" gives the
		// tag DDLog_Http.
		Log.e("DDLog_"+name, buildMessage(info));

	}

	public static synchronized void logInfo(String  name,String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.i("DDLog_"+name, buildMessage(info));
	}

	public static synchronized void logDebug(String name,String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.d("DDLog_"+name, buildMessage(info));
	}

	public static synchronized void logVerbose(String name,String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.v("DDLog_"+name, buildMessage(info));
	}

	/**
	 * Debug log under the DDLog tag.
	 */
	public static synchronized void d(String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.d("DDLog", buildMessage(info));
	}

	/**
	 * Debug log under the tag DDLog_ followed by name.
	 */
	public static synchronized void d(String name, String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.d("DDLog_" + name, buildMessage(info));
	}

	public static synchronized void info(String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.i("DDLog", buildMessage(info));
	}

	public static synchronized void info(String name, String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.i("DDLog_" + name, buildMessage(info));
	}

	/**
	 * Verbose log under the DDLog tag.
	 */
	public static synchronized void log(String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.v("DDLog", buildMessage(info));
	}

	public static synchronized void logDebugWithTag(String name, String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		Log.d("DDLog_" + name, buildMessage(info));
	}

	/**
	 * Verbose log with the current call stack appended.
	 */
	public static synchronized void trace(String info) {
		if (!isLogEnabled()) {
			return;
		}
		recordCaller(new Throwable().getStackTrace());
		// Appends the full stack of a new Throwable after a line break, in addition to the single
		// caller location.
		Log.v("DDLog", buildMessage(info) + "\n" + Log.getStackTraceString(new Throwable()));
	}

}
