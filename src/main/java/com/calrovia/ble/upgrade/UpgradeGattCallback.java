/*
 * Receives GATT events for an Upgrader during a firmware update and drives its step machine
 * through the upgrader's fields and handleStep. Discovery checks that the services are supported
 * and fixes the protocol to UPGRADE. A finished indication change advances to the first command
 * step. Replies on the DFU service set acceptance flags and run the current step again only when
 * it is the step waiting for that reply. A drop that is not part of a stop starts a reconnect.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.util.UuidFormatter;

import java.util.UUID;

class UpgradeGattCallback extends ConnectCallback {
	final Upgrader upgrader ;
	UpgradeGattCallback(Upgrader upgrader) {
		super();
		this.upgrader = upgrader ;
	}

	@Override
	public void onConnectStateChanged(String address,
									  DeviceConnectState connectState) {
		upgrader.setConnectState(connectState);

		if (DeviceConnectState.DISCONNECTED == connectState) {
			if (upgrader.isStopping()) {
				upgrader.resetConnection(DisconnectStatus.REQUEST);
				upgrader.disconnectGatt() ;
			} else if (upgrader.connection != null) {
				upgrader.reconnect();
			}
		}

	}

	@Override
	public void onServicesDiscovered(ServicesDiscoveredEvent event) {
		upgrader.discovering = false;
		String serviceName = UuidFormatter.format(event.getServices()) ;
		// Unsupported services cancel the connection before any step runs.
		if (!ProtocolManager.getInstance().isSupported(event.getServices())) {
			String note = "failed to upgrade device,unsupported service=" + serviceName;
			upgrader.printLogMessage(upgrader.getGeneralLogInfo(upgrader.address, note, LogMessageType.Warning_Message, null, true));
			upgrader.resetConnection(DisconnectStatus.CANCEL);
			return;
		}
		upgrader.protocolType = ProtocolType.UPGRADE ;
		upgrader.setConnectState(DeviceConnectState.CONNECTED_SUCCESS);
		upgrader.handleStep(upgrader.nextStep());
	}

	@Override
	public void onCharacteristicStatusChanged(CharacteristicStatus event,
											  boolean isNotifySource, UUID serviceUuid, UUID characteristicUuid) {

		// A finished disable advances at once; a finished enable goes through the checks below.
		if (CharacteristicStatus.DISABLE_DONE == event) {
			upgrader.handleStep(upgrader.nextStep());
		} else if (CharacteristicStatus.ENABLE_DONE == event) {
			upgrader.indicateEnabled = true;
			if (upgrader.protocolType == ProtocolType.UPGRADE) {
				if (upgrader.indicateEnabled == false) {
					return;
				}
				// Only the indicate step moves on, and the new step runs only if it is the
				// expected command step. For example, if nextStep returns WRITE_START_DFU_COMMAND
				// after SET_INDICATE_FOR_CHARACTERISTICS, that command is sent; any other next
				// step is recorded and left waiting.
				if (upgrader.connectStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
					upgrader.connectStep = upgrader.nextStep();
				}
				if (upgrader.connectStep == ConnectStep.WRITE_START_DFU_COMMAND) {
					upgrader.handleStep(upgrader.connectStep);
				}
			} else {
				// Outside the UPGRADE protocol, charReady must also be true before moving on.
				if (upgrader.indicateEnabled == false || upgrader.charReady == false) {
					return;
				}
				if (upgrader.connectStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
					upgrader.connectStep = upgrader.nextStep();
				}
				if (upgrader.connectStep == ConnectStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
					upgrader.handleStep(upgrader.connectStep);
				}
			}
		}
	}

	@Override
	public void onKeepAlive(String address) {
	}

	@Override
	public void onDataChanged(UUID serviceUuid, UUID characteristicUuid,
							  byte[] data) {
	}

	@Override
	public void onDataWritten(UUID serviceUuid, UUID characteristicUuid,
							  byte[] data, PacketResponseType responseType) {
		// Events that lack either UUID are ignored.
		if (serviceUuid == null || characteristicUuid == null)
			return;
		if (serviceUuid.equals(GattUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
			if (upgrader.getWriteQueue(false) != null) {
				// 处理微信相关WriteQueue
				upgrader.onWriteCompleted();
			}
		} else if (serviceUuid.equals(GattUuids.DEVICE_DFU_SERVICE_UUID)) {
			// Acknowledged DFU writes go to handleDfuData with the written bytes and the
			// characteristic.
			upgrader.handleDfuData(data,characteristicUuid);
		}

	}

	@Override
	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid,
							   byte[] data) {
		if (serviceUuid == null || characteristicUuid == null)
			return ;
		if (serviceUuid.equals(GattUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
			// 微信相关协议数据接收
			upgrader.dataHandler.receive(characteristicUuid, data);
		} else if (serviceUuid.equals(GattUuids.DEVICE_DFU_SERVICE_UUID)) {
			// data[0] is read without a length check, and a 0x10 reply must also carry a second
			// byte.
			MessageLogger.log(this, "Receive Dfu command Data:" + ByteFormatter.toHexString(data), 1);
			// The replies below set this when the current step should run again; a single
			// handleStep call follows.
			boolean update = false ;
			if (data[0] == 0x10) {
				if (data[1] == 0x01) {//开始升级命令ok回复
					// The flag is set even when the current step is a different one, in which case
					// nothing runs now.
					upgrader.initAccepted = true ;
					if (upgrader.connectStep != ConnectStep.WRITE_INIT_DFU_COMMAND)
						return ;
					update = true ;
				}else if(data[1] == 0x03){//发送校验命令ok回复
					upgrader.validateAccepted = true ;
					if (upgrader.connectStep != ConnectStep.WRITE_VALIDATE_FIRMWARE_COMMAND)
						return ;
					update = true ;
				}else if(data[1] == 0x04){//重启命令回复
					// This reply advances to the next step directly and leaves update false.
					upgrader.handleStep(upgrader.nextStep());
				}
			}else if(data[0] == 0x11){//dfu push接收ok
				upgrader.dataRequested = true ;
				// The data request resets the offset to 0 and runs the file step again only when
				// pending data remains. For example, with two chunks pending during
				// WRITE_FILE_DATA_TO_DEVICE, that step runs again.
				upgrader.dataOffset = 0 ;
				if (upgrader.connectStep != ConnectStep.WRITE_FILE_DATA_TO_DEVICE) {
					return ;
				}else{
					if (upgrader.pendingData.size()>0) {
						update = true ;
					}
				}
			}
			if (update) {
				upgrader.handleStep(upgrader.connectStep);
			}
		}

	}

}
