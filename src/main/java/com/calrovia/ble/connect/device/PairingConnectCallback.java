package com.calrovia.ble.connect.device;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.protocol.parse.DataParser;
import com.calrovia.ble.state.ConnectStep;

import java.util.UUID;

/**
 * The GATT events of one PairingController's connection, handed into its pairing flow: the found
 * services start the flow, finished reads and indications move it on, what the device notifies
 * goes to the controller's packet assembler, and every finished write lets the flow look at the
 * device's answers (advanceFlow). A link lost while pairing is opened again (retryConnect).
 */
class PairingConnectCallback extends ConnectCallback {

	/** How long a written packet waits for the device's ack before it is sent again. */
	private static final long RESEND_DELAY_MS = 3000L;

	final PairingController controller;

	PairingConnectCallback(PairingController controller) {
		this.controller = controller;
	}

	@Override
	public void onServicesDiscovered(ServicesDiscoveredEvent event) {
		controller.runFlow(controller.nextFlow());
	}

	@Override
	public void onConnectStateChanged(String address, DeviceConnectState state) {
		if (DeviceConnectState.DISCONNECTED == state && WorkerStatus.PAIRING == controller.workerStatus
				&& !controller.isDisconnectRequested()) {
			// what was written on the lost link is dropped: the new link starts the steps again
			controller.clearConnection();
			controller.cancelResend();
			controller.clearPendingOperations();
			controller.pendingWrites.clear();
			controller.retryConnect();
		} else if (DeviceConnectState.CONNECTED_FAILED == state) {
			controller.onConnectStateChanged(state);
			controller.finishPairing(DisconnectStatus.CANCEL, PairResult.FAIL);
		} else {
			controller.onConnectStateChanged(state);
		}
	}

	@Override
	public void onCharacteristicStatusChanged(CharacteristicStatus status, boolean success, UUID serviceUuid, UUID characteristicUuid) {
		ConnectStep step = controller.currentFlow;
		if (CharacteristicStatus.READ_DONE == status
				&& (ConnectStep.READ_DEVICE_INFO == step || ConnectStep.READ_FEATURE_INFO == step)) {
			controller.runFlow(controller.nextFlow());
		} else if (CharacteristicStatus.ENABLE_DONE == status && ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS == step) {
			controller.runFlow(controller.nextFlow());
		}
	}

	@Override
	public void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		if (GattUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristicUuid)) {
			controller.deviceFeature = DataParser.parseFeature(value);
			controller.printLogMessage(controller.getGeneralLogInfo(controller.macAddress, "R<<feature<< " + ByteFormatter.toHexString(value)
					+ ",feature=" + controller.deviceFeature, LogMessageType.Read_Character, null, true));
		} else {
			controller.handleCharacteristicRead(serviceUuid, characteristicUuid, value);
		}
	}

	@Override
	public void onCharacteristicChanged(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
		controller.packetCodec.receiveData(characteristicUuid, value);
	}

	@Override
	public void onCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, byte[] value, PacketResponseType responseType) {
		// A written data packet is sent again unless the device acks it in time; acks are not.
		if (!GattUuids.DEVICE_A6_WRITE_ACK_UUID.equals(characteristicUuid)) {
			controller.handler.removeCallbacks(controller.cancelResendTask);
			controller.handler.postDelayed(controller.cancelResendTask, RESEND_DELAY_MS);
		}
		controller.advanceFlow();
	}
}
