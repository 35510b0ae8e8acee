package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PhoneState;

/** A phone call's state for the device: a ringing call carries the caller's number. */
public class PhoneStateMessage {

	private String callNumber;
	private PhoneState phoneState;

	public String getCallNumber() {
		return callNumber;
	}

	public void setCallNumber(String callNumber) {
		this.callNumber = callNumber;
	}

	public PhoneState getPhoneState() {
		return phoneState;
	}

	public void setPhoneState(PhoneState phoneState) {
		this.phoneState = phoneState;
	}
}
