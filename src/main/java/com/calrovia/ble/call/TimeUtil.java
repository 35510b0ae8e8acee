package com.calrovia.ble.call;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times read from device data.
 */
public final class TimeUtil {

	private TimeUtil() {
	}

	/**
	 * UTC seconds as local time in the given pattern.
	 */
	public static String formatDate(long utc, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(utc * 1000L));
	}

	/**
	 * A device time zone code (quarter hours plus 48, in hex) as "GMT+hh:mm"; null stays null.
	 */
	public static String encodeTimeZone(String code) {
		if (code == null) {
			return null;
		}
		int minutes = (Integer.parseInt(code, 16) - 48) * 15;
		int absolute = Math.abs(minutes);
		return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", absolute / 60, absolute % 60);
	}
}
