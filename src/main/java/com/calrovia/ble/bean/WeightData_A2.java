/*
 * Plain holder of one weighing: identity fields, date, user number, weight, two resistances, two
 * status codes, and body composition values. WeightData_A3 extends it, reusing every field here
 * and adding its own UTC, user id, impedance and append flag.
 */
package com.calrovia.ble.bean;

/**
 * Weight measurement of an A2 scale, with the body composition its append measurement adds; the
 * weight is in kg whatever unit the scale shows.
 */
public class WeightData_A2 {

	private String deviceId;
	private String deviceSn;
	private String broadcastId;
	/**
	 * The date is kept as a string; no format is parsed or checked.
	 */
	private String date;
	/**
	 * userNo is separate from the userId that WeightData_A3 adds, and setting one does not set the
	 * other.
	 */
	private int userNo;
	/**
	 * A double in kg, as the class comment states; deviceSelectedUnit only records what the scale
	 * showed, so a reader that displays the weight applies that unit itself.
	 */
	private double weight;
	/**
	 * resistance_1 can only be written here, while resistance_2 has both a getter and a setter.
	 */
	private float resistance_1;
	private float resistance_2;
	/**
	 * The status codes are raw ints; WeightData_A3 adds overloads that take an A2 code and return
	 * it unchanged.
	 */
	private int weightStatus;
	private int impedanceStatus;
	/**
	 * hasAppendMeasurement and WeightData_A3's appendMeasurement are distinct fields, so setting
	 * one leaves the other as it was.
	 */
	private boolean hasAppendMeasurement;
	private String accuracyStatus;
	/**
	 * A free string, not a UnitType, so no value is checked.
	 */
	private String deviceSelectedUnit;
	/**
	 * The body composition values default to 0.0 until they are set, and nothing ties them to
	 * hasAppendMeasurement.
	 */
	private double bodyFatRatio;
	private double bodyWaterRatio;
	private double muscleMassRatio;
	private double boneDensity;
	private double basalMetabolism;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getUserNo() {
		return userNo;
	}

	public void setUserNo(int userNo) {
		this.userNo = userNo;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setResistance_1(float resistance_1) {
		this.resistance_1 = resistance_1;
	}

	public float getResistance_2() {
		return resistance_2;
	}

	public void setResistance_2(float resistance_2) {
		this.resistance_2 = resistance_2;
	}

	public int getWeightStatus() {
		return weightStatus;
	}

	public void setWeightStatus(int weightStatus) {
		this.weightStatus = weightStatus;
	}

	public int getImpedanceStatus() {
		return impedanceStatus;
	}

	public void setImpedanceStatus(int impedanceStatus) {
		this.impedanceStatus = impedanceStatus;
	}

	public boolean isHasAppendMeasurement() {
		return hasAppendMeasurement;
	}

	public void setHasAppendMeasurement(boolean hasAppendMeasurement) {
		this.hasAppendMeasurement = hasAppendMeasurement;
	}

	public void setAccuracyStatus(String accuracyStatus) {
		this.accuracyStatus = accuracyStatus;
	}

	public String getDeviceSelectedUnit() {
		return deviceSelectedUnit;
	}

	public void setDeviceSelectedUnit(String deviceSelectedUnit) {
		this.deviceSelectedUnit = deviceSelectedUnit;
	}

	public double getBodyFatRatio() {
		return bodyFatRatio;
	}

	public void setBodyFatRatio(double bodyFatRatio) {
		this.bodyFatRatio = bodyFatRatio;
	}

	public double getBodyWaterRatio() {
		return bodyWaterRatio;
	}

	public void setBodyWaterRatio(double bodyWaterRatio) {
		this.bodyWaterRatio = bodyWaterRatio;
	}

	public double getMuscleMassRatio() {
		return muscleMassRatio;
	}

	public void setMuscleMassRatio(double muscleMassRatio) {
		this.muscleMassRatio = muscleMassRatio;
	}

	public double getBoneDensity() {
		return boneDensity;
	}

	public void setBoneDensity(double boneDensity) {
		this.boneDensity = boneDensity;
	}

	public double getBasalMetabolism() {
		return basalMetabolism;
	}

	public void setBasalMetabolism(double basalMetabolism) {
		this.basalMetabolism = basalMetabolism;
	}
}
