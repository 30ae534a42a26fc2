package com.cmcc.aoe.util;

/**
 * Stand-in for the push SDK's log: hands on to Android's log.
 */
public class Log {
	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
