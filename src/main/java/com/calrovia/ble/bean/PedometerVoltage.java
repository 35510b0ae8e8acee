/*
 * Battery voltage reading: the raw source bytes, a flag, the voltage value, a battery percentage
 * and a valid marker, each set and read through plain accessors.
 */
package com.calrovia.ble.bean;

public class PedometerVoltage {

	/**
	 * Stored and returned as the same array reference, without a copy.
	 */
	private byte[] sourceData;
	/**
	 * VoltageState.toString describes this flag: 0 is normal, bit 0 marks charging, and bit 1
	 * marks a percentage the device worked out itself.
	 */
	private int flag;
	private float value;
	private int batteryPercentage;
	private boolean valid;

	public byte[] getSourceData() {
		return sourceData;
	}

	public void setSourceData(byte[] sourceData) {
		this.sourceData = sourceData;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public int getBatteryPercentage() {
		return batteryPercentage;
	}

	public void setBatteryPercentage(int batteryPercentage) {
		this.batteryPercentage = batteryPercentage;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
