package com.calrovia.ble.bean.constant;

/**
 * Weather of a forecast day; its command is the byte the weather packet carries.
 */
public enum WeatherState {
	;

	private final int command;

	WeatherState(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
