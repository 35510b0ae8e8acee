package com.calrovia.ble.bean;

/**
 * One period of a sport: its start and end UTC and whether it was active (1) or paused (0).
 */
public class RunningState {

	private long startUTC;
	private long endUTC;
	private int state;

	public void setStartUTC(long startUTC) {
		this.startUTC = startUTC;
	}

	public void setEndUTC(long endUTC) {
		this.endUTC = endUTC;
	}

	public void setState(int state) {
		this.state = state;
	}
}
