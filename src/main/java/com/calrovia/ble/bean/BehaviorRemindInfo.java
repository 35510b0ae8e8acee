/*
 * Holds one behavior-reminder setting: its type code, an on/off switch, start and end times kept
 * as strings, and an interval. The constructor sets only the type, taking the numeric value of the
 * given reminder type.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.BehaviorRemindType;

public class BehaviorRemindInfo {

	private int type;
	private boolean enable;
	private String startTime;
	private String endTime;
	private int intervalTime;

	public BehaviorRemindInfo(BehaviorRemindType remindType) {

		// A null reminder type leaves the type at 0, and it can still be set later through
		// setType.
		if (remindType != null) {
			this.type = remindType.getValue();
		}
	}

	public String getEndTime() {
		return endTime;
	}

	public int getIntervalTime() {
		return intervalTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getType() {
		return type;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "BehaviorRemindInfo [type=" + type + ", enable=" + enable + ", startTime=" + startTime + ", endTime=" + endTime + ", intervalTime="
				+ intervalTime + "]";
	}

}
