/*
 * Runs a BLE connection that pushes call and notification packets to a device through the GATT
 * service GattUuids.PEDOMETER_ANCS_SERVICE_UUID. Connect requests reset state and pass a
 * PushWorkerCallback to super.connect. That callback reports parsed protocols, enabled
 * characteristics, writes and state changes, and calls back into executeStep,
 * onConnectStateChanged, sendPacket and handleDisconnect here. Push commands are handled only when
 * connectState is CONNECTED_SUCCESS, and call or ANCS pushes also need characteristicEnabled,
 * which the callback sets. Writes are queued with addWriteTask and then moved on with
 * sendNextStep.
 */
package com.calrovia.ble.connect.wechat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.parser.CallMessageEncoder;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PhoneState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.util.BluetoothUUID;
import com.calrovia.ble.call.ByteFormatter;

import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class PushMessageWorker extends BaseConnectWorker {
	/**
	 * Every super.connect call is given this same callback instance, so all connection events for
	 * this worker reach one PushWorkerCallback.
	 */
	private ConnectCallback connectCallback = new PushWorkerCallback(this);

	/**
	 * Counts reconnect attempts since the last handleDisconnect; onReconnect stops retrying once
	 * it reaches 2.
	 */
	private int reconnectCount;
	private boolean autoReconnect;
	/**
	 * Chooses which connectDevice overload onReconnect repeats: true after the BluetoothDevice
	 * overload, false after the address overload.
	 */
	private boolean connectedByDevice;
	private BluetoothDevice bluetoothDevice;
	/**
	 * Protocol parsed from the discovered service UUIDs by the callback; handlePushCommand checks
	 * every push profile against it.
	 */
	ProtocolType protocol;
	ProtocolType deviceProtocolType;
	/**
	 * Set by the callback when the ANCS service's characteristic finishes enabling. It is cleared
	 * by each accepted connect, by the indicate step and by handleDisconnect.
	 */
	boolean characteristicEnabled;

	/**
	 * Queues start null and the reconnect and enable state start cleared until a connect request
	 * sets them up.
	 */
	public PushMessageWorker(String serviceId, LsDeviceInfo deviceInfo, Context context) {
		super(serviceId);
		super.init(serviceId, deviceInfo, context);
		reconnectCount = 0;
		autoReconnect = false;
		connectedByDevice = false;
		protocolQueue = null;
		pendingQueue = null;
		characteristicEnabled = false;
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	/**
	 * Bluetooth being unavailable stops any retry. A released worker is torn down instead.
	 * Otherwise at most two retries are made, repeating the last connect style with the stored
	 * device, autoReconnect flag and workerStatus, or with deviceId and SYNCING. Example: with
	 * reconnectCount at 1 the retry runs and the count becomes 2, so the next call only logs a
	 * refusal.
	 */
	@Override
	protected void onReconnect() {
		String logInfo;
		if (!BluetoothStateMonitor.getInstance().isBluetoothAvailable()) {
			String msg = "failed to reconnect message worker,bluetooth unavailiable:" + LsBleManager.currentBluetoothState;
			logInfo = getSupperLogInfo(deviceId, msg, LogMessageType.Reconnect_Message, null, false);
			this.printLogMessage(logInfo);
		} else if (this.isReleased()) {
			this.handleDisconnect(DisconnectStatus.REQUEST);
			this.disconnect();
		} else if(this.reconnectCount<2){
			this.prepareReconnect();
			this.reconnectCount = this.reconnectCount + 1;
			String message = "reconnect message worker[" + this.deviceId + "]; count=" + this.reconnectCount;
			this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Reconnect_Message, null, true));
			Queue queue = QueueBuilder.build(this.deviceInfo);
			if (this.connectedByDevice) {
				this.connectDevice(this.bluetoothDevice, queue, autoReconnect, workerStatus);
			} else {
				this.connectDevice(deviceId, queue, WorkerStatus.SYNCING);
			}
			// A started retry returns here, so only the non-retry paths report a failed result
			// below.
			return;
		}else{
			String msg = "no permission to reconnect message worker >>" + reconnectCount;
			logInfo = this.getGeneralLogInfo(this.deviceId, msg, LogMessageType.Reconnect_Message, null, true);
			this.printLogMessage(logInfo);
		}
		this.notifyProcessResult();
	}
	

	/**
	 * Both paths report a failed result, but the worker is closed only when Bluetooth is still
	 * available.
	 */
	@Override
	protected void onConnectTimeout() {
		if (!BluetoothStateMonitor.getInstance().isBluetoothAvailable()) {
			String message = "connection timeout[" + deviceId + "]; bluetooth unavailiable:"
					+ LsBleManager.currentBluetoothState;
			printLogMessage(getSupperLogInfo(deviceId, message, LogMessageType.Reconnect_Message, null, false));
		} else {
			this.printLogMessage(getGeneralLogInfo(deviceId, "failed to create message worker,connection timeout",
					LogMessageType.Connect_Timeout, null, true));
			closeWorker();
		}
		notifyProcessResult();
	}

	/**
	 * Both timeout mechanisms are cancelled before reporting, and the result passed is always
	 * false; with no registered callback only a warning is logged.
	 */
	private void notifyProcessResult() {
		cancelTimeout();
		stopTimeoutTimer();
		if (processCallback == null) {
			printLogMessage(getGeneralLogInfo(deviceId, "failed to callback message process result...",
					LogMessageType.Warning_Message,null, true));
			return;
		}
       
		this.processCallback.onProcessResult(this, false);
	}

	/**
	 * Ends with a REQUEST disconnect, which clears reconnect tracking but skips updateStatus.
	 */
	@Override
	public void release() {
		super.resetState();
		this.disconnect();
		super.stopProcessing();
		this.handleDisconnect(DisconnectStatus.REQUEST);
	}

	/**
	 * Runs the given connect step.
	 * */
	void executeStep(ConnectStep step) {
		// A null step is only logged; the connection is left as it is.
		if (step == null) {
			printLogMessage(getGeneralLogInfo(null, "failed to execute next step,is null..",
					LogMessageType.Warning_Message,null, true));
		} else {
			switch (step) {
			case READ_DEVICE_INFO: {
				// Reading device info is skipped by running the following step at once.
				this.executeStep(super.nextStep());
				break;
			}
			case SET_INDICATE_FOR_CHARACTERISTICS: {
				// Pending data and both enable flags are cleared before notifications are
				// requested on every call-service characteristic; onCharacteristicStatus sets the
				// flags again when enabling completes.
				pendingData = null;
				characteristicEnabled = false;
				indicateEnabled = false;
				serviceType = GattServiceType.ALL;
				List<BluetoothGattCharacteristic> gattCharacteristics = BluetoothUUID.getCharacteristics(queueManager.getGatt(),
						GattServiceType.CALL_SERVICE);
				setNotify(null, gattCharacteristics);
				break;
			}

			case WAITING_TO_RECEIVE_DATA: {
				MessageLogger.log(this, "waiting to receive the measure data ...", 2);
				break;
			}

			// Any step not handled above cancels the connection through handleDisconnect with
			// CANCEL.
			default: {
				String message = "undefine next step:" + this.stepDescription();
				printLogMessage(getGeneralLogInfo(deviceId, message, LogMessageType.Warning_Message,null, true));
				this.handleDisconnect(DisconnectStatus.CANCEL);
			}
			}
		}
	}

	/**
	 * For RINGING, CallMessageEncoder turns the number into hex strings, and each one is converted
	 * to bytes and queued as its own write, in order; a null result is logged and nothing is sent.
	 * Any other state queues one fixed packet and ignores the number.
	 */
	private void sendCallMessage(String phoneNumber, PhoneState phoneState) {
		UUID serviceUUID = GattUuids.PEDOMETER_ANCS_SERVICE_UUID;
		UUID characUUID = GattUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
		PacketProfile profile = PacketProfile.PUSH_CALL_MESSAGE;
		PacketResponseType responseType =  PacketResponseType.RESPONSE_CALL_MESSAGE;
		if (phoneState == PhoneState.RINGING) {
			List<String> packets = CallMessageEncoder.encodeCallPackets(phoneNumber);
			if (null == packets) {
				String message = "Warning,failed to send telephony call message to device..reason call message"
						+ packets;
				MessageLogger.log(this, message, 1);
				return;
			} else {
				for (String key : packets) {
					byte[] pendingData = ByteFormatter.hexToBytes(key.toCharArray());
					addWriteTask(pendingData, serviceUUID, characUUID, 2, profile, responseType);
				}
			}
		} else {
			 byte[] bytes = new byte[]{ 0x01, 0x04, 0x01, 0x02, 0x00, 0x03 };
			 addWriteTask(bytes, serviceUUID, characUUID, 2, profile, responseType);
		}
		// Called once after all packets are queued, not once per packet.
		this.sendNextStep();;
	}
	
	
	/**
	 * Synchronized on the worker, so concurrent callers such as push handling and the callback's
	 * reply writes cannot interleave their queue-then-send pairs.
	 */
	synchronized void sendPacket(byte[] data, boolean packetDone,PacketProfile packetProfile, PacketResponseType responseType) {
		UUID serviceUUID = GattUuids.PEDOMETER_ANCS_SERVICE_UUID;
		UUID characUUID = GattUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
		addWriteTask(data, serviceUUID, characUUID, 2, packetProfile, responseType);
		this.sendNextStep();;
	}
	

	/***
	 * 发送推送消息到设备
	 * @param pushCommand
	 */
	synchronized private void handlePushCommand(PushCommand pushCommand) {
		PacketProfile packetProfile = pushCommand.getPacketProfile();
		// Unsupported profiles are reported to the protocol manager as failures with code 8.
		// Supported profiles other than ANCS and call messages write nothing.
		if (ProtocolManager.isPushSupported(protocol, serviceType, packetProfile)) {
			if (PacketProfile.PUSH_ANCS_MESSAGE == packetProfile) {
				if (!characteristicEnabled) {
					printLogMessage(getGeneralLogInfo(deviceId,
							"no permission to send ancs message to device,characteristic no enable...", LogMessageType.Warning_Message,null, true));
					return;
				}
				this.sendPacket(pushCommand.getData(), true, packetProfile, PacketResponseType.RESPONSE_CALL_MESSAGE);
			} else if (PacketProfile.PUSH_CALL_MESSAGE == packetProfile) {
				if (!characteristicEnabled) {
					printLogMessage(getGeneralLogInfo(deviceId,
							"no permission to send call message to device,characteristic no enable...", LogMessageType.Warning_Message,null, true));
					return;
				}
				// The call number and phone state come from the command's PhoneStateMessage.
				PhoneStateMessage callMessage = pushCommand.getPhoneStateMessage();
				sendCallMessage(callMessage.getCallNumber(), callMessage.getPhoneState());
			}
		} else {
			String message = "no permission to write push command to device with protocol =" + protocol;
			printLogMessage(getPrintLogInfo(message, 1));
			protocolManager().onPushFailure(deviceId, packetProfile, 8);
		}
	}

	/**
	 * connectState is updated first, so onPushCommand sees the new state. A failure or disconnect
	 * always marks the caller service UNAVAILABLE. When it happens while SYNCING during
	 * CONNECT_DEVICE or SET_INDICATE_FOR_CHARACTERISTICS, the method returns without notifying
	 * state listeners. Otherwise only the three states checked below are passed on with the device
	 * address.
	 */
	void onConnectStateChanged(DeviceConnectState state) {
		updateConnectState(state);
		if (DeviceConnectState.CONNECTED_FAILED == state || DeviceConnectState.DISCONNECTED == state) {
			if (this.callbackHandler() != null) {
				this.callbackHandler().onCallerServiceStateChanged(deviceId, CallerServiceState.UNAVAILABLE);
			}

			if (workerStatus == WorkerStatus.SYNCING) {
				boolean discoveredTimeout = (currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS
						|| currentStep == ConnectStep.CONNECT_DEVICE);
				if (discoveredTimeout) {
					return;
				}
			}
		}
		if (DeviceConnectState.CONNECTED_SUCCESS == state || DeviceConnectState.DISCONNECTED == state
				|| DeviceConnectState.CONNECTED_FAILED == state) {
			if (callbackHandler() != null) {
				callbackHandler().onDeviceConnectStateChanged(this.getDeviceAddress(), state, this);
			}
		}
	}

	/**
	 * Resetting reconnectCount here lets a later onReconnect start again from zero attempts. The
	 * enable flag is cleared and UNAVAILABLE is sent only when a callback handler exists. CANCEL
	 * and any status other than REQUEST are recorded through updateStatus.
	 */
	void handleDisconnect(DisconnectStatus status) {
		super.resetState();
		this.connectedByDevice = false;
		reconnectCount = 0;
		if (characteristicEnabled) {
			if (this.callbackHandler() != null) {
				characteristicEnabled = false;
				this.callbackHandler().onCallerServiceStateChanged(deviceId, CallerServiceState.UNAVAILABLE);
			}
		}

		if (DisconnectStatus.REQUEST != status) {
			this.updateStatus(status);
		}
	}

	@Override
	public String getDeviceId() {
		return deviceId;
	}

	@Override
	protected void onServicesDiscovered(GattEventListener listener) {
	}

	@Override
	protected void onCharacteristicChanged(GattEventListener listener) {

	}

	@Override
	protected void onCharacteristicWrite(GattEventListener listener) {

	}

	@Override
	public void setProcessCallback(ProcessResultCallback callback) {
		this.processCallback = callback;
	}

	@Override
	public void onPushCommand(PushCommand command) {
		// Commands with no profile are dropped without a result. When not connected, the protocol
		// manager gets failure code 7 and nothing is written.
		if (null != command && command.getPacketProfile() != null) {
			printLogMessage(getPrintLogInfo("on push command notify with obj >>" + command.toString(), 3));
			if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {
				this.handlePushCommand(command);
			} else {
				this.protocolManager().onPushFailure(deviceId, command.getPacketProfile(), 7);
			}
		}
	}
	
	@Override
	public void connectDevice(BluetoothDevice bluetoothDevice, Queue queue, boolean autoReconnect,WorkerStatus workerStatus) {
		// Accepted only while FREE and given a device with an address and a queue; any rejected
		// request is only logged. An accepted request stores the device and autoReconnect for
		// onReconnect and resets write and enable state.
		if (WorkerStatus.FREE != this.workerStatus) {
			String message = "failed to send connect device request,status error=" + this.workerStatus;
			printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), message, LogMessageType.Warning_Message,null, false));
		} else if (null == bluetoothDevice || null == bluetoothDevice.getAddress() || null == queue) {
			String message = "failed to send connect device request with BluetoothDevice=" + bluetoothDevice;
			printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), message, LogMessageType.Warning_Message,null, false));
		} else {
			serviceType = GattServiceType.CALL_SERVICE;
			this.autoReconnect = autoReconnect;
			this.pendingData = null;
			this.indicateEnabled = false;
			this.bluetoothDevice = bluetoothDevice;
			deviceProtocolType = ProtocolType.valueOf(deviceInfo.getProtocolType());
			connectedByDevice = true;
			characteristicEnabled = false;
			super.connect(bluetoothDevice.getAddress(), queue, connectCallback, workerStatus);
		}
		
	}


	@Override
	public void connectDevice(String bluetoothAddress, Queue queue, WorkerStatus workStatus) {
		// Same FREE check, with the address validated by BluetoothAdapter.checkBluetoothAddress.
		// Clearing connectedByDevice makes a retry go through this overload; autoReconnect is left
		// unchanged.
		if (WorkerStatus.FREE != this.workerStatus) {
			String message = "failed to send connect device request,status error=" + this.workerStatus;
			printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), message, LogMessageType.Warning_Message,null, false));
		} else if (!BluetoothAdapter.checkBluetoothAddress(bluetoothAddress) || null == queue) {
			String message = "failed to send connect device request with address=" + bluetoothAddress;
			printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), message, LogMessageType.Warning_Message,null, false));
		} else {
			serviceType = GattServiceType.CALL_SERVICE;
			this.pendingData = null;
			this.indicateEnabled = false;
			connectedByDevice = false;
			characteristicEnabled = false;			
			deviceProtocolType = ProtocolType.valueOf(deviceInfo.getProtocolType());
			super.connect(bluetoothAddress, queue, connectCallback, workStatus);
		}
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
