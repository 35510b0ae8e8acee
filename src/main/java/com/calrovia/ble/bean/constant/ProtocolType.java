package com.calrovia.ble.bean.constant;

/**
 * Protocol a device speaks; stored by name in LsDeviceInfo.
 */
public enum ProtocolType {
	UNKNOWN,
	A2,
	A3,
	A3_1,
	A3_3,
	A5,
	A6,
	GENERIC_FAT,
	KITCHEN_PROTOCOL,
	BLOOD_PRESSURE_COMMAND_START_PROTOCOL,
	WECHAT_WEIGHT_SCALE,
	WECHAT_PEDOMETER,
	WECHAT_CALL_PEDOMETER,
	UPGRADE,
	APOLLO_UPGRADE
}
