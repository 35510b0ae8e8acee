package com.calrovia.ble.connect.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.parser.PacketAssembler;
import com.calrovia.ble.parser.ParseListener;
import com.calrovia.ble.state.ConnectStep;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * The pairing connection of an A5 pedometer. Once connected it reads the device id (system id),
 * turns the indications on and writes the answer to the device's login; the device's framed data
 * goes to its PacketAssembler. The pairing result reaches the result callback as a connect result
 * (0 when paired). A link lost in the early steps is tried again up to three times; a request
 * that stays unanswered is cancelled (ReconnectTask).
 */
class BleDeviceSession extends BaseConnectWorker implements ParseListener {

	private static final long CONNECT_TIMEOUT_MS = 30000L;
	private static final int MAX_RETRIES = 3;

	final DeviceGattCallback gattCallback = new DeviceGattCallback(this);
	final PacketAssembler dataHandler;
	final OnSettingListener pushListener = new PushResultListener(this);
	private final Runnable connectRequestTask = new ReconnectTask(this);
	private Queue connectSteps;
	/** A pairing result is waiting to be reported once the pushes of the pairing are done. */
	boolean pendingPairResult;
	/** The indications were asked for by the SET_INDICATE_FOR_CHARACTERISTICS step. */
	boolean indicatePending;
	int retryCount;
	BluetoothGatt gatt;

	BleDeviceSession(String macAddress, LsDeviceInfo deviceInfo, Context context) {
		super(macAddress);
		init(macAddress, deviceInfo, context);
		dataHandler = new PacketAssembler(macAddress, this);
	}

	@Override
	public void connectDevice(String macAddress, Queue steps, WorkerStatus status) {
		connectSteps = new LinkedList(steps);
		retryCount = 0;
		startSession(macAddress, status);
	}

	private void startSession(String macAddress, WorkerStatus status) {
		indicatePending = false;
		pendingPairResult = false;
		handler.removeCallbacks(connectRequestTask);
		handler.postDelayed(connectRequestTask, CONNECT_TIMEOUT_MS);
		connect(macAddress, new LinkedList(connectSteps), gattCallback, status);
		gatt = bluetoothGatt;
	}

	void handleStep(ConnectStep step) {
		switch (step) {
			case READ_DEVICE_ID:
				if (readCharacteristic(Collections.singletonList("2A23"))) {
					return;
				}
				break;
			case SET_INDICATE_FOR_CHARACTERISTICS:
				indicatePending = true;
				indicateEnabled = false;
				setNotify(null, gattServices.getIndicateCharacteristics());
				return;
			case WRITE_AUTH_RESPONSE:
				byte[] login = dataHandler.encodeFrames(PacketCodec.buildAuthCommand(true, deviceId, 0));
				writePacket(login, GattUuids.PEDOMETER_SERVICE_UUID_A5, GattUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID,
						BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, PacketProfile.PACKET_RESPONSE_COMMAND, PacketResponseType.RESPONSE_A5_AUTH);
				awaitResponse();
				return;
			case WRITE_USER_INFO:
			case WRITE_UTC_TIME:
				if (command != null) {
					pendingPairResult = true;
					writeStateCommand(command);
					return;
				}
				break;
			case WAITING_TO_RECEIVE_DATA:
				return;
			case PROCESSING_PAIRED_RESULTS:
			case FREE:
				notifyConnectResult(deviceInfo, 0);
				return;
			default:
				break;
		}
		handleStep(nextStep());
	}

	@Override
	public void sendPushCommand(PushCommand pushCommand) {
		writePacket(pushCommand.getPayload(), GattUuids.PEDOMETER_SERVICE_UUID_A5, GattUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID,
				BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, pushCommand.getPacketProfile(), PacketResponseType.RESPONSE_PUSH_COMMAND);
	}

	/** A write of the session went out: the login answer waits for the device, a push is done. */
	void onWriteResponse() {
		if (ConnectStep.WRITE_AUTH_RESPONSE == currentStep) {
			handleStep(nextStep());
		} else if (pendingPairResult) {
			pushListener.onSuccess(deviceAddress);
		}
	}

	/** The pairing ended with the given code (0 paired, 5 Bluetooth off, -1 not confirmed). */
	void notifyConnectResult(LsDeviceInfo deviceInfo, int code) {
		handler.removeCallbacks(connectRequestTask);
		pendingPairResult = false;
		MessageLogger.log(this, "pairing result=" + code + " " + buildLogTag(), code == 0 ? 3 : 1);
		if (resultCallback != null) {
			resultCallback.onPairResults(deviceInfo, code);
		}
	}

	void onConnectState(DeviceConnectState state) {
		if (DeviceConnectState.CONNECTING != state) {
			handler.removeCallbacks(connectRequestTask);
		}
		updateConnectState(state);
		if (resultCallback != null) {
			resultCallback.onConnectStateChanged(deviceAddress, state, this);
		}
	}

	void processDeviceInfo(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		handleCharacteristicRead(serviceUuid, characteristicUuid, data);
	}

	void onDeviceInfoComplete() {
		if (resultCallback != null) {
			resultCallback.onDeviceInfoRead(deviceInfo);
		}
	}

	/** The link dropped in an early step: it is opened again, at most three times. */
	void retryConnect() {
		if (retryCount >= MAX_RETRIES) {
			notifyConnectResult(deviceInfo, -1);
			resetConnection(DisconnectStatus.CLOSE, -1);
			return;
		}
		retryCount++;
		prepareConnection();
		startSession(deviceAddress, WorkerStatus.PAIRING);
	}

	void cancelConnect() {
		closeGatt();
	}

	/** Ends the connection; a code other than -1 is reported as the pairing result first. */
	void resetConnection(DisconnectStatus status, int code) {
		if (code != -1 && pendingPairResult) {
			notifyConnectResult(deviceInfo, code);
		}
		closeGatt();
		gatt = null;
		if (DisconnectStatus.REQUEST != status) {
			reportDisconnect(status);
		}
		if (resultCallback != null) {
			resultCallback.onConnectionFinished(deviceInfo, this);
		}
	}

	@Override
	protected void releaseResources() {
		super.releaseResources();
		gatt = null;
	}

	String buildLogTag() {
		return getDeviceDetails();
	}

	@Override
	public void onResult(String macAddress, Object result) {
		if (resultCallback != null) {
			resultCallback.onReceiveData(deviceInfo, result);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
	}

	@Override
	public DeviceConnectState getConnectState() {
		return connectState;
	}

	@Override
	public int getReconnectCount() {
		return retryCount;
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return null;
	}
}
