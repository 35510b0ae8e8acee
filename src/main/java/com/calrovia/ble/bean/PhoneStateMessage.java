package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PhoneState;

public class PhoneStateMessage {

	private String callNumber;
	private PhoneState phoneState;

	public String getCallNumber() {
		return callNumber;
	}

	public PhoneState getPhoneState() {
		return phoneState;
	}
}
