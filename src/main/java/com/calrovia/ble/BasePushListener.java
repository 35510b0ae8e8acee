package com.calrovia.ble;

/**
 * A setting listener for pushes whose results only move a connection on: both results do nothing
 * unless a subclass acts on them.
 */
public class BasePushListener implements OnSettingListener {

	@Override
	public void onSuccess(String macAddress) {
	}

	@Override
	public void onFailure(int errorCode) {
	}
}
