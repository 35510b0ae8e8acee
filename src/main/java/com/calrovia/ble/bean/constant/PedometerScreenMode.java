package com.calrovia.ble.bean.constant;

/**
 * Screen orientation of a wearable; its command is the byte after the packet command.
 */
public enum PedometerScreenMode {
	;

	private final int command;

	PedometerScreenMode(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
