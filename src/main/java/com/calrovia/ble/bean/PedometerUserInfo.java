/*
 * Pedometer user settings: body weight and height, a weekly target whose kind targetState picks, a
 * clear-data flag, heart-rate detection with a disabled time window, and a previous step count.
 * deviceId, data and productModel can only be read here, and previousDeviceSteps can only be
 * written.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerTargetState;

public class PedometerUserInfo {

	private String deviceId;
	/**
	 * getData returns this array reference itself, not a copy, so a caller that changes the
	 * returned bytes changes what this object holds.
	 */
	private byte[] data;
	private String productModel;
	private float weight;
	private float height;
	/**
	 * Null until setTargetState is called; PedometerTargetState maps STEP, CALORIES_KAL,
	 * DISTANCE_M and EXERCISE_AMOUNT to the values 1 to 4.
	 */
	private PedometerTargetState targetState;
	/**
	 * Each of the four weekly targets is kept in its own field; setting one, or changing
	 * targetState, leaves the others as they were.
	 */
	private int weekTargetSteps;
	private float weekTargetCalories;
	private float weekTargetDistance;
	private float weekTargetExerciseAmount;
	/**
	 * Both flags default to false until their setters are called.
	 */
	private boolean clearData;
	private boolean enableHeartRateDetect;
	/**
	 * The window start and end are plain strings; nothing here parses them or checks that the
	 * start comes before the end.
	 */
	private String disableDetectStartTime;
	private String disableDetectEndTime;
	private int previousDeviceSteps;

	public String getDeviceId() {
		return deviceId;
	}

	public byte[] getData() {
		return data;
	}

	public String getProductModel() {
		return productModel;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public PedometerTargetState getTargetState() {
		return targetState;
	}

	public void setTargetState(PedometerTargetState targetState) {
		this.targetState = targetState;
	}

	public int getWeekTargetSteps() {
		return weekTargetSteps;
	}

	public void setWeekTargetSteps(int weekTargetSteps) {
		this.weekTargetSteps = weekTargetSteps;
	}

	public float getWeekTargetCalories() {
		return weekTargetCalories;
	}

	public void setWeekTargetCalories(float weekTargetCalories) {
		this.weekTargetCalories = weekTargetCalories;
	}

	public float getWeekTargetDistance() {
		return weekTargetDistance;
	}

	public void setWeekTargetDistance(float weekTargetDistance) {
		this.weekTargetDistance = weekTargetDistance;
	}

	public float getWeekTargetExerciseAmount() {
		return weekTargetExerciseAmount;
	}

	public void setWeekTargetExerciseAmount(float weekTargetExerciseAmount) {
		this.weekTargetExerciseAmount = weekTargetExerciseAmount;
	}

	public boolean isClearData() {
		return clearData;
	}

	public void setClearData(boolean clearData) {
		this.clearData = clearData;
	}

	public boolean isEnableHeartRateDetect() {
		return enableHeartRateDetect;
	}

	public void setEnableHeartRateDetect(boolean enableHeartRateDetect) {
		this.enableHeartRateDetect = enableHeartRateDetect;
	}

	public String getDisableDetectStartTime() {
		return disableDetectStartTime;
	}

	public void setDisableDetectStartTime(String disableDetectStartTime) {
		this.disableDetectStartTime = disableDetectStartTime;
	}

	public String getDisableDetectEndTime() {
		return disableDetectEndTime;
	}

	public void setDisableDetectEndTime(String disableDetectEndTime) {
		this.disableDetectEndTime = disableDetectEndTime;
	}

	public void setPreviousDeviceSteps(int previousDeviceSteps) {
		this.previousDeviceSteps = previousDeviceSteps;
	}
}
