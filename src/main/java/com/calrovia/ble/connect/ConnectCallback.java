package com.calrovia.ble.connect;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;

import java.util.UUID;

/**
 * The GATT events of one connection, as BaseConnectWorker hands them to the protocol of the
 * device. A protocol overrides the events it acts on.
 */
public abstract class ConnectCallback {

	public void onConnectStateChanged(String address, DeviceConnectState state) {
	}

	/**
	 * The connection is about to be opened again, after the earlier one failed.
	 */
	public void onConnectionReset(String address) {
	}

	public void onServicesDiscovered(ServicesDiscoveredEvent event) {
	}

	/**
	 * A read or notification setting of the connection is done (READ_DONE, ENABLE_DONE).
	 */
	public void onCharacteristicStatusChanged(CharacteristicStatus status, boolean success, UUID serviceUuid, UUID characteristicUuid) {
	}

	public void onCharacteristicChanged(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
	}

	public void onCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, byte[] data, PacketResponseType responseType) {
	}

	public void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
	}
}
