package com.calrovia.ble.bean.constant;

/**
 * Whether real-time heart-rate data is streamed.
 */
public enum RealtimeHeartRateDataSyncState {
	UNKNOWN,
	START,
	STOP
}
