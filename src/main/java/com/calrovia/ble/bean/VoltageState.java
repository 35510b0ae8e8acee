package com.calrovia.ble.bean;

/**
 * Names the flag bits that come with a battery voltage reading.
 */
public final class VoltageState {

	private VoltageState() {
	}

	/**
	 * Bit 0 marks a device that is charging, bit 1 a battery percentage the device worked out
	 * itself; 0 is a plain voltage reading.
	 */
	public static String toString(int flag) {
		if (flag == 0) {
			return "normal";
		}
		StringBuilder text = new StringBuilder();
		text.append((flag & 1) == 1 ? "charging" : "not charging");
		text.append((flag & 2) == 2 ? ", device percentage" : ", percentage from voltage");
		return text.toString();
	}
}
