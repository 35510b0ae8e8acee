package com.calrovia.ble.device.config.setting;

import com.calrovia.ble.bean.constant.FlashInfoType;

/** The range of a device's flash that an answer to a flash info query covers. */
public class FlashInfo {
	private String startUtc;
	private String endUtc;
	private String count;
	private FlashInfoType type;

	public void setStartUtc(String startUtc) {
		this.startUtc = startUtc;
	}

	public void setEndUtc(String endUtc) {
		this.endUtc = endUtc;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setType(FlashInfoType type) {
		this.type = type;
	}
}
