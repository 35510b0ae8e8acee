package com.calrovia.ble.util;

/**
 * Reads the standard heart rate measurement characteristic.
 */
public final class DataUtils {

	private DataUtils() {
	}

	/**
	 * The heart rate: flag bit 0 clear gives one byte, set gives two little-endian bytes.
	 */
	public static int convertBytes(byte[] data) {
		if (data == null || data.length < 2) {
			return 0;
		}
		if ((data[0] & 0x01) == 0 || data.length < 3) {
			return data[1] & 0xFF;
		}
		return (data[1] & 0xFF) | ((data[2] & 0xFF) << 8);
	}
}
