package com.calrovia.ble;

import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;

/**
 * The course of a firmware upgrade: its state changes with an error code, and its progress in
 * percent.
 */
public interface OnDeviceUpgradeListener {

	void onDeviceUpdradeStateChange(String macAddress, DeviceUpgradeStatus upgradeStatus, int errorCode);

	void onDeviceUpgradeProcess(int progress);
}
