/*
 * One kitchen scale reading: device id and serial, a float weight and its unit as a string, each
 * written by its own setter and none read back by this class.
 */
package com.calrovia.ble.bean;

public class KitchenScaleData {

	private String deviceId;
	private String deviceSn;
	private float weight;
	private String unit;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
