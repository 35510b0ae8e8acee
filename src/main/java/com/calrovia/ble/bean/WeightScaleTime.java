package com.calrovia.ble.bean;

/**
 * Time settings for an A6 scale. Each part is sent only once it has been set: the UTC seconds,
 * the time zone byte and the timestamp (year, month, day, hour, minute, second).
 */
public class WeightScaleTime {

	private int utc;
	private int timeZone;
	private int year;
	private int month;
	private int day;
	private int hour;
	private int min;
	private int second;
	private boolean settingUtc;
	private boolean settingTimeZone;
	private boolean settingTimeStamp;

	public void setUtc(int utc) {
		this.utc = utc;
		this.settingUtc = true;
	}

	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
		this.settingTimeZone = true;
	}

	public void setTimeStamp(int year, int month, int day, int hour, int min, int second) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.min = min;
		this.second = second;
		this.settingTimeStamp = true;
	}

	public int getUtc() {
		return utc;
	}

	public int getTimeZone() {
		return timeZone;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public int getHour() {
		return hour;
	}

	public int getMin() {
		return min;
	}

	public int getSecond() {
		return second;
	}

	public boolean isSettingUtc() {
		return settingUtc;
	}

	public boolean isSettingTimeZone() {
		return settingTimeZone;
	}

	public boolean isSettingTimeStamp() {
		return settingTimeStamp;
	}
}
