/*
 * Goal settings made of an enable flag, a PedometerEncourageType and a float target, each with a
 * getter and none with a setter, so a new instance holds false, null and 0.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerEncourageType;

public class PedometerEncourage {

	private boolean enable;
	private PedometerEncourageType pedometerEncourageType;
	private float target;

	public boolean isEnable() {
		return enable;
	}

	public PedometerEncourageType getPedometerEncourageType() {
		return pedometerEncourageType;
	}

	public float getTarget() {
		return target;
	}
}
