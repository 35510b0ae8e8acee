package com.calrovia.ble.call;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The phone's current local time, field by field, and the time zone code devices use.
 */
public final class TimeUtils {

	private TimeUtils() {
	}

	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 1 to 12.
	 */
	public static int getMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	public static int getHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	public static int getSecond() {
		return Calendar.getInstance().get(Calendar.SECOND);
	}

	/**
	 * The zone's current offset as a device time zone code: quarter hours plus 48, as two hex
	 * digits, so UTC+8 gives "50" and UTC gives "30".
	 */
	public static String formatTimeZone(TimeZone zone) {
		int quarters = zone.getOffset(System.currentTimeMillis()) / (15 * 60 * 1000);
		return ByteFormatter.formatLength(Integer.toHexString(quarters + 48), 2);
	}
}
