package com.calrovia.ble.bean.constant;

/**
 * Sport mode a wearable reports, with the code the device uses for it.
 */
public enum PedometerSportsType {
	RUNNABLE_NEW(1),
	FITNESS_DANCE(2),
	TAI_CHI(3),
	AEROBIC_SPORT(4),
	AEROBIC_SPORT_6(5),
	AEROBIC_SPORT_12(6);

	private final int command;

	PedometerSportsType(int command) {
		this.command = command;
	}

	public int getCommand() {
		return command;
	}
}
