package com.calrovia.ble.core.log.model;

/**
 * A record of a phone call message sent to a device: when it was sent and its kind (1 a ringing
 * call).
 */
public class TelephonyMessage {

	private long time;
	private int type;

	public void setTime(long time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "TelephonyMessage [time=" + time + ", type=" + type + "]";
	}
}
