package com.calrovia.ble.bean.constant;

/**
 * Vibration pattern; its value is the code the device uses (0 continuous, 1 to 4 intermittent).
 */
public enum VibrationMode {
	CONTINUOUS_VIBRATION(0),
	INTERMITTENT_VIBRATION1(1),
	INTERMITTENT_VIBRATION2(2),
	INTERMITTENT_VIBRATION3(3),
	INTERMITTENT_VIBRATION4(4);

	private final int value;

	VibrationMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
