package com.calrovia.ble.bean.constant;

/**
 * Period of a time measurement.
 */
public enum TimePeriod {
	PERIOD_MAX
}
