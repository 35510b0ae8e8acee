package com.calrovia.ble.bean.constant;

/**
 * Heart-rate detection mode of a wearable; its command is the byte after the packet command.
 */
public enum HeartRateDetectionMode {
	;

	private final int command;

	HeartRateDetectionMode(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
