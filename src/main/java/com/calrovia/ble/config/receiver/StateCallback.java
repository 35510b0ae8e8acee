package com.calrovia.ble.config.receiver;

/**
 * Receives the measurements a PacketReceiver decoded.
 */
public interface StateCallback {

	void onMeasureDataReceived(String macAddress, Object data);
}
