/*
 * Pairs a PedometerSportsType with an enable flag through getters alone; with no setters, a new
 * instance holds null and false.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;

public class PedometerAutoRecognition {

	private PedometerSportsType type;
	private boolean enable;

	public PedometerSportsType getType() {
		return type;
	}

	public boolean isEnable() {
		return enable;
	}
}
