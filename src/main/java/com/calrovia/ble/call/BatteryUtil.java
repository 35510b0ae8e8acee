package com.calrovia.ble.call;

import com.calrovia.ble.bean.LsDeviceInfo;

/**
 * Battery level from a battery voltage.
 */
public final class BatteryUtil {

	/** Voltage of an empty and of a full lithium cell. */
	private static final float EMPTY = 3.4f;
	private static final float FULL = 4.2f;

	private BatteryUtil() {
	}

	/**
	 * Linear between an empty (3.4 V) and a full (4.2 V) cell, 0 to 100.
	 */
	public static int calculatePercent(LsDeviceInfo deviceInfo, float voltage) {
		float percent = (voltage - EMPTY) * 100f / (FULL - EMPTY);
		return (int) Math.max(0f, Math.min(100f, percent));
	}
}
