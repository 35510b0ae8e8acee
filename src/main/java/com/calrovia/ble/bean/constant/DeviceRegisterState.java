package com.calrovia.ble.bean.constant;

/**
 * Register state sent with a device id.
 */
public enum DeviceRegisterState {
	;

	private final int command;

	DeviceRegisterState(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
