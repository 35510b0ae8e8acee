/*
 * Bundles what one handler message carries: an untyped payload, the device info, its MAC address,
 * a characteristic UUID, a user info type and a sports mode. Only some fields are readable;
 * macAddress and userInfoType have setters but no getters.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PedometerSportsType;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import java.util.UUID;

public class HandlerMessage {

	/**
	 * Typed as Object, so a reader must know what the sender stored before casting; a wrong cast
	 * throws ClassCastException.
	 */
	private Object data;
	private LsDeviceInfo lsDevice;
	private String macAddress;
	/**
	 * Holds a UUID, as the getter and setter types show.
	 */
	private UUID characteristicName;
	private ProductUserInfoType userInfoType;
	/**
	 * Has a getter but no setter, so on an instance created through this class it stays null.
	 */
	private PedometerSportsType sportMode;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public LsDeviceInfo getLsDevice() {
		return lsDevice;
	}

	public void setLsDevice(LsDeviceInfo lsDevice) {
		this.lsDevice = lsDevice;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public UUID getCharacteristicName() {
		return characteristicName;
	}

	public void setCharacteristicName(UUID characteristicName) {
		this.characteristicName = characteristicName;
	}

	public void setUserInfoType(ProductUserInfoType userInfoType) {
		this.userInfoType = userInfoType;
	}

	public PedometerSportsType getSportMode() {
		return sportMode;
	}
}
