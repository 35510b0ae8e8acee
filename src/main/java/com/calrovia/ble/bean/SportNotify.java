/*
 * Sport notification that pairs an integer request type with a PedometerSportsType; both are plain
 * read-write fields.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;

public class SportNotify {

	/**
	 * A raw int rather than an enum, so any value passes through without a check.
	 */
	private int requestType;
	private PedometerSportsType sportsType;

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public PedometerSportsType getSportsType() {
		return sportsType;
	}

	public void setSportsType(PedometerSportsType sportsType) {
		this.sportsType = sportsType;
	}
}
