package com.calrovia.ble.bean.constant;

/**
 * Kind of device, as the service it advertises gives it.
 */
public enum DeviceType {
	UNKNOWN,
	WEIGHT_SCALE,
	FAT_SCALE,
	HEIGHT_RULER,
	PEDOMETER,
	SPHYGMOMANOMETER,
	KITCHEN_SCALE,
	BLOOD_GLUCOSE_METER
}
