/*
 * Receives GATT events for one WifiConfigConnection and drives its step machine by setting the
 * owner's package-private fields and calling handleStep. Service discovery picks the protocol and
 * starts the steps. A finished read or indication enable advances them, each write acknowledgement
 * pulls the next SSID or password chunk, and a 0x81 reply from the device ends configuration. A
 * disconnect either completes a stop, completes the waiting-for-disconnect step, or is reported as
 * abnormal and retried.
 */
package com.calrovia.ble.connect.device;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.call.ByteFormatter;

import java.util.UUID;

class WifiConfigCallback extends ConnectCallback{
	final WifiConfigConnection owner;

	WifiConfigCallback(WifiConfigConnection connection) {
		super();
		this.owner = connection;
	}

	@Override
	public void onServicesDiscovered(ServicesDiscoveredEvent event) {
		// Only the first service UUID is kept, and every chunk write later uses it; an empty list
		// makes get(0) throw.
		owner.serviceUuid = event.getServiceUuids().get(0);
		owner.protocolType = ProtocolManager.getInstance().getProtocolType(
				event.getServices());
		
		// A null protocol type means the discovered services matched no known protocol, so the
		// connection is cancelled instead of advancing.
		if (owner.protocolType != null) {
			owner.deviceInfo.setProtocolType(owner.protocolType.toString());
			owner.onConnectState( DeviceConnectState.CONNECTED_SUCCESS);
			MessageLogger.log(this,
					"current discovered service-" + owner.serviceUuid
							+ " ;protocol type-" + owner.protocolType,
					3);
			owner.handleStep(owner.nextStep());
		} else {
			MessageLogger.log(this,
					"Error,failed to get device protocol..." + event.getServices().toString(), 1);
			owner.resetConnection(DisconnectStatus.CANCEL);
		}
	}

	@Override
	public void onKeepAlive(String address) {
		if (owner.handler != null) {
			// Removing the task before posting it again keeps a single pending timeout, so each
			// keep-alive restarts the full 70 s window.
			owner.handler.removeCallbacks(owner.timeoutTask);
			owner.handler.postDelayed(owner.timeoutTask,
					70000L);
		}
	}

	@Override
	public void onCharacteristicStatusChanged(CharacteristicStatus event,
			boolean isNotifySource, UUID serviceUuid, UUID characteristicUuid) {
		if (CharacteristicStatus.READ_DONE == event) {
			owner.handleStep(owner.nextStep());
		} else if (CharacteristicStatus.ENABLE_DONE == event) {
			owner.indicateEnabled = true;
			// The flag is set on any enable, but the steps advance only from the indicate step, so
			// a late enable cannot skip a step.
			if (ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS == owner.connectStep) {
				owner.handleStep(owner.nextStep());
			}
		}
	}

	@Override
	public void onConnectStateChanged(String deviceKey, DeviceConnectState state) {
		owner.onConnectState(state);
		if (DeviceConnectState.DISCONNECTED == state) {
			if (owner.isStopping()) {
				owner.resetConnection(DisconnectStatus.REQUEST);
				owner.disconnectGatt() ;
			} else if (owner.connection != null) {
				owner.closeGatt();
				// Only an active configuration reacts here. In WAITING_FOR_DISCONNECT the drop is
				// expected and handleStep completes that step; in any other step the drop is
				// reported as abnormal and retried.
				if (WorkerStatus.CONFIG_WIFI_PASSWORD == owner.workerStatus) {
					if (ConnectStep.WAITING_FOR_DISCONNECT == owner.connectStep) {
						owner.handleStep(owner.connectStep);
					} else {
						DisconnectReporter.getInstance().report(
								owner.address,
								LogMessageType.Abnormal_Disconnect,
								true, owner.getStateDescription(), null);
						owner.reconnect();
					}
				}
			}
		}

	}

	@Override
	public void onDataChanged(UUID serviceUuid, UUID characteristicUuid,
			byte[] data) {
		owner.handleData(serviceUuid, characteristicUuid,
				data);
		owner.onWriteCompleted();
	}

	@Override
	public void onDataWritten(UUID serviceUuid, UUID characteristicUuid, byte[] data, PacketResponseType responseType) {
		owner.writeNextWifiChunk();
	}

	@Override
	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid,
			byte[] data) {
		// data[0] is read without a length check, so an empty array throws; a 0xA0 reply is only
		// logged.
		if (data[0] == (byte) 0xA0) {
			MessageLogger.log(this, "receive push data(0xa0) password—"+ByteFormatter.formatBytes(data), 3);
		}else if (data[0] == (byte) 0x81) {
			// A second byte of 0x00 means success, and any other value is failure code 27.
			// notifyConfigResult frees the worker first, so the resetConnection below reports no
			// extra failure.
			if (data[1] == 0x00) {
				owner.notifyConfigResult(owner.deviceInfo,DeviceConfigState.CONFIG_SUCCESS, 0);
			} else {
				owner.notifyConfigResult(owner.deviceInfo,DeviceConfigState.CONFIG_FAILURE, 27);
			}
			owner.resetConnection(DisconnectStatus.CANCEL);
		}
	}
}
