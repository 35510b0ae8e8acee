package com.calrovia.ble.bean.constant;

/**
 * Which GATT services a connection works with.
 */
public enum GattServiceType {
	ALL,
	CALL_SERVICE,
	USER_DEFINED
}
