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
	/** Binding asks which user number to bind on the device (answer with LsBleManager.bindDeviceUser). */
	public void onBindStateRequest(String macAddress) {
	}

	/** Unbinding asks for the app's consent (answer with LsBleManager.confirmUnbind). */
	public void onUnbindStateRequest(String macAddress) {
	}

	/** A binding ended: 0 when the device is bound to the user. */
	public void onPairResults(LsDeviceInfo lsDeviceInfo, int status) {
	}

	/** An unbinding ended: 0 when the device's user is unbound. */
	public void onUnbindResults(LsDeviceInfo lsDeviceInfo, int status) {
	}
}
