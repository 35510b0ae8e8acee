package com.calrovia.ble.bean;

public class PedometerAutoRecognition {

	private int type;
	private boolean enable;

	public int getType() {
		return type;
	}

	public boolean isEnable() {
		return enable;
	}
}
