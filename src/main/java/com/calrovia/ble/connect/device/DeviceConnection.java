package com.calrovia.ble.connect.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.user.UserInfoManager;
import com.calrovia.ble.state.ConnectStep;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * The pairing connection of a standard (A2/A3) scale. Once its services are found the steps run:
 * notifications on, the scale's pushed password (0xA0) and random number (0xA1) awaited, their XOR
 * written back, then the user number (answered by 0xC2) and the user info (answered by 0xC3), the
 * time and the disconnect command. The users the scale lists (0x83) are collected and handed to
 * the data callback once it has been quiet for a while (UserListCallbackTask). The scale's drop of
 * the link after the disconnect command ends the pairing as paired (result 0, the scale's password
 * in the device info); a refused answer or a link lost before it ends it as failed (4).
 */
public class DeviceConnection extends BaseConnectWorker {

	/** The pairing result of a binding that did not end with the scale paired, as a PairingController gives it. */
	private static final int PAIR_FAILED = 4;
	/** How long an open connection request may take before it is cancelled (ConnectRequestTask). */
	private static final long CONNECT_TIMEOUT_MS = 30000L;

	final DeviceEventListener eventListener = new DeviceEventListener(this);
	final Runnable userListCallbackTask = new UserListCallbackTask(this);
	private final Runnable connectRequestTask = new ConnectRequestTask(this);
	List userList = new ArrayList<>();
	/** The user number the scale confirmed for this user; 0 until it has. */
	int userNumber;
	UUID serviceUuid;
	ProtocolType protocolType;
	private byte[] password;
	private byte[] randomNumber;

	public DeviceConnection(String macAddress, LsDeviceInfo deviceInfo, Context context) {
		super(macAddress);
		init(macAddress, deviceInfo, context);
	}

	@Override
	public void connectDevice(String macAddress, Queue connectSteps, WorkerStatus status) {
		userList = new ArrayList<>();
		userNumber = 0;
		password = null;
		randomNumber = null;
		handler.removeCallbacks(connectRequestTask);
		handler.postDelayed(connectRequestTask, CONNECT_TIMEOUT_MS);
		connect(macAddress, connectSteps, eventListener, status);
	}

	ProcessResultCallback getDataCallback() {
		return resultCallback;
	}

	@Override
	public void updateConnectState(DeviceConnectState state) {
		if (DeviceConnectState.CONNECTING != state) {
			handler.removeCallbacks(connectRequestTask);
		}
		super.updateConnectState(state);
		if (resultCallback != null) {
			resultCallback.onConnectStateChanged(deviceAddress, state, this);
		}
	}

	void handleConnectStep(ConnectStep step) {
		switch (step) {
			case READ_DEVICE_INFO:
				if (shouldReadDeviceInfo()) {
					readCharacteristic(GattUuids.READ_DEVICE_INFO_CHARACTERISTIC);
					return;
				}
				break;
			case SET_NOTIFY_FOR_CHARACTERISTICS:
				notifyEnabled = false;
				setNotify(null, gattServices.getNotifyCharacteristics());
				return;
			case RECEIVE_PASSWORD:
				if (password == null) {
					return;
				}
				break;
			case RECEIVE_RANDOM_NUMBER:
				if (randomNumber == null) {
					return;
				}
				break;
			case WRITE_XOR_RESULTS:
				byte[] key = password != null ? password : deviceInfo.getPassword();
				if (key == null || randomNumber == null) {
					disconnect(DisconnectStatus.CANCEL);
					return;
				}
				writeBytes(PacketCodec.computeXor(key, randomNumber));
				return;
			case WRITE_BIND_USER_NUMBER:
				writeBytes(new byte[]{(byte) 0x01, (byte) requestedUserNumber()});
				return;
			case WRITE_USER_INFO:
			case WRITE_UTC_TIME:
			case WRITE_DISCONNECT:
				if (command != null) {
					writeBytes(command.getPayload());
					return;
				}
				break;
			case WAITING_TO_RECEIVE_DATA:
			case WAITING_FOR_DISCONNECT:
				return;
			case PROCESSING_PAIRED_RESULTS:
			case FREE:
				MessageLogger.log(this, "device pairing done, user number=" + userNumber, 3);
				if (resultCallback != null) {
					resultCallback.onPairResults(deviceInfo, 0);
				}
				return;
			default:
				break;
		}
		handleConnectStep(getNextStep());
	}

	void handleCharacteristicStatus(CharacteristicStatus status) {
		if (ConnectStep.SET_NOTIFY_FOR_CHARACTERISTICS == currentStep) {
			handleConnectStep(getNextStep());
		}
	}

	/** 0xA0 and the four bytes of the scale's password. */
	void handlePassword(byte[] packet) {
		password = new byte[]{packet[1], packet[2], packet[3], packet[4]};
		deviceInfo.setPassword(password);
		if (ConnectStep.RECEIVE_PASSWORD == currentStep) {
			handleConnectStep(getNextStep());
		}
	}

	/** 0xA1 and the four bytes of the random number the pairing answer is made from. */
	void handleRandomNumber(byte[] packet) {
		randomNumber = new byte[]{packet[1], packet[2], packet[3], packet[4]};
		if (ConnectStep.RECEIVE_RANDOM_NUMBER == currentStep) {
			handleConnectStep(getNextStep());
		}
	}

	/** 0x83 and one byte per user number the scale holds; the list goes out once the scale is quiet. */
	void handleUserList(byte[] packet) {
		for (int i = 1; i < packet.length; i++) {
			userList.add(packet[i] & 0xFF);
		}
		handler.removeCallbacks(userListCallbackTask);
		handler.postDelayed(userListCallbackTask, 3000L);
	}

	void stopResponseTimer() {
		cancelPendingTasks();
	}

	/** The scale's answer to the user number: 1 takes it, anything else ends the pairing. */
	void handleC2Response(int result) {
		if (result == 1) {
			userNumber = requestedUserNumber();
			handleConnectStep(getNextStep());
		} else {
			printLogMessage(getGeneralLogInfo(deviceAddress, "device refused the user number", LogMessageType.Warning_Message, null, true));
			disconnect(DisconnectStatus.CANCEL);
		}
	}

	/** The scale's answer to the user info. */
	void handleC3Response(int result) {
		if (result == 1) {
			handleConnectStep(getNextStep());
		} else {
			printLogMessage(getGeneralLogInfo(deviceAddress, "device refused the user info", LogMessageType.Warning_Message, null, true));
			disconnect(DisconnectStatus.CANCEL);
		}
	}

	/** What the scale pushes on its upload characteristic is a pairing packet; the rest is only logged. */
	void handleReceivedData(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		if (GattUuids.UPLOAD_INFORMATION_OR_EVENT_CHARACTERISTIC_UUID.equals(characteristicUuid) && value != null && value.length > 0) {
			eventListener.onDataPushed(serviceUuid, characteristicUuid, value);
		} else {
			MessageLogger.log(this, "no pairing packet from " + characteristicUuid, 3);
		}
	}

	/** Data came in: the scale is still there. */
	void onDataHandled() {
		eventListener.onDeviceActive(deviceAddress);
	}

	/** A write went out: a step answered by the scale (0xC2, 0xC3) waits for it, the others go on. */
	void handleWriteResponse() {
		if (ConnectStep.WRITE_BIND_USER_NUMBER == currentStep || ConnectStep.WRITE_USER_INFO == currentStep) {
			awaitResponse();
			return;
		}
		if (ConnectStep.WRITE_DISCONNECT == currentStep) {
			getNextStep();
			return;
		}
		handleConnectStep(getNextStep());
	}

	/** The user number the app chose for its user on this scale (its weight user info), 1 when none. */
	private int requestedUserNumber() {
		WeightUserInfo userInfo = UserInfoManager.getInstance().getWeightUserInfo(deviceAddress);
		return userInfo == null || userInfo.getProductUserNumber() == 0 ? 1 : userInfo.getProductUserNumber();
	}

	private void writeBytes(byte[] value) {
		writePacket(value, serviceUuid, GattUuids.DOWNLOAD_INFORMATION_OR_COMMAND_CHARACTERISTIC_UUID,
				BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, PacketProfile.UNKNOWN, PacketResponseType.UNKNOWN);
		awaitResponse();
	}

	/** The link dropped while pairing: the pairing ends as cancelled. */
	void handlePairingInterrupted() {
		disconnect(DisconnectStatus.CANCEL);
	}

	void stopConnecting() {
		handler.removeCallbacks(connectRequestTask);
		closeGatt();
	}

	/** Ends the connection, and the pairing as failed; a disconnect the app did not ask for is reported. */
	void disconnect(DisconnectStatus status) {
		closeGatt();
		handler.removeCallbacks(userListCallbackTask);
		if (DisconnectStatus.REQUEST != status) {
			reportDisconnect(status);
		}
		if (resultCallback != null) {
			resultCallback.onPairResults(deviceInfo, PAIR_FAILED);
		}
	}

	public void release() {
		handler.removeCallbacks(connectRequestTask);
		handler.removeCallbacks(userListCallbackTask);
		releaseResources();
	}

	String getConnectDetail() {
		return getDeviceDetails();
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
		return reconnectCount;
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return null;
	}
}
