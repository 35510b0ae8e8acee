/*
 * Describes one device: its name, MAC address, type and protocol strings, broadcast id, device id
 * and serial, pair and register status, the password from pairing, binding and delayed-disconnect
 * flags, and the user paired to it. Access is through plain getters and setters with no checks and
 * no derived values, and setting one field never fills another. HandlerMessage carries an instance
 * of it as its device.
 */
package com.calrovia.ble.bean;

public class LsDeviceInfo {

	/**
	 * These identity strings are independent and may each be null; setting macAddress, for
	 * example, leaves deviceId untouched.
	 */
	private String deviceName;
	private String macAddress;
	private String deviceType;
	private String protocolType;
	private String broadcastID;
	private String deviceId;
	private String deviceSn;
	/**
	 * Both statuses have getters only, so they stay 0 on any instance built through this class.
	 */
	private int pairStatus;
	private int registerStatus;
	/**
	 * Kept by reference: setPassword stores the caller's array and getPassword returns that same
	 * array, so a later change to it by either side shows up here.
	 */
	private byte[] password;
	/**
	 * Both flags have getters only and no setters, so they stay false here.
	 */
	private boolean supportedBinding;
	private boolean delayDisconnect;
	/** The user the app pairs with the device (sent to a scale while pairing), and its number there. */
	private WeightUserInfo userInfo;
	private int deviceUserNumber;

	public WeightUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(WeightUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public int getDeviceUserNumber() {
		return deviceUserNumber;
	}

	public void setDeviceUserNumber(int deviceUserNumber) {
		this.deviceUserNumber = deviceUserNumber;
	}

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

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	/**
	 * The password a paired device gave; it answers the device's random number on each sync.
	 */
	public byte[] getPassword() {
		return password;
	}

	/**
	 * Stores the array as is, with no copy and no length check; passing null clears the password.
	 */
	public void setPassword(byte[] password) {
		this.password = password;
	}

	public boolean isSupportedBinding() {
		return supportedBinding;
	}

	public boolean isDelayDisconnect() {
		return delayDisconnect;
	}
}
