/*
 * Sedentary reminder settings: an enable flag, a time value, the reminder start and end times as
 * strings, the repeat weekdays, and vibration mode, duration and two intensities. All of them have
 * plain getters, and all but enableSedentaryTime have setters; none is checked or derived.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;
import java.util.List;

public class PedometerSedentaryInfo {

	/**
	 * Starts false, so a new instance has the reminder off.
	 */
	private boolean enableSedentaryReminder;
	/**
	 * Has a getter but no setter, unlike every other field here, so it stays 0 on any instance
	 * built through this class.
	 */
	private int enableSedentaryTime;
	/**
	 * The start and end are free-text strings; nothing parses them or checks that the start comes
	 * before the end.
	 */
	private String reminderStartTime;
	private String reminderEndTime;
	/**
	 * Kept by reference, so the list given to setRepeatDay is the one getRepeatDay returns; null
	 * and an empty list are both accepted.
	 */
	private List<WeekDay> repeatDay;
	/**
	 * Null until setVibrationMode is called.
	 */
	private VibrationMode vibrationMode;
	/**
	 * Duration and both intensities are unchecked ints that default to 0.
	 */
	private int vibrationDuration;
	private int vibrationIntensity1;
	private int vibrationIntensity2;

	public boolean isEnableSedentaryReminder() {
		return enableSedentaryReminder;
	}

	public void setEnableSedentaryReminder(boolean enableSedentaryReminder) {
		this.enableSedentaryReminder = enableSedentaryReminder;
	}

	public int getEnableSedentaryTime() {
		return enableSedentaryTime;
	}

	public String getReminderStartTime() {
		return reminderStartTime;
	}

	public void setReminderStartTime(String reminderStartTime) {
		this.reminderStartTime = reminderStartTime;
	}

	public String getReminderEndTime() {
		return reminderEndTime;
	}

	public void setReminderEndTime(String reminderEndTime) {
		this.reminderEndTime = reminderEndTime;
	}

	public List<WeekDay> getRepeatDay() {
		return repeatDay;
	}

	public void setRepeatDay(List<WeekDay> repeatDay) {
		this.repeatDay = repeatDay;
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
