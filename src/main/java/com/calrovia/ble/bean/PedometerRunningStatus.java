/*
 * Summary of one running session: device ids, running time, total steps, max calories, heart rate,
 * speed and pitch peaks and averages, distance, and a list of RunningState entries. Scalars are
 * set one by one through setters, and states only grow through add, which appends in call order.
 * No field has a getter.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.List;

public class PedometerRunningStatus {

	private String deviceId;
	private String broadcastId;
	private int runningTime;
	private int totalSteps;
	/**
	 * PedometerHealthWalking holds totalCalories at this position; the two classes share no code,
	 * so a change to one does not reach the other.
	 */
	private float maxCalories;
	private int maxHeartRate;
	private int avgHeartRate;
	private float maxSpeed;
	private float avgSpeed;
	/**
	 * Pitch max and average are ints stored as given, and nothing checks that max is at least
	 * average.
	 */
	private int maxPitch;
	private int avgPitch;
	private int distance;
	/**
	 * Holds RunningState, so HealthWalkingState entries also fit; created empty and final, and add
	 * accepts null and duplicates.
	 */
	private final List<RunningState> states = new ArrayList<RunningState>();

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setRunningTime(int runningTime) {
		this.runningTime = runningTime;
	}

	public void setTotalSteps(int totalSteps) {
		this.totalSteps = totalSteps;
	}

	public void setMaxCalories(float maxCalories) {
		this.maxCalories = maxCalories;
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

	public void setMaxPitch(int maxPitch) {
		this.maxPitch = maxPitch;
	}

	public void setAvgPitch(int avgPitch) {
		this.avgPitch = avgPitch;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void add(RunningState value) {
		states.add(value);
	}
}
