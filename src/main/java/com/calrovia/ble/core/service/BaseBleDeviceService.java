package com.calrovia.ble.core.service;

import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;

/**
 * Base of the library's device services, giving them one log line format.
 */
public abstract class BaseBleDeviceService {

	/**
	 * One log line: "[type] device[mac] message", the extra text in braces when there is one.
	 */
	public String getGeneralLogInfo(String macAddress, String message, LogMessageType type, String extra, boolean important) {
		StringBuilder text = new StringBuilder();
		text.append('[').append(type).append("] device[").append(macAddress).append("] ").append(message);
		if (extra != null) {
			text.append(" {").append(extra).append('}');
		}
		return text.toString();
	}

	public void printLogMessage(String logInfo) {
		MessageLogger.log(this, logInfo, 2);
	}

	/** A log line with no device; level 1 is a warning, higher levels are plain operation notes. */
	public String getPrintLogInfo(String message, int level) {
		return getGeneralLogInfo(null, message, level <= 1 ? LogMessageType.Warning_Message : LogMessageType.Operating_Msg,
				null, level <= 1);
	}
}
