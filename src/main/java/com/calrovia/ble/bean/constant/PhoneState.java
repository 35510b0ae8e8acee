package com.calrovia.ble.bean.constant;

/**
 * State of a phone call.
 */
public enum PhoneState {
	RINGING
}
