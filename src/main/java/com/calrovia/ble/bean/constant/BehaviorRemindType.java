package com.calrovia.ble.bean.constant;

/**
 * Kind of behaviour reminder; its value is the type byte the reminder packet carries.
 */
public enum BehaviorRemindType {
	;

	private final int value;

	BehaviorRemindType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
