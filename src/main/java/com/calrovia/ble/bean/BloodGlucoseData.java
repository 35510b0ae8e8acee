/*
 * Holds one blood glucose reading: device and broadcast ids, an int time stamp, the concentration
 * and its unit. Each field has a setter and none has a getter.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.BloodGlucoseMeasureUnit;

public class BloodGlucoseData {

	private String deviceId;
	private String broadcastId;
	/**
	 * An int here, while the utc fields of the other reading classes in this package are long.
	 */
	private int utc;
	private float concentration;
	/**
	 * Names the unit the concentration is in; it stays null until setUnit is called, and nothing
	 * converts the value.
	 */
	private BloodGlucoseMeasureUnit unit;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setUtc(int utc) {
		this.utc = utc;
	}

	public void setConcentration(float concentration) {
		this.concentration = concentration;
	}

	public void setUnit(BloodGlucoseMeasureUnit unit) {
		this.unit = unit;
	}
}
