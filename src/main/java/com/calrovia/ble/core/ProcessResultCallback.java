package com.calrovia.ble.core;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.connect.BaseConnectWorker;

import java.util.List;
import java.util.UUID;

/**
 * Where a connection worker reports what happens on its device. The manager that owns the workers
 * overrides the events it handles; the others are ignored.
 */
public abstract class ProcessResultCallback {

	public void onConnectStateChanged(String broadcastId, DeviceConnectState state, BaseConnectWorker worker) {
	}

	public void onConnectionFinished(LsDeviceInfo deviceInfo, BaseConnectWorker worker) {
	}

	public void onResumeScan(LsDeviceInfo deviceInfo, BaseConnectWorker worker) {
	}

	public void onDeviceInfoRead(LsDeviceInfo deviceInfo) {
	}

	public void onDeviceInfoUpdated(LsDeviceInfo deviceInfo) {
	}

	/**
	 * A measurement the device sent, decoded into its bean.
	 */
	public void onReceiveData(LsDeviceInfo deviceInfo, Object data) {
	}

	public void onProductUserInfoReceived(LsDeviceInfo deviceInfo, WeightUserInfo userInfo, PacketProfile profile) {
	}

	/** A pairing ended with the given code (0 when the device is paired). */
	public void onPairResults(LsDeviceInfo deviceInfo, int code) {
	}

	/** Pairing asks the app for something it needs (the device id to register). */
	public void onRequestCommand(String macAddress, OperationCommand command) {
		notifyPairingModeCommand(macAddress, command);
	}

	/** Pairing asks the app whether, and as which user number, the device is to be bound. */
	public void onBindStateRequest(String macAddress) {
	}

	/** Pairing asks the app to confirm the unbinding. */
	public void onUnbindStateRequest(String macAddress) {
	}

	/** An unbinding ended with the given code (0 when the device is unbound). */
	public void onUnbindResults(LsDeviceInfo deviceInfo, int code) {
	}

	/** A push worker ended its work, successfully or not. */
	public void onProcessResult(BaseConnectWorker worker, boolean success) {
	}

	/** A device's answer to a pushed message (the payload, as hex). */
	public void onDeviceResponse(String deviceId, String response) {
	}

	public void onCallerServiceStateChanged(String macAddress, CallerServiceState state) {
		onCallerServiceStateChange(macAddress, state);
	}

	public void onDeviceConnectStateChanged(String broadcastId, DeviceConnectState state, BaseConnectWorker worker) {
		onConnectStateChanged(broadcastId, state, worker);
	}

	/** A device's caller service (call and message push) became available or not. */
	public void onCallerServiceStateChange(String macAddress, CallerServiceState state) {
	}

	public void onConnectStateChange(String broadcastId, DeviceConnectState state, BaseConnectWorker worker) {
		onConnectStateChanged(broadcastId, state, worker);
	}

	/** A data packet a device sent, as hex, with the profile its type names. */
	public void onPacketReceived(LsDeviceInfo deviceInfo, String data, PacketProfile profile) {
	}

	public void notifyPacketParsed(LsDeviceInfo deviceInfo, String data, PacketProfile profile) {
		onPacketReceived(deviceInfo, data, profile);
	}

	/** The user info a scale sent (onProductUserInfoReceived under the name a pairing connection uses). */
	public void onUserInfoReceived(LsDeviceInfo deviceInfo, WeightUserInfo userInfo, PacketProfile profile) {
		onProductUserInfoReceived(deviceInfo, userInfo, profile);
	}

	/** The user numbers a scale holds (notifyDataList under the name a pairing connection uses). */
	public void onUserListReceived(String macAddress, List userList) {
		notifyDataList(macAddress, userList);
	}

	public void sendProductUserInfo(LsDeviceInfo deviceInfo, String deviceId, ProductUserInfoType type) {
	}

	public void onPushSuccess(String deviceId, PacketProfile profile) {
	}

	public void onPushFailure(String deviceId, PacketProfile profile, int errorCode) {
	}

	public void notifyDeviceFound(LsDeviceInfo deviceInfo, int signalValue) {
	}

	public void notifyDeviceConfigResult(LsDeviceInfo deviceInfo, DeviceConfigState state, int errorCode) {
	}

	public void notifyUserInfoUpdated(LsDeviceInfo deviceInfo, String deviceMac, ProductUserInfoType updateType) {
	}

	public void notifyTextEvent(String log) {
	}

	public void notifyDeviceConfigChanged(String deviceMac, DeviceConfigInfoType configType, int errorCode) {
	}

	public void notifyPairingModeCommand(String deviceMac, OperationCommand command) {
	}

	public void notifyDataList(String macAddress, List data) {
	}

	public void notifyDeviceStatus(LsDeviceInfo deviceInfo, int deviceStatus) {
	}

	public void notifyDeviceError(String log) {
	}

	/*
	 * The same results under the names the Wi-Fi and blood pressure workers report them by.
	 */

	public void onConnectionStateChanged(String broadcastId, DeviceConnectState state, BaseConnectWorker worker) {
		onConnectStateChanged(broadcastId, state, worker);
	}

	public void notifyPushResult(String deviceId, PacketProfile profile) {
		onPushSuccess(deviceId, profile);
	}

	public void onConfigResult(LsDeviceInfo deviceInfo, DeviceConfigState state, int errorCode) {
		notifyDeviceConfigResult(deviceInfo, state, errorCode);
	}

	/** A firmware upgrade moved to another status (with its error code, 0 when none). */
	public void onUpgradeStatus(BaseConnectWorker worker, String deviceId, DeviceUpgradeStatus status, int errorCode) {
	}

	/** The device dropped the connection to restart in upgrade mode. */
	public void onDisconnect(String deviceId) {
	}

	/** The share of the firmware written to the device, in percent. */
	public void onProgress(String deviceId, int progress) {
	}

	/** The worker gave up reconnecting: the device is to be found by scanning again. */
	public void resumeScanning(LsDeviceInfo deviceInfo, BaseConnectWorker worker) {
		onResumeScan(deviceInfo, worker);
	}

	/** The device sent one of its settings (the packet's data, hex). */
	public void onDeviceConfigInfo(String deviceId, String data, DeviceConfigInfoType type) {
	}

	/** A realtime heart rate the device sent (its standard heart-rate measurement characteristic). */
	public void onRealtimeHeartRateData(LsDeviceInfo deviceInfo, int heartRate, UUID serviceUuid, UUID characteristicUuid) {
	}

	/** A push command's packet went out to the device (with the request flag the packet carried). */
	public void onPushCommandWritten(String deviceId, byte[] data, UUID serviceUuid, UUID characteristicUuid, String requestFlag) {
	}
}
