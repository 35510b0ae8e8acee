package com.calrovia.ble.bean.constant;

/**
 * Clock dial style of a wearable; its command is the byte after the packet command.
 */
public enum DialPeaceStyle {
	;

	private final int command;

	DialPeaceStyle(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
