package com.calrovia.ble.bean;

/**
 * Weight measurement of an A3 scale: the A2 fields plus its UTC, user id, single impedance and
 * append flag.
 */
public class WeightData_A3 extends WeightData_A2 {

	private long utc;
	private int userId;
	private double impedance;
	private boolean appendMeasurement;

	/** The A2 impedance status code carries over unchanged. */
	public int getImpedanceStatus(int a2ImpedanceStatus) {
		return a2ImpedanceStatus;
	}

	/** The A2 weight status code carries over unchanged. */
	public int getWeightStatus(int a2WeightStatus) {
		return a2WeightStatus;
	}

	public long getUtc() {
		return utc;
	}

	public void setUtc(long utc) {
		this.utc = utc;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public double getImpedance() {
		return impedance;
	}

	public void setImpedance(double impedance) {
		this.impedance = impedance;
	}

	public boolean isAppendMeasurement() {
		return appendMeasurement;
	}

	public void setAppendMeasurement(boolean appendMeasurement) {
		this.appendMeasurement = appendMeasurement;
	}
}
