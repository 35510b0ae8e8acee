package com.calrovia.ble.bean.constant;

/**
 * Kind of user info handed to a device.
 */
public enum ProductUserInfoType {
	WEIGHT_USER_INFO,
	PEDOMETER_USER_INFO,
	PEDOMETER_ALARM_CLOCK,
	VIBRATION_VOICE
}
