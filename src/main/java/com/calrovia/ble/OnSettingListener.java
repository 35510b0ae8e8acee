package com.calrovia.ble;

/**
 * The result of a setting the library wrote to a device: success with the device's address, or
 * failure with an error code.
 */
public interface OnSettingListener {

	void onSuccess(String macAddress);

	void onFailure(int errorCode);
}
