/*
 * Carries one blood pressure measurement: device id, serial and broadcast id, the time as both a
 * utc number and a date string, a user id, the pressures and pulse, battery, the unit the device
 * chose and a measurement status. Every field is written through its own setter, and the class has
 * no getters.
 */
package com.calrovia.ble.bean;

public class BloodPressureData {

	private String deviceId;
	private String deviceSn;
	private String broadcastId;
	/**
	 * Time is kept twice, as this long and as the date string below; the setters do not keep them
	 * in step, so a caller must set both.
	 */
	private long utc;
	private String date;
	/**
	 * A plain int that is 0 if never set; nothing here checks it against any device's users.
	 */
	private int userId;
	/**
	 * Systolic, diastolic and mean arterial pressure are stored exactly as given; no unit
	 * conversion happens, and deviceSelectedUnit is a separate free-form string the class never
	 * reads.
	 */
	private float systolic;
	private float diastolic;
	private float meanArterialPressure;
	private float pulseRate;
	private int battery;
	private String deviceSelectedUnit;
	/**
	 * BPMeasurementStatus has no import, so it resolves to a type in this same package.
	 */
	private BPMeasurementStatus measurementStatus;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setUtc(long utc) {
		this.utc = utc;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setSystolic(float systolic) {
		this.systolic = systolic;
	}

	public void setDiastolic(float diastolic) {
		this.diastolic = diastolic;
	}

	public void setMeanArterialPressure(float meanArterialPressure) {
		this.meanArterialPressure = meanArterialPressure;
	}

	public void setPulseRate(float pulseRate) {
		this.pulseRate = pulseRate;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public void setDeviceSelectedUnit(String deviceSelectedUnit) {
		this.deviceSelectedUnit = deviceSelectedUnit;
	}

	public void setMeasurementStatus(BPMeasurementStatus measurementStatus) {
		this.measurementStatus = measurementStatus;
	}
}
