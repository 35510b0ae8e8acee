package com.calrovia.ble.bean.constant;

/**
 * Pairing confirmation sent with the user number; its command is written as two hex digits.
 */
public enum PairedConfirmState {
	;

	private final int command;

	PairedConfirmState(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
