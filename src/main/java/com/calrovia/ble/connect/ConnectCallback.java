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
		onDeviceStateChanged(address, state);
	}

	/**
	 * The connection is about to be opened again, after the earlier one failed.
	 */
	public void onConnectionReset(String address) {
		onReconnectRequested(address);
	}

	public void onServicesDiscovered(ServicesDiscoveredEvent event) {
		onConnected(event);
	}

	/** The services are found: the connection is ready for the protocol's steps. */
	public void onConnected(ServicesDiscoveredEvent event) {
		onProtocolParsed(event);
	}

	public void onProtocolParsed(ServicesDiscoveredEvent event) {
	}

	/**
	 * A read or notification setting of the connection is done (READ_DONE, ENABLE_DONE).
	 */
	public void onCharacteristicStatusChanged(CharacteristicStatus status, boolean success, UUID serviceUuid, UUID characteristicUuid) {
		onCharacteristicStatus(status, success, serviceUuid, characteristicUuid);
	}

	public void onCharacteristicChanged(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		onDataReceived(serviceUuid, characteristicUuid, data);
	}

	public void onCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, byte[] data, PacketResponseType responseType) {
		onDataWritten(serviceUuid, characteristicUuid, data, responseType);
	}

	public void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		onDataChanged(serviceUuid, characteristicUuid, data);
	}

	/*
	 * The same events under the names some protocols use: a notification or indication the device
	 * sent, a write it took, a value read from it.
	 */

	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		onPedometerDataReceived(serviceUuid, characteristicUuid, data);
	}

	public void onPedometerDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
	}

	/** A packet the device pushed on its own (password, random number, user list...). */
	public void onDataPushed(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
	}

	public void onDataWritten(UUID serviceUuid, UUID characteristicUuid, byte[] data, PacketResponseType responseType) {
		onWriteResult(serviceUuid, characteristicUuid, data, responseType);
	}

	public void onWriteResult(UUID serviceUuid, UUID characteristicUuid, byte[] data, PacketResponseType responseType) {
		onPacketResponse(serviceUuid, characteristicUuid, data, responseType);
	}

	public void onPacketResponse(UUID serviceUuid, UUID characteristicUuid, byte[] data, PacketResponseType responseType) {
		onCharacteristicWritten(serviceUuid, characteristicUuid, data, responseType);
	}

	public void onCharacteristicWritten(UUID serviceUuid, UUID characteristicUuid, byte[] data, PacketResponseType responseType) {
	}

	public void onDataChanged(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		onDeviceInfoRead(serviceUuid, characteristicUuid, data);
	}

	public void onDeviceInfoRead(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
	}

	public void onDeviceStateChanged(String address, DeviceConnectState state) {
		onConnectionStateChanged(address, state);
	}

	public void onConnectionStateChanged(String address, DeviceConnectState state) {
	}

	public void onReconnectRequested(String address) {
		onClearCache(address);
	}

	/** Before the connection is opened again, what the last one left (its cache) is dropped. */
	public void onClearCache(String address) {
	}

	public void onCharacteristicStatus(CharacteristicStatus status, boolean success, UUID serviceUuid, UUID characteristicUuid) {
		onCharacteristicStatusChange(status, success, serviceUuid, characteristicUuid);
	}

	public void onCharacteristicStatusChange(CharacteristicStatus status, boolean success, UUID serviceUuid, UUID characteristicUuid) {
	}

	/**
	 * Any event came from the device of the connection: it is still there.
	 */
	public void onKeepAlive(String address) {
		onDeviceActive(address);
	}

	public void onDeviceActive(String address) {
	}
}
