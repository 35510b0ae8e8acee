package com.calrovia.ble.device.config.setting;

/** The anti-lost switch a pedometer uploads (config selector 6). */
public class AntilostSetting {
	private boolean enabled;

	public void setSwitch(boolean enabled) {
		this.enabled = enabled;
	}
}
