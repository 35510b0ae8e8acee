/*
 * Write-only batch of step counts with its UTC, deltaUtc, battery voltage and remaining count;
 * addSteps appends each value in call order.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.List;

public class PedometerStepBatching {

	private long utc;
	private int deltaUtc;
	private float batteryVoltage;
	private int remainCount;
	/**
	 * The list is final and built once, so all addSteps calls on an instance share it and
	 * duplicates are kept.
	 */
	private final List<Integer> steps = new ArrayList<Integer>();

	public void setUtc(long utc) {
		this.utc = utc;
	}

	public void setDeltaUtc(int deltaUtc) {
		this.deltaUtc = deltaUtc;
	}

	public void setBatteryVoltage(float batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	public void addSteps(int value) {
		steps.add(value);
	}
}
