package com.calrovia.ble.bean.constant;

/**
 * GPS status of the phone sent with a sport mode notify.
 */
public enum PhoneGpsStatus {
	Unavailable(0),
	PositioningFailure(1);

	private final int gpsStatus;

	PhoneGpsStatus(int gpsStatus) {
		this.gpsStatus = gpsStatus;
	}

	public int getGpsStatus() {
		return gpsStatus;
	}
}
