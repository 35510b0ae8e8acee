package com.calrovia.ble.bean.kchiing;

import com.calrovia.ble.bean.DeviceMessage;
import com.calrovia.ble.bean.constant.PacketProfile;

/**
 * A reminder for a wearable, pushed as the reminder content bytes; KReminderUtils splits it into
 * packets.
 */
public class KReminder extends DeviceMessage {

	public KReminder(byte[] content) {
		this.cmd = PacketProfile.PUSH_KCHIING_REMINDER.getCommndValue();
		this.data = content;
	}

	@Override
	public int getCmd() {
		return cmd;
	}

	@Override
	public byte[] getData() {
		return data;
	}
}
