package com.calrovia.ble.bean.constant;

/**
 * Sport mode a wearable reports.
 */
public enum PedometerSportsType {
	RUNNABLE_NEW,
	FITNESS_DANCE,
	TAI_CHI,
	AEROBIC_SPORT,
	AEROBIC_SPORT_6,
	AEROBIC_SPORT_12
}
