package com.calrovia.ble.bean.constant;

/**
 * Wrist a wearable is worn on; its command is the byte after the packet command.
 */
public enum PedometerWearingStyles {
	;

	private final int command;

	PedometerWearingStyles(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
