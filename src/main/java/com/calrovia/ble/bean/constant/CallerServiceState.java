package com.calrovia.ble.bean.constant;

/**
 * Whether the phone call service of a wearable can be used.
 */
public enum CallerServiceState {
	AVAILABLE,
	UNAVAILABLE
}
