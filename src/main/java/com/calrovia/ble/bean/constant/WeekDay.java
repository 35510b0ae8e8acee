package com.calrovia.ble.bean.constant;

/**
 * Day of a repeat schedule.
 */
public enum WeekDay {
	MONDAY,
	TUESDAY,
	WEDNESDAY,
	THURSDAY,
	FRIDAY,
	SATURDAY,
	SUNDAY
}
