/*
 * Holds one height reading with device id, serial and broadcast id, the value and a unit string;
 * every field is set through a setter and none is read back here.
 */
package com.calrovia.ble.bean;

public class HeightData {

	private String deviceId;
	private String deviceSn;
	private String broadcastId;
	/**
	 * The height is stored as given; the unit is free text, and nothing checks that it matches the
	 * number.
	 */
	private float height;
	private String unit;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
