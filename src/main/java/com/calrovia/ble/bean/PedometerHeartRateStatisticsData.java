/*
 * Heart rate statistics for one time: device and broadcast ids, a utc, and three range values. All
 * fields are written through setters and none is read back here.
 */
package com.calrovia.ble.bean;

public class PedometerHeartRateStatisticsData {

	private String deviceId;
	private String broadcastId;
	private long utc;
	/**
	 * Three independent ints, one per numbered range; no total or check ties them together.
	 */
	private int heartRateRange1;
	private int heartRateRange2;
	private int heartRateRange3;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setUtc(long utc) {
		this.utc = utc;
	}

	public void setHeartRateRange1(int heartRateRange1) {
		this.heartRateRange1 = heartRateRange1;
	}

	public void setHeartRateRange2(int heartRateRange2) {
		this.heartRateRange2 = heartRateRange2;
	}

	public void setHeartRateRange3(int heartRateRange3) {
		this.heartRateRange3 = heartRateRange3;
	}
}
