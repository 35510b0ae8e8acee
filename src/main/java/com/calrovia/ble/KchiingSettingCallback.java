package com.calrovia.ble;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.core.push.CommandSender;
import com.calrovia.ble.core.push.command.PushCommand;

/**
 * Hears the result of each packet of a KReminder push: after a success the next packet left in
 * kchiingReminderCmds goes out, and once none is left the caller's listener hears the success; a
 * failure ends the push and goes to the caller's listener.
 */
class KchiingSettingCallback implements OnSettingListener {

	private final LSDeviceSettingProfiles profiles;

	KchiingSettingCallback(LSDeviceSettingProfiles profiles) {
		this.profiles = profiles;
	}

	@Override
	public void onSuccess(String macAddress) {
		if (profiles.kchiingReminderCmds != null && !profiles.kchiingReminderCmds.isEmpty()) {
			PushCommand command = new PushCommand();
			command.setSourceData((byte[]) profiles.kchiingReminderCmds.remove(0));
			command.setMacAddress(macAddress);
			command.setPacketProfile(PacketProfile.PUSH_KCHIING_REMINDER);
			CommandSender.getInstance().sendCommand(macAddress, command, this);
		} else if (profiles.mSettingListener != null) {
			profiles.mSettingListener.onSuccess(macAddress);
		}
	}

	@Override
	public void onFailure(int errorCode) {
		profiles.kchiingReminderCmds = null;
		if (profiles.mSettingListener != null) {
			profiles.mSettingListener.onFailure(errorCode);
		}
	}
}
