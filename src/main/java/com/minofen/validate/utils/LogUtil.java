/*
 * Wraps android.util.Log behind one static switch and normalizes tags and messages before printing
 * them.
 */
package com.minofen.validate.utils;

import android.util.Log;

public class LogUtil {
	/**
	 * Logging stays on until setOpen(false) is called; each method checks this first and returns
	 * without formatting anything when it is off.
	 */
	private static boolean open = true;

	public static boolean isOpen() {
		return open;
	}

	public static void setOpen(boolean open) {
		LogUtil.open = open;
	}

	/**
	 * 打印一般调试
	 */
	public static void d(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	/**
	 * 打印一般调试
	 */
	public static void v(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.v(String.valueOf(tag), String.valueOf(msg));
	}

	/**
	 * 打印输出信息
	 */
	public static void i(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.i(String.valueOf(tag), String.valueOf(msg));
	}

	/**
	 * 打印警告信息
	 */
	public static void w(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.w(String.valueOf(tag), String.valueOf(msg));
	}

	/**
	 * 打印错误
	 */
	public static void e(Object tag, Object msg) {
		if (!open)
			return;
		tag = handleMsgOrTag(tag);
		msg = handleMsgOrTag(msg);
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}

	/**
	 * Null becomes "[null]", and a value whose toString is empty or all whitespace becomes [""].
	 * Anything else is printed trimmed, so "  ok " is logged as "ok".
	 */
	private static Object handleMsgOrTag(Object msg) {
		return msg == null ? "[null]" : msg.toString().trim().length() == 0 ? "[\"\"]"
				: msg.toString().trim();
	}
}
