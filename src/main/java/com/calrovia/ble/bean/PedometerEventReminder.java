/*
 * One event reminder: an index, an enable flag, the reminder text, an hour and minute, the repeat
 * weekdays and vibration settings. Every field has a getter and none has a setter, so a new
 * instance holds 0, false or null throughout.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;
import java.util.List;

public class PedometerEventReminder {

	/**
	 * A plain int; nothing here keeps two reminders from sharing the same index.
	 */
	private int index;
	private boolean enable;
	private String reminderContent;
	/**
	 * The time is split into hour and min ints, while PedometerAlarmClock keeps a string; neither
	 * int is range-checked.
	 */
	private int hour;
	private int min;
	/**
	 * Returned by reference and null on a new instance, so callers must check for null before
	 * iterating.
	 */
	private List<WeekDay> repeatDay;
	private VibrationMode vibrationMode;
	/**
	 * Duration and both intensities are unchecked ints and default to 0.
	 */
	private int vibrationDuration;
	private int vibrationIntensity1;
	private int vibrationIntensity2;

	public int getIndex() {
		return index;
	}

	public boolean isEnable() {
		return enable;
	}

	public String getReminderContent() {
		return reminderContent;
	}

	public int getHour() {
		return hour;
	}

	public int getMin() {
		return min;
	}

	public List<WeekDay> getRepeatDay() {
		return repeatDay;
	}

	public VibrationMode getVibrationMode() {
		return vibrationMode;
	}

	public int getVibrationDuration() {
		return vibrationDuration;
	}

	public int getVibrationIntensity1() {
		return vibrationIntensity1;
	}

	public int getVibrationIntensity2() {
		return vibrationIntensity2;
	}
}
