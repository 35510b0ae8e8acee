package com.calrovia.ble.connect.device;

import com.calrovia.ble.b.a.PacketData;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.connect.wechat.DataPackage;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.parser.ParseListener;
import com.calrovia.ble.state.ConnectStep;

import java.util.Collection;

/**
 * The A6 frames a PairingController's device sends, joined by its PacketAssembler. The login
 * request carries the device's key (bytes 2 to 7): the device id is that key XOR the MAC address,
 * and the key goes back in the auth response. An ack frame ends the resend of the packet it
 * answers and sends the next one; its state (1 accepted, 2 refused; after four bytes, as the sync
 * session's PacketHandler reads it) is the device's answer to the
 * step's packet: the register, bind, user info and unbind results the flow then reads.
 */
class PairingBleCallback implements ParseListener {

	final PairingController controller;

	PairingBleCallback(PairingController controller) {
		this.controller = controller;
	}

	@Override
	public void onResult(String macAddress, Object result) {
	}

	@Override
	public void onLoginRequest(String macAddress, PacketData packet) {
		if (!packet.isVerified()) {
			controller.printLogMessage(controller.getPrintLogInfo("failed to receive auth request packet, crc error", 1));
			controller.sendBindAck(false);
			return;
		}
		controller.bindKey = packet.getData().substring(4, 16);
		controller.deviceInfo.setDeviceId(controller.xorWithMacAddress(controller.bindKey, controller.macAddress));
		controller.authRequired = true;
		if (ConnectStep.RECEIVE_AUTH == controller.currentFlow) {
			controller.sendBindAck(true);
		} else {
			controller.bindNoticePending = true;
		}
	}

	@Override
	public void onAckData(String macAddress, PacketData packet) {
		controller.cancelResend();
		int state = Integer.parseInt(packet.getData().substring(8), 16);
		ConnectStep step = controller.currentFlow;
		controller.printLogMessage(controller.getGeneralLogInfo(macAddress, "receive ack state=" + state + " at " + step,
				LogMessageType.Warning_Message, null, true));
		if (step == null) {
			return;
		}
		switch (step) {
			case WRITE_REGISTER:
				controller.registerResult = state;
				break;
			case WRITE_BIND_NOTICE:
			case WRITE_USER_INFO:
				controller.bindResult = state;
				break;
			case WRITE_UNBIND_NOTICE:
				controller.unbindResult = state;
				break;
			default:
				if (state != 1) {
					// the device did not take the packet: it goes again
					controller.sendQueuedPacket((DataPackage) controller.pendingWrites.peek());
					return;
				}
				break;
		}
		controller.pendingWrites.poll();
		controller.sendQueuedPacket((DataPackage) controller.pendingWrites.peek());
		if (ConnectStep.WRITE_AUTH_RESPONSE == step) {
			controller.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
			controller.runFlow(controller.nextFlow());
		} else if (ConnectStep.WRITE_REGISTER == step || ConnectStep.WRITE_BIND_NOTICE == step
				|| ConnectStep.WRITE_USER_INFO == step || ConnectStep.WRITE_UNBIND_NOTICE == step) {
			// the next step is the one that reads the device's answer
			controller.nextFlow();
			controller.advanceFlow();
		}
	}

	@Override
	public void onIncompleteFrames(String macAddress, Collection packets) {
		controller.printLogMessage(controller.getPrintLogInfo("incomplete frames " + packets, 1));
	}
}
