/*
 * A batch of heartbeat readings with device ids, a flag, a start utc, a remaining count and a
 * current uploading count. Readings are appended as HeartbeatData objects through addHeartBeat.
 */
package com.calrovia.ble.bean;

import java.util.ArrayList;
import java.util.List;

public class PedometerHeartbeatData {

	private String deviceId;
	private String broadcastId;
	private int flag;
	private long utc;
	/**
	 * Both counts are set independently, and nothing here compares them with the size of the
	 * heartBeat list.
	 */
	private int remainCount;
	private int currentUploadingCount;
	/**
	 * Created empty and final; addHeartBeat appends in call order and accepts null and duplicates.
	 */
	private final List<HeartbeatData> heartBeat = new ArrayList<HeartbeatData>();

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setUtc(long utc) {
		this.utc = utc;
	}

	public void setRemainCount(int remainCount) {
		this.remainCount = remainCount;
	}

	public void setCurrentUploadingCount(int currentUploadingCount) {
		this.currentUploadingCount = currentUploadingCount;
	}

	public void addHeartBeat(HeartbeatData value) {
		heartBeat.add(value);
	}
}
