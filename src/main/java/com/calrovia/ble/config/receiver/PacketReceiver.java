package com.calrovia.ble.config.receiver;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.parser.DeviceDataParser;
import com.calrovia.ble.parser.ParseListener;

import java.util.UUID;

/**
 * Takes the measurement packets of one connection and hands each decoded measurement on.
 */
public class PacketReceiver implements ParseListener {

	private final DeviceDataParser parser;
	private final StateCallback callback;

	public PacketReceiver(LsDeviceInfo deviceInfo, StateCallback callback) {
		this.callback = callback;
		this.parser = new DeviceDataParser(deviceInfo, this);
	}

	/**
	 * One packet from the characteristic with the given UUID.
	 */
	public void receive(byte[] data, UUID characteristicUuid) {
		parser.parseDeviceData(data, characteristicUuid);
	}

	@Override
	public void onResult(String macAddress, Object result) {
		if (callback != null) {
			callback.onMeasureDataReceived(macAddress, result);
		}
	}
}
