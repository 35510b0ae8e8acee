package com.calrovia.ble;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightData_A2;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;

/**
 * Told, on the main thread, what the measure devices send while LsBleManager's data receive
 * service runs. An app overrides the events it handles.
 */
public abstract class ReceiveDataCallback {

	public void onDeviceConnectStateChange(DeviceConnectState deviceConnectState, String broadcastId) {
	}

	public void onReceiveWeightDta_A2(WeightData_A2 weightData_A2) {
	}

	public void onReceiveWeightData_A3(WeightData_A3 weightData_A3) {
	}

	public void onReceiveUserInfo(WeightUserInfo weightUserInfo) {
	}

	public void onReceiveDeviceInfo(LsDeviceInfo lsDeviceInfo) {
	}
}
