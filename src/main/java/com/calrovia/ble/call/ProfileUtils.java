package com.calrovia.ble.call;

import com.calrovia.ble.bean.BaseDeviceProperty;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.PacketProfile;

/**
 * Profiles and properties of code requests, and the serial code of the phone's user.
 */
public final class ProfileUtils {

	/** The phone has a single user, serial 1, sent as eight hex digits. */
	private static final String SERIAL_CODE = "00000001";

	private ProfileUtils() {
	}

	public static String getSerialCode() {
		return SERIAL_CODE;
	}

	/**
	 * Battery level in percent from the voltage characteristic, its first byte; 0 without data.
	 */
	public static int parseVoltage(byte[] data) {
		return data == null || data.length == 0 ? 0 : data[0] & 0xFF;
	}

	public static PacketProfile fromCode(int code) {
		return PacketProfile.getPacketCmd(code);
	}

	public static BaseDeviceProperty buildProperty(PacketProfile profile, byte[] payload, LsDeviceInfo deviceInfo) {
		return new BaseDeviceProperty(profile, payload);
	}
}
