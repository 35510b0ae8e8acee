/*
 * One pedometer measurement: device id, serial and broadcast id, walk steps, time, examount,
 * calories, exercise time, distance, battery, sleep status, intensity level, battery voltage and
 * battery percent. Each field is written by its own setter, and only batteryVoltage can be read
 * back.
 */
package com.calrovia.ble.bean;

public class PedometerData {

	private String deviceId;
	private String deviceSn;
	private String broadcastId;
	/**
	 * Stored as given; nothing here adds steps up or checks that they are positive.
	 */
	private int walkSteps;
	private long utc;
	/**
	 * Kept apart from calories, and neither value is derived from the other.
	 */
	private float examount;
	private float calories;
	private int exerciseTime;
	private int distance;
	private int battery;
	private int sleepStatus;
	private int intensityLevel;
	/**
	 * Battery appears three ways, as battery, batteryVoltage and batteryPercent; each is set
	 * separately and nothing keeps them consistent.
	 */
	private float batteryVoltage;
	private int batteryPercent;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setWalkSteps(int walkSteps) {
		this.walkSteps = walkSteps;
	}

	public void setUtc(long utc) {
		this.utc = utc;
	}

	public void setExamount(float examount) {
		this.examount = examount;
	}

	public void setCalories(float calories) {
		this.calories = calories;
	}

	public void setExerciseTime(int exerciseTime) {
		this.exerciseTime = exerciseTime;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public void setSleepStatus(int sleepStatus) {
		this.sleepStatus = sleepStatus;
	}

	public void setIntensityLevel(int intensityLevel) {
		this.intensityLevel = intensityLevel;
	}

	public float getBatteryVoltage() {
		return batteryVoltage;
	}

	public void setBatteryVoltage(float batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}

	public void setBatteryPercent(int batteryPercent) {
		this.batteryPercent = batteryPercent;
	}
}
