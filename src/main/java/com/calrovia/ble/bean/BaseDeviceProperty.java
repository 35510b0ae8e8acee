package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;

/**
 * A property a device reports in answer to a code request: the profile of the answer and its
 * payload bytes.
 */
public class BaseDeviceProperty {

	private final PacketProfile profile;
	private final byte[] data;

	public BaseDeviceProperty(PacketProfile profile, byte[] data) {
		this.profile = profile;
		this.data = data;
	}

	public PacketProfile getProfile() {
		return profile;
	}

	public byte[] getData() {
		return data;
	}
}
