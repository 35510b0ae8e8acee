package com.calrovia.ble.bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date-time as the GATT Current Time and measurement characteristics carry it: year as two
 * little-endian bytes, then month, day, hour, minute and second, taken as local time.
 */
public class CurrentTime {

	private final Calendar calendar = Calendar.getInstance();

	public CurrentTime(byte[] value) {
		int year = (value[0] & 0xFF) | ((value[1] & 0xFF) << 8);
		calendar.clear();
		calendar.set(year, (value[2] & 0xFF) - 1, value[3] & 0xFF, value[4] & 0xFF, value[5] & 0xFF, value[6] & 0xFF);
	}

	/**
	 * Seconds since the epoch.
	 */
	public long getUtc() {
		return calendar.getTimeInMillis() / 1000L;
	}

	/**
	 * As "yyyy-MM-dd HH:mm:ss".
	 */
	public String getTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
	}

	/**
	 * The phone's time as a Current Time value: the seven date-time bytes, the day of week
	 * (Monday 1 to Sunday 7), fractions of a second in 1/256 and the adjust reason (0).
	 */
	public static byte[] getCurrentTime() {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int dayOfWeek = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
		return new byte[] { (byte) year, (byte) (year >> 8), (byte) (now.get(Calendar.MONTH) + 1),
				(byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY), (byte) now.get(Calendar.MINUTE),
				(byte) now.get(Calendar.SECOND), (byte) dayOfWeek, (byte) (now.get(Calendar.MILLISECOND) * 256 / 1000), 0 };
	}
}
