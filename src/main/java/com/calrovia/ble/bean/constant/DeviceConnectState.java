package com.calrovia.ble.bean.constant;

/**
 * Connection state reported for a device.
 */
public enum DeviceConnectState {
	CONNECTING,
	CONNECTED_GATT,
	CONNECTED_SUCCESS,
	CONNECTED_FAILED,
	DISCONNECTED
}
