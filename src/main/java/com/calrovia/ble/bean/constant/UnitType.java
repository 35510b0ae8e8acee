package com.calrovia.ble.bean.constant;

/**
 * Weight unit of a scale; its command is the unit byte of the unit packet.
 */
public enum UnitType {
	UNIT_KG(0);

	private final int command;

	UnitType(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
