package com.calrovia.ble.bean.constant;

/**
 * Time format of a wearable; its command is the byte after the packet command.
 */
public enum HourSystem {
	;

	private final int command;

	HourSystem(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
