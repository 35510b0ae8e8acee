package com.calrovia.ble.bean.constant;

/**
 * Function that the function switch packet turns on or off; command is the two-byte type written
 * after the packet command.
 */
public enum DeviceFunctionType {
	HEARTBEAT(1),
	LIFT_WRIST_POWER_SWITCH(2),
	MANUAL_EXERCISE_MODE(4),
	LOW_BATTERY_VIBRATION_REMINDER(8),
	SCROLL_DISPLAY(16);

	public final int command;

	DeviceFunctionType(int command) {
		this.command = command;
	}
}
