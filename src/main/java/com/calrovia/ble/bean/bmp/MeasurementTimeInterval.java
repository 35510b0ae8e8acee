package com.calrovia.ble.bean.bmp;

/**
 * Measurement interval of a blood pressure monitor, read from its time interval characteristic
 * as a little-endian count of minutes.
 */
public class MeasurementTimeInterval {

	private final int minutes;

	public MeasurementTimeInterval(byte[] value) {
		int result = 0;
		for (int i = value.length - 1; i >= 0; i--) {
			result = (result << 8) | (value[i] & 0xFF);
		}
		this.minutes = result;
	}

	public int getMinutes() {
		return minutes;
	}
}
