/*
 * Builds a three-byte device-message packet: the device-message command code, type 4 and length 0,
 * with no payload after them.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;

public class DeviceRestartInfo extends DeviceMessage {

	private static final int type = 4;
	private static final int length = 0;

	public DeviceRestartInfo() {
		cmd = PacketProfile.PUSH_DEVICE_MESSAGE.getCommndValue();

	}

	@Override
	public int getCmd() {
		return this.cmd;
	}

	@Override
	public byte[] getData() {
		return new byte[] { (byte) this.cmd, (byte) type, (byte) length };
	}
}
