/*
 * Call reminder settings: an enable flag, a remind type, a vibration delay, mode and time, and two
 * vibration intensities. Every field except the enable flag has both a getter and a setter.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.VibrationMode;

public class PedometerCallReminderInfo {

	/**
	 * Has a setter but no getter, unlike every other field here, so callers cannot read the flag
	 * back from this object.
	 */
	private boolean enableRemind;
	/**
	 * A bare int; the class gives its values no meaning and checks no range.
	 */
	private int remindType;
	/**
	 * Delay, time and both intensities are unchecked ints that default to 0.
	 */
	private int vibrationDelay;
	private VibrationMode vibrationMode;
	private int vibrationTime;
	private int vibrationIntensity1;
	private int vibrationIntensity2;

	public void setEnableRemind(boolean enableRemind) {
		this.enableRemind = enableRemind;
	}

	public int getRemindType() {
		return remindType;
	}

	public void setRemindType(int remindType) {
		this.remindType = remindType;
	}

	public int getVibrationDelay() {
		return vibrationDelay;
	}

	public void setVibrationDelay(int vibrationDelay) {
		this.vibrationDelay = vibrationDelay;
	}

	public VibrationMode getVibrationMode() {
		return vibrationMode;
	}

	public void setVibrationMode(VibrationMode vibrationMode) {
		this.vibrationMode = vibrationMode;
	}

	public int getVibrationTime() {
		return vibrationTime;
	}

	public void setVibrationTime(int vibrationTime) {
		this.vibrationTime = vibrationTime;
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
