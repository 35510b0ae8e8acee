package com.calrovia.ble.bean.constant;

/**
 * Target kind of an encouragement; its command is the byte after the on/off flag.
 */
public enum PedometerEncourageType {
	CALORIE(2);

	private final int command;

	PedometerEncourageType(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
