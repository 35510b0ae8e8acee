/*
 * Holds an on/off switch and the list of sedentary reminders, each stored unchanged by its setter.
 */
package com.calrovia.ble.device.config.setting;

import com.calrovia.ble.bean.PedometerSedentaryInfo;

import java.util.List;

/** The sedentary reminders a pedometer uploads (config selector 5). */
public class SedentarySetting {
	private boolean enabled;
	private List<PedometerSedentaryInfo> sedentaryInfos;

	public void setSwitch(boolean enabled) {
		this.enabled = enabled;
	}

	public void setSedentaryInfos(List<PedometerSedentaryInfo> sedentaryInfos) {
		// The list is kept by reference, not copied, and a null list is stored as given.
		this.sedentaryInfos = sedentaryInfos;
	}
}
