/*
 * Turns GATT events for one WechatSession into steps of its connect flow, reading and writing the
 * session's package-private fields directly. Service discovery sends the opening command.
 * Indication and write completions advance currentStep when the matching handshake flag is already
 * set, and notifications go to the session's packet handler. An unexpected disconnect either
 * releases the GATT and returns the worker to FREE with a delayed timeoutTask, or gives up and
 * hands the device back for scanning.
 */
package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.connect.ConnectCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class WechatWeightScaleCallback extends ConnectCallback
{
	final WechatSession worker;

	WechatWeightScaleCallback(WechatSession worker)
	{
		this.worker = worker;
	}

	@Override
	public void onCharacteristicStatusChange(CharacteristicStatus status, boolean queueFinished, UUID serviceUuid, UUID characterUuid)
	{
		// ENABLE_DONE and the auth request can arrive in either order. This branch advances only
		// if the auth reply was already sent; otherwise handleResponseHex advances later.
		// WRITE_AUTH_RESPONSE is also accepted as the next step here.
		if (CharacteristicStatus.DISABLE_DONE == status)
		{
			ConnectStep step = worker.getNextStep();
			worker.handleNextFlow(step);
		}
		else if (CharacteristicStatus.ENABLE_DONE == status)
		{
			worker.indicateEnabled = true;
			if (worker.responseReceived && worker.currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS)
			{
				worker.currentStep = worker.getNextStep();
				if (worker.currentStep == ConnectStep.WRITE_AUTH_RESPONSE || worker.currentStep == ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT)
					worker.handleNextFlow(worker.currentStep);
			}
		}

	}

	@Override
	public void onConnectionStateChanged(String macAddress, DeviceConnectState status)
	{
		// The state reaches the session first.
		worker.notifyConnectState(status);
		if (DeviceConnectState.DISCONNECTED == status)
		{
			// A manual disconnect only resets, and a refused resume gives up and reports
			// onResumeScan.
			if (worker.isManualDisconnect())
			{
				worker.finishDisconnect(DisconnectStatus.REQUEST);
				worker.resetState();
				return;
			}
			if (!worker.tryResumeScan(3, 2))
			{
				String logContent = "resume scan device[" + worker.macAddress + "] ;lastCacheTime:" + worker.getLastCacheTime();
				worker.printLogMessage(worker.getGeneralLogInfo(worker.macAddress, logContent, LogMessageType.Cancel_Reconnect, null, true));
				worker.finishDisconnect(DisconnectStatus.REQUEST);
				worker.resetState();
				worker.getCallback().onResumeScan( worker.deviceInfo, worker);
				return;
			}
			// When neither applies and a GATT is still held, it is released, reported as an
			// abnormal disconnect and the worker goes FREE with timeoutTask scheduled 5000 ms
			// later.
			if (worker.bluetoothGatt != null)
			{
				worker.releaseGatt();
				DisconnectReporter.getInstance().report(worker.macAddress, LogMessageType.Abnormal_Disconnect, true, worker.getLogDetail(), null);
				worker.workerStatus = WorkerStatus.FREE;
				worker.handler.postDelayed(worker.timeoutTask, 5000);
			}
		}
	}

	@Override
	public void onClearCache(String macAddress)
	{
		worker.clearCache();
	}

	@Override
	public void onServicesDiscovered(ServicesDiscoveredEvent service)
	{
		// Sets the protocol type, then writes the single opening command with the response type
		// from the queue builder.
		worker.protocolType = ProtocolType.WECHAT_WEIGHT_SCALE;
		List<String> commands = new ArrayList<String>();
		commands.add("FEC8");
		worker.sendPackets(commands, worker.queueBuilder.getResponseType());
	}

	@Override
	public void onCharacteristicWritten(UUID serviceUuid, UUID characterUuid, byte[] data, PacketResponseType type)
	{
		if (serviceUuid.equals(GattUuids.PEDOMETER_SERVICE_UUID_WECHAT))
		{
			// During the auth-response step each finished write sends the next pending packet.
			// Once none is pending the step moves on, and the init step runs here only if the init
			// request was already answered. In any other step the queue simply keeps sending.
			if (worker.currentStep == ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT)
			{
				if (worker.getPendingPacket(false) != null)
				{
					worker.sendNextPacket();
				}
				else
				{
					worker.currentStep = worker.getNextStep();
					if (worker.initAcknowledged && worker.currentStep == ConnectStep.WRITE_INIT_RESPONSE_FOR_WECHAT)
						worker.handleNextFlow(worker.currentStep);
				}
			}
			else
				worker.sendNextPacket();
		}
	}

	@Override
	public void onCharacteristicChanged(UUID serviceUuid, UUID characterUuid, byte[] receivedData)
	{
		if (serviceUuid.equals(GattUuids.PEDOMETER_SERVICE_UUID_WECHAT))
		{
			// Only notifications from the pedometer service reach the handler that connect builds
			// for each connection.
			worker.wechatPacketHandler.parseData(characterUuid, receivedData);
		}
	}

	@Override
	public void onCharacteristicRead(UUID serviceUuid, UUID characterUuid, byte[] receivedData)
	{
		if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid))
		{
			// Device info reads are stored by the session, then the queue continues.
			worker.handleDeviceInfo(serviceUuid, characterUuid, receivedData);
			worker.sendNextPacket();
		}
	}
}
