package com.calrovia.ble.call;

import com.calrovia.ble.bean.CurrentTime;

import java.util.TimeZone;

/**
 * Time values the packets sent to a device carry.
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	public static String formatTimeZone(TimeZone zone) {
		return TimeUtils.formatTimeZone(zone);
	}

	/**
	 * The phone's time as a Current Time value (year, month, day, hour, minute, second, ...).
	 */
	public static byte[] getCurrentTimeBytes() {
		return CurrentTime.getCurrentTime();
	}

	/**
	 * Seconds since the epoch as four big-endian bytes.
	 */
	public static byte[] getUtcBytes() {
		return ByteFormatter.intToBytes((int) (System.currentTimeMillis() / 1000L));
	}
}
