package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.config.receiver.StateCallback;

/**
 * Passes the measurements of a standard device connection to the worker's result callback.
 */
class StateCallbackAdapter implements StateCallback {
	final BleDeviceConnection worker;

	StateCallbackAdapter(BleDeviceConnection worker) {
		this.worker = worker;
	}

	@Override
	public void onMeasureDataReceived(String macAddress, Object data) {
		if (worker.getResultCallback() != null) {
			worker.getResultCallback().onReceiveData(worker.deviceInfo, data);
		}
	}
}
