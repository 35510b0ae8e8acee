package com.calrovia.ble.connect.device;

/**
 * How a pairing (bind or unbind) with a device ended; DEFAULT while it has not.
 */
enum PairResult {
	DEFAULT,
	SUCCESS,
	FAIL,
	REGISTER_FAIL,
	TIMEOUT,
	FAILED_BLUETOOTH_CLOSE,
	FAILED_USER_CANCEL
}
