/*
 * An immutable pair of ints, value and time, fixed by the constructor and read through getters;
 * PedometerHeartbeatData appends these to its list.
 */
package com.calrovia.ble.bean;

public class HeartbeatData {

	private final int value;
	private final int time;

	public HeartbeatData(int value, int time) {
		this.value = value;
		this.time = time;
	}

	public int getValue() {
		return value;
	}

	public int getTime() {
		return time;
	}
}
