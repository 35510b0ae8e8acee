/*
 * Formats each disconnect or reconnect event as one line naming its category, device, details and
 * optional extra, and hands it to MessageLogger through one shared instance.
 */
package com.calrovia.ble.core.log;

import com.calrovia.ble.core.log.type.LogMessageType;

/**
 * Reports abnormal disconnects and reconnects of the devices to the library log.
 */
public final class DisconnectReporter {

	private static final DisconnectReporter INSTANCE = new DisconnectReporter();

	private DisconnectReporter() {
	}

	public static DisconnectReporter getInstance() {
		return INSTANCE;
	}

	public void report(String device, LogMessageType type, boolean important, String details, String extra) {
		String text = "[" + type + "] device[" + device + "] " + details + (extra == null ? "" : " {" + extra + "}");
		// Important reports log at level 1, a warning; the rest at level 3, debug, which
		// MessageLogger drops between clear() and finish().
		MessageLogger.log(this, text, important ? 1 : 3);
	}
}
