/*
 * Pairs a DeviceFunctionType with an enable flag through getters only; with no setter or
 * constructor argument, a new instance holds null and false.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.DeviceFunctionType;

public class DeviceFunctionInfo {

	private DeviceFunctionType type;
	private boolean enable;

	public DeviceFunctionType getType() {
		return type;
	}

	public boolean isEnable() {
		return enable;
	}
}
