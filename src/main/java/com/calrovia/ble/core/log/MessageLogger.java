package com.calrovia.ble.core.log;

import android.util.Log;

/**
 * Writes library messages to the Android log under the tag "LS-BLE", prefixed with the simple
 * class name of the object that logs. Level 1 is a warning, 2 information, 3 and above debug.
 */
public final class MessageLogger {

	public static final String TAG = "LS-BLE";

	private MessageLogger() {
	}

	private static boolean quiet;

	public static void log(Object source, String message, int level) {
		if (quiet && level >= 3) {
			return;
		}
		String text = (source == null ? "" : source.getClass().getSimpleName() + ": ") + message;
		if (level <= 1) {
			Log.w(TAG, text);
		} else if (level == 2) {
			Log.i(TAG, text);
		} else {
			Log.d(TAG, text);
		}
	}

	public static void printMessage(Object source, String message, int level) {
		log(source, message, level);
	}

	/** Starts a run of many alike lines (the frames of a firmware): debug lines are left out until finish(). */
	public static void clear() {
		quiet = true;
	}

	public static void finish() {
		quiet = false;
	}
}
