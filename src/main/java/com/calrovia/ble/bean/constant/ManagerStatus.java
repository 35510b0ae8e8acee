package com.calrovia.ble.bean.constant;

/**
 * What the BLE manager is busy with.
 */
public enum ManagerStatus {
	FREE,
	SCANNING,
	DATA_RECEIVE
}
