package com.calrovia.ble.bean.constant;

/**
 * Progress of the characteristic operations of a connection.
 */
public enum CharacteristicStatus {
	UNKNOWN,
	READ_CHARACTERISTIC,
	READ_DONE,
	WRITE_CHARACTERISTIC,
	ENABLE_CHARACTERISTIC,
	ENABLE_DONE,
	DISABLE_DONE
}
