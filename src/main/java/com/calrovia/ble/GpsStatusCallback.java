package com.calrovia.ble;

import com.calrovia.ble.core.log.type.LogMessageType;

/**
 * Hears the result of the phone's GPS state sent to one device; nobody waits for it, so it is
 * logged.
 */
class GpsStatusCallback implements OnSettingListener {

	private final LSDeviceSettingProfiles profiles;

	GpsStatusCallback(LSDeviceSettingProfiles profiles) {
		this.profiles = profiles;
	}

	@Override
	public void onSuccess(String macAddress) {
		profiles.printLogMessage(profiles.getGeneralLogInfo(macAddress, "gps status sent to device[" + macAddress + "]",
				LogMessageType.Callback_Message, null, true));
	}

	@Override
	public void onFailure(int errorCode) {
		profiles.printLogMessage(profiles.getGeneralLogInfo(null, "failed to send gps status to device, error=" + errorCode,
				LogMessageType.Warning_Message, null, true));
	}
}
