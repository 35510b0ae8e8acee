/*
 * Base for outgoing device messages; each subclass supplies the command code and the encoded bytes
 * to send.
 */
package com.calrovia.ble.bean;

import java.util.Arrays;

public abstract class DeviceMessage {
	protected int cmd;
	protected byte[] data;

	public abstract int getCmd();

	public abstract byte[] getData();

	@Override
	public String toString() {
		return "DeviceMessage [cmd=" + cmd + ", data=" + Arrays.toString(data) + "]";
	}

}
