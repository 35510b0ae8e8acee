package com.calrovia.ble.bean.constant;

/**
 * Sex in the scale user info; its command is the sex byte of that packet.
 */
public enum SexType {
	MALE(1),
	FEMALE(2);

	private final int command;

	SexType(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
