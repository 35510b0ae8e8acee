package com.calrovia.ble.config.callback;

/**
 * Gets what a protocol decoder (CallMessageEncoder) takes out of a device's packets: the whole
 * protocol packet, as hex text.
 */
public abstract class BaseCallback {

	public void onProtocolDataReceive(String broadcastId, String protocolData) {
		onMeasureData(broadcastId, protocolData);
	}

	/** The packet under the name a measuring session uses. */
	public void onMeasureData(String broadcastId, String data) {
	}
}
