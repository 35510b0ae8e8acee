package com.calrovia.ble.bean.constant;

/**
 * Page of a wearable screen; its command is its byte in the page order packet.
 */
public enum PedometerPage {
	;

	private final int command;

	PedometerPage(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
