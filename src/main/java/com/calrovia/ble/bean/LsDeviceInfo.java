package com.calrovia.ble.bean;

public class LsDeviceInfo {

	private String deviceName;
	private String macAddress;
	private String deviceType;
	private String protocolType;
	private String broadcastID;
	private String deviceId;
	private String deviceSn;
	private int pairStatus;
	private int registerStatus;

	public String getDeviceName() {
		return deviceName;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}

	public String getBroadcastID() {
		return broadcastID;
	}

	public void setBroadcastID(String broadcastID) {
		this.broadcastID = broadcastID;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceSn() {
		return deviceSn;
	}

	public int getPairStatus() {
		return pairStatus;
	}

	public int getRegisterStatus() {
		return registerStatus;
	}
}
