/*
 * Write-only record of one pace upload: the device and broadcast ids, a UTC with a deltaUtc, the
 * remaining and currently uploading counts, and the pace values appended in order.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.List;

public class PedometerSportsPace {

	private String deviceId;
	private String broadcastId;
	private long utc;
	private int deltaUtc;
	private int remainCount;
	private int currentUploadingCount;
	/**
	 * The list is created with the object and is final, so every addPace call on an instance lands
	 * in the same list, duplicates included.
	 */
	private final List<Integer> pace = new ArrayList<Integer>();

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setUtc(long utc) {
		this.utc = utc;
	}

	public void setDeltaUtc(int deltaUtc) {
		this.deltaUtc = deltaUtc;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	public void setCurrentUploadingCount(int currentUploadingCount) {
		this.currentUploadingCount = currentUploadingCount;
	}

	/**
	 * Autoboxes the value and appends it, keeping the order of the calls.
	 */
	public void addPace(int value) {
		pace.add(value);
	}
}
