/*
 * Write-only swim session record: the device and broadcast ids, start and end times as ints, total
 * time, lap count and total calories.
 */
package com.calrovia.ble.bean;

public class SwimmingData {

	private String deviceId;
	private String broadcastId;
	/**
	 * Start, end and total time are stored separately; totalTime is not worked out from endTime
	 * minus startTime here.
	 */
	private int startTime;
	private int endTime;
	private int totalTime;
	private int laps;
	private float totalCalories;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public void setLaps(int laps) {
		this.laps = laps;
	}

	public void setTotalCalories(float totalCalories) {
		this.totalCalories = totalCalories;
	}
}
