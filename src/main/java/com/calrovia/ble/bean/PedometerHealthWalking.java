/*
 * Summary of one health walking session: device and broadcast ids, time, total steps and calories,
 * heart rate and speed peaks and averages, distance, and a list of HealthWalkingState entries. The
 * scalar values are set one by one through setters. The list grows only through add, which appends
 * entries in call order, and the class exposes no getters.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.List;

public class PedometerHealthWalking {

	private String deviceId;
	private String broadcastId;
	private int healthWalkingTime;
	private int totalSteps;
	private float totalCalories;
	/**
	 * Peaks and averages are stored as given; nothing checks that a max is at least its average.
	 */
	private int maxHeartRate;
	private int avgHeartRate;
	private float maxSpeed;
	private float avgSpeed;
	/**
	 * An int, while the speeds above are floats; the class converts between neither.
	 */
	private int distance;
	/**
	 * Created empty and final, so the list itself is never replaced; add accepts null and
	 * duplicates as ArrayList does, and nothing clears it.
	 */
	private final List<HealthWalkingState> states = new ArrayList<HealthWalkingState>();

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setHealthWalkingTime(int healthWalkingTime) {
		this.healthWalkingTime = healthWalkingTime;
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

	public void add(HealthWalkingState value) {
		states.add(value);
	}
}
