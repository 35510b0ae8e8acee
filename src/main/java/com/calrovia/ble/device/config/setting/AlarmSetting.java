/*
 * Holds an on/off switch and a list of alarm clocks, each stored unchanged by its setter.
 */
package com.calrovia.ble.device.config.setting;

import com.calrovia.ble.bean.PedometerAlarmClock;

import java.util.List;

/** The alarm clocks a pedometer uploads (config selector 2). */
public class AlarmSetting {
	private boolean alarmSwitch;
	private List<PedometerAlarmClock> alarmClocks;

	public void setAlarmSwitch(boolean alarmSwitch) {
		this.alarmSwitch = alarmSwitch;
	}

	public void setAlarmClocks(List<PedometerAlarmClock> alarmClocks) {
		// The list is kept by reference, not copied.
		this.alarmClocks = alarmClocks;
	}
}
