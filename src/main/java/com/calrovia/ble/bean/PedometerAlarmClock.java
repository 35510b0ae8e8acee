/*
 * Settings for one pedometer alarm: the device id, the time as a string, the weekdays it repeats
 * on, an on/off switch, and how it vibrates. Every field has a plain getter and setter, and none
 * of them is checked or derived from another.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;
import java.util.List;

public class PedometerAlarmClock {

	private String deviceId;
	/**
	 * Free text; nothing here parses the time or checks its format.
	 */
	private String time;
	/**
	 * Kept by reference, so the list passed to setRepeatDay is the one getRepeatDay returns, and
	 * later edits by the caller show here; null and an empty list are both accepted.
	 */
	private List<WeekDay> repeatDay;
	/**
	 * Starts false, so a new alarm is off until setEnableSwitch(true) is called.
	 */
	private boolean enableSwitch;
	private VibrationMode vibrationMode;
	/**
	 * Duration and the two intensities are plain ints with no range checks, all 0 by default.
	 */
	private int vibrationDuration;
	private int vibrationIntensity1;
	private int vibrationIntensity2;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<WeekDay> getRepeatDay() {
		return repeatDay;
	}

	public void setRepeatDay(List<WeekDay> repeatDay) {
		this.repeatDay = repeatDay;
	}

	public boolean isEnableSwitch() {
		return enableSwitch;
	}

	public void setEnableSwitch(boolean enableSwitch) {
		this.enableSwitch = enableSwitch;
	}

	public VibrationMode getVibrationMode() {
		return vibrationMode;
	}

	public void setVibrationMode(VibrationMode vibrationMode) {
		this.vibrationMode = vibrationMode;
	}

	public int getVibrationDuration() {
		return vibrationDuration;
	}

	public void setVibrationDuration(int vibrationDuration) {
		this.vibrationDuration = vibrationDuration;
	}

	public int getVibrationIntensity1() {
		return vibrationIntensity1;
	}

	public void setVibrationIntensity1(int vibrationIntensity1) {
		this.vibrationIntensity1 = vibrationIntensity1;
	}

	public int getVibrationIntensity2() {
		return vibrationIntensity2;
	}

	public void setVibrationIntensity2(int vibrationIntensity2) {
		this.vibrationIntensity2 = vibrationIntensity2;
	}
}
