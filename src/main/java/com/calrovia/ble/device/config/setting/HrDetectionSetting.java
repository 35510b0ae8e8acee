/*
 * Holds a detection switch and the period's start and end, each stored unchanged by its setter.
 */
package com.calrovia.ble.device.config.setting;

/** The heart rate detection period a pedometer uploads (config selector 4). */
public class HrDetectionSetting {
	private boolean detectionSwitch;
	/**
	 * The start and end are kept as text, and no time format is checked here.
	 */
	private String startDetection;
	private String endDetection;

	public void setDetectionSwitch(boolean detectionSwitch) {
		this.detectionSwitch = detectionSwitch;
	}

	public void setStartDetection(String startDetection) {
		this.startDetection = startDetection;
	}

	public void setEndDetection(String endDetection) {
		this.endDetection = endDetection;
	}
}
