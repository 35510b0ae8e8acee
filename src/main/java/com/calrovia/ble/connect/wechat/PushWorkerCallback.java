/*
 * Turns one PushMessageWorker's connection events into worker actions. After service discovery it
 * picks the protocol, stores the characteristics to enable and runs the next step; when the ANCS
 * service's characteristic is enabled it marks the worker connected and the caller service
 * available. Data received on that service is either answered with packets written back or parsed
 * and handed to the protocol manager. Each finished write either sends the next pending packet or
 * reports the call push as succeeded. It reads and sets the worker's package-level fields
 * directly, so both classes share that state.
 */
package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.message.MultiPacketSplitter;
import com.calrovia.ble.message.response.ResponseParser;
import com.calrovia.ble.util.BluetoothUUID;
import com.calrovia.ble.call.ByteFormatter;

import java.util.Queue;
import java.util.UUID;

class PushWorkerCallback extends ConnectCallback {
	final PushMessageWorker ownerWorker;

	PushWorkerCallback(PushMessageWorker worker) {
		this.ownerWorker = worker;
	}

	/**
	 * indicateEnabled is set for any service, but only the ANCS service lets pushes through by
	 * setting characteristicEnabled and reporting CONNECTED_SUCCESS.
	 */
	@Override
	public void onCharacteristicStatus(CharacteristicStatus enableStatus, boolean enable, UUID serviceUUID,
			UUID characteristicUUID) {
		if (CharacteristicStatus.ENABLE_DONE == enableStatus) {
			ownerWorker.indicateEnabled = true;
			if (serviceUUID.equals(GattUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
				ownerWorker.characteristicEnabled = true;
				ownerWorker.currentStep = ConnectStep.WAITING_TO_RECEIVE_DATA;
				ownerWorker.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
				if (ownerWorker.callbackHandler() != null) {
					ownerWorker.callbackHandler().onCallerServiceStateChanged(ownerWorker.deviceId, CallerServiceState.AVAILABLE);
				}
			}
		}
	}

	@Override
	public void onProtocolParsed(ServicesDiscoveredEvent event) {
		// The timer is stopped before either branch, whether or not the protocol parses.
		ownerWorker.stopTimeoutTimer();
		ownerWorker.protocol = ProtocolManager.getInstance().getProtocolType(event.getServiceUuids());
		if (ownerWorker.protocol != null && ownerWorker.protocol != ProtocolType.UNKNOWN) {
			// Example: a device declared WECHAT_PEDOMETER whose services parse as A5 gets its
			// protocol queue rebuilt for A5 before the enable queue is set.
			if ((ProtocolType.WECHAT_CALL_PEDOMETER == ownerWorker.deviceProtocolType
					|| ProtocolType.WECHAT_PEDOMETER == ownerWorker.deviceProtocolType)
					&& ProtocolType.A5 == ownerWorker.protocol) {
				ownerWorker.protocolQueue = QueueBuilder.buildProtocolQueue(ownerWorker.protocol);
				MessageLogger.log(this, "Warning,reset the protocol process queue  >>>>", 3);
			}
			Queue tempPending = BluetoothUUID.getEnableQueue(event.getGatt(), ownerWorker.protocol);
			ownerWorker.queueManager.setEnableQueue(tempPending);

			String message = "protocol=" + ownerWorker.protocol + "; enable list{"
					+ BluetoothUUID.queueToString(tempPending) + "}";
			ownerWorker.printLogMessage(ownerWorker.getGeneralLogInfo(ownerWorker.deviceId, message,
					LogMessageType.Data_Parse,null, true));
			ConnectStep nextStep = ownerWorker.nextStep();
			ownerWorker.executeStep(nextStep);
		} else {
			String message = "failed to parse device's protocol,services="
					+ (event.getServices() == null ? "null" : event.getServices().toString());
			ownerWorker.printLogMessage(ownerWorker.getGeneralLogInfo(ownerWorker.deviceId, message,
					LogMessageType.Warning_Message,null, true));
			// A null or UNKNOWN protocol cancels the connection, and handleDisconnect records the
			// CANCEL status.
			ownerWorker.handleDisconnect(DisconnectStatus.CANCEL);
		}
	}

	@Override
	public void onReconnectRequested(String deviceMac) {
		// Only prepares the worker; no connection is started here.
		ownerWorker.prepareReconnect();
	}

	@Override
	public void onDeviceStateChanged(String mac, DeviceConnectState state) {
		// The worker's own state handling runs first. An unexpected disconnect with a GATT object
		// left is reported, and the worker is set to FREE so a later connectDevice is accepted;
		// timeoutTask then runs after 5000 ms.
		ownerWorker.onConnectStateChanged(state);
		if (DeviceConnectState.DISCONNECTED == state) {
			if (ownerWorker.isReleased()) {
				ownerWorker.handleDisconnect(DisconnectStatus.REQUEST);
				ownerWorker.disconnect();
			} else if (ownerWorker.bluetoothGatt != null) {
				ownerWorker.cancelTimeout();
				DisconnectReporter.getInstance().report(ownerWorker.deviceId, LogMessageType.Abnormal_Disconnect, true,
						ownerWorker.stepDescription(),null);
				ownerWorker.workerStatus = WorkerStatus.FREE;
				ownerWorker.handler.postDelayed(ownerWorker.timeoutTask, 5000);
			}
		}
	}

	@Override
	public void onDataReceived(UUID serviceUUID, UUID characUUID, byte[] value) {
		// Dispatches on the third byte, so value needs at least three bytes.
		if (serviceUUID.equals(GattUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
			// The & 0xFF makes the signed byte unsigned: (byte)0xA0 is -96, and -96 & 0xFF is 160,
			// which equals 0xA0.
			if ((value[2] & 0xFF) == 0xA0) {
				String message = "Receive data << " + ByteFormatter.toHexString(value) + " >> from：" + BluetoothUUID.uuidToString(characUUID);
				MessageLogger.log(this, message, 3);
				byte[] data = PacketCodec.createResponsePacket(value);
				ownerWorker.sendPacket(data, true, PacketProfile.PACKET_RESPONSE_COMMAND,PacketResponseType.RESPONSE_CALL_MESSAGE);
			} else if ((value[2] & 0xFF) == 0x04) {// data response from device;
				String message = "data:" + ByteFormatter.toHexString(value);
				MessageLogger.log(this, message, 3);
				byte[] pendingData = value;
				ownerWorker.protocolManager()
						.onDeviceResponse(ownerWorker.deviceId, ResponseParser.parse(pendingData));
			} else if ((value[2] & 0xFF) == 0xA1) {
				// Each split packet is written back in order; values with any other third byte are
				// ignored.
				byte[][] packets = MultiPacketSplitter.getInstance().split(value);
				System.err.println("response:" + packets);
				for (int i = 0; i < packets.length; i++) {
					System.err.println("response[" + i + "]:" + ByteFormatter.formatBytes(packets[i]));
					ownerWorker.sendPacket(packets[i], true, PacketProfile.PACKET_RESPONSE_COMMAND,PacketResponseType.RESPONSE_CALL_MESSAGE);
				}
			}
		}
	}

	@Override
	public void onWriteResult(UUID serviceUUID, UUID characUUID, byte[] value, PacketResponseType responseType) {
		if (serviceUUID.equals(GattUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
			// Once no packet is pending, success for PUSH_CALL_MESSAGE is reported after 600 ms
			// through CallMessageTask, or at once when the worker has no handler.
			Object[] pendingData = ownerWorker.getPendingPacket(false);
			if (null != pendingData) {
				ownerWorker.sendNextStep();
			} else if(null!=ownerWorker.handler){
				ownerWorker.handler.postDelayed(new CallMessageTask(this), 600);
			}else{
				ownerWorker.protocolManager().onPushSuccess(ownerWorker.deviceId, PacketProfile.PUSH_CALL_MESSAGE);
			}
		}
	}

	@Override
	public void onDeviceInfoRead(UUID service, UUID characteristic, byte[] value) {
		// Only device-information reads are stored and advance the step; other reads are ignored.
		if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(service)) {
			ownerWorker.handleDeviceInfo(service, characteristic, value);
			ownerWorker.sendNextStep();
		}
	}
}
