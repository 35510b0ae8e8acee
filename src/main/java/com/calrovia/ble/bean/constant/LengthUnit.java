package com.calrovia.ble.bean.constant;

/**
 * Distance unit of a wearable; its command is the byte after the packet command.
 */
public enum LengthUnit {
	;

	private final int command;

	LengthUnit(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
