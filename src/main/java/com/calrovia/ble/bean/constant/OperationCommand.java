package com.calrovia.ble.bean.constant;

/**
 * Command a device asks the app for while pairing.
 */
public enum OperationCommand {
	CMD_DEVICE_ID(1);

	private final int value;

	OperationCommand(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
