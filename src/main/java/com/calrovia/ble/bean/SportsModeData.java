/*
 * Write-only aggregate: setters fill the totals one at a time, and add appends each period, in
 * call order, to a list created with the object.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sport-mode record shared by the ball-game, gym, yoga, cycling and gaming data: totals, heart
 * rate, speed and the active/paused periods.
 */
public class SportsModeData {

	private String deviceId;
	private String broadcastId;
	/**
	 * Sport time, steps and distance are ints, while calories and speeds are floats, so a
	 * fractional time or distance has to be converted before it is set.
	 */
	private int sportTime;
	private int totalSteps;
	private float totalCalories;
	/**
	 * Maximum and average heart rate are set independently; nothing checks that the average stays
	 * at or below the maximum.
	 */
	private int maxHeartRate;
	private int avgHeartRate;
	private float maxSpeed;
	private float avgSpeed;
	private int distance;
	/**
	 * Holds SportsWalkingState, a RunningState with no additions; the list is final, so every add
	 * on an instance goes to the same list.
	 */
	private final List<SportsWalkingState> states = new ArrayList<SportsWalkingState>();

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setSportTime(int sportTime) {
		this.sportTime = sportTime;
	}

	public void setTotalSteps(int totalSteps) {
		this.totalSteps = totalSteps;
	}

	public void setTotalCalories(float totalCalories) {
		this.totalCalories = totalCalories;
	}

	public void setMaxHeartRate(int maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}

	public void setAvgHeartRate(int avgHeartRate) {
		this.avgHeartRate = avgHeartRate;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	/**
	 * Appends without any null or order check, so periods are kept as given, even when they
	 * overlap or repeat.
	 */
	public void add(SportsWalkingState value) {
		states.add(value);
	}
}
