package com.calrovia.ble.bean.constant;

/**
 * Which advertisements a device search accepts.
 */
public enum BroadcastType {
	ALL
}
