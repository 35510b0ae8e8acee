package com.calrovia.ble.call;

import com.calrovia.ble.util.UuidFormatter;

import java.util.Collection;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device addresses, UUID names and the phone's time zone.
 */
public final class DeviceAddressUtils {

	private DeviceAddressUtils() {
	}

	/**
	 * A MAC address in upper case with colons, from text with or without separators; null when the
	 * text does not hold twelve hex digits.
	 */
	public static String formatMacAddress(String mac) {
		if (mac == null) {
			return null;
		}
		String digits = mac.replace(":", "").replace("-", "").toUpperCase(java.util.Locale.US);
		if (!digits.matches("[0-9A-F]{12}")) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 12; i += 2) {
			if (i > 0) {
				text.append(':');
			}
			text.append(digits, i, i + 2);
		}
		return text.toString();
	}

	public static String formatUuid(UUID uuid) {
		return UuidFormatter.format(uuid);
	}

	public static TimeZone getTimeZone() {
		return TimeZone.getDefault();
	}

	/**
	 * The phone's current offset from UTC in milliseconds.
	 */
	public static int getTimeZoneOffset() {
		return TimeZone.getDefault().getOffset(System.currentTimeMillis());
	}

	/**
	 * Null, or an empty text, collection or map.
	 */
	public static boolean isEmpty(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof CharSequence) {
			return ((CharSequence) value).length() == 0;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		return value instanceof Map && ((Map<?, ?>) value).isEmpty();
	}
}
