package com.calrovia.ble.bean.constant;

/**
 * User slot to unbind; its command is written as two hex digits after the unbind notice.
 */
public enum BindUserState {
	USER1(1);

	private final int command;

	BindUserState(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
