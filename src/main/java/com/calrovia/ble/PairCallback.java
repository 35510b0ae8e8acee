package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;

/**
 * Told, on the main thread, how the settings written to a device while pairing with it ended
 * (error code 0 on success). An app overrides the results it handles.
 */
public abstract class PairCallback {

	public void onWifiPasswordConfigResults(LsDeviceInfo lsDeviceInfo, boolean success, int errorCode) {
	}

	public void onClearUserRecordsStateChange(String macAddress, int errorCode) {
	}

	public void onDeviceUnitUpdateStateChange(String macAddress, int errorCode) {
	}
}
