/*
 * Holds one record of pedometer figures: steps, time, examout, calories, exercise time, distance,
 * battery level and voltage, sleep status, exercise intensity level and sending period. Each field
 * is written by its own setter, and the class reads none of them back and computes nothing.
 */
package com.calrovia.ble.bean;

public class PedometerBatching {

	private int step;
	private long utc;
	/**
	 * Kept apart from calories; the class neither derives one from the other nor checks either.
	 */
	private float examout;
	private float calories;
	private int exerciseTime;
	private int distance;
	/**
	 * Battery is held twice, as an int level and as a float voltage below; nothing keeps the two
	 * consistent.
	 */
	private int batteryLevel;
	private int sleepStatus;
	private int exerciseIntensityLevel;
	private float batteryVoltage;
	/**
	 * A plain int stored as given; this class does nothing on any period.
	 */
	private int sendingPeriod;

	public void setStep(int step) {
		this.step = step;
	}

	public void setUtc(long utc) {
		this.utc = utc;
	}

	public void setExamout(float examout) {
		this.examout = examout;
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

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public void setSleepStatus(int sleepStatus) {
		this.sleepStatus = sleepStatus;
	}

	public void setExerciseIntensityLevel(int exerciseIntensityLevel) {
		this.exerciseIntensityLevel = exerciseIntensityLevel;
	}

	public void setBatteryVoltage(float batteryVoltage) {
		this.batteryVoltage = batteryVoltage;
	}

	public void setSendingPeriod(int sendingPeriod) {
		this.sendingPeriod = sendingPeriod;
	}
}
