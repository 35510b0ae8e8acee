/*
 * Drives one BLE session with a scale that uses the frame protocol handled here. connect checks
 * the request and starts the GATT connection. WechatWeightScaleCallback reacts to GATT events, and
 * handleResponseHex answers each decoded frame by its type. Progress lives in currentStep, which
 * getNextStep advances through the queue built by QueueBuilder, and handleNextFlow performs what
 * each step needs. The auth reply and the indication setup can finish in either order, so
 * responseReceived, indicateEnabled and initAcknowledged record which half is done, and whichever
 * event comes second moves the step on.
 */
package com.calrovia.ble.connect.wechat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.push.CommandSender;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.core.device.DeviceRegistry;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.proto.PacketUtils;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.parser.CallMessageEncoder;
import com.calrovia.ble.config.callback.BaseCallback;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.gatt.callback.event.GattEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class WechatSession extends BaseConnectWorker
{
	/**
	 * Receives raw notification bytes from the callback; connect builds a new instance each time,
	 * bound to the broadcast ID and measureListener.
	 */
	CallMessageEncoder wechatPacketHandler;
	/**
	 * Set once the auth request frame has been answered and cleared when indications are enabled
	 * again; the callback reads it to decide whether ENABLE_DONE may advance the step.
	 */
	boolean responseReceived;
	/**
	 * Set once the init request has been answered and reset in connect; the callback runs the init
	 * step after the auth writes drain only if this is already true, otherwise the init-request
	 * handler runs it.
	 */
	boolean initAcknowledged;

	private ConnectCallback characteristicCallback = new WechatWeightScaleCallback(this);

	private BaseCallback measureListener = new WechatMeasureListener(this);

	ProtocolType protocolType;

	/**
	 * Performs the action for one connect step; a null step is ignored. READ_DEVICE_INFO is not
	 * acted on here but skipped by recursing into the following step, and any step without a case
	 * ends the session with CANCEL.
	 */
	void handleNextFlow(ConnectStep step)
	{
		if (step == null) return;
		switch (step)
		{

		case READ_DEVICE_INFO:
			handleNextFlow(getNextStep());
			break;
		case SET_INDICATE_FOR_CHARACTERISTICS:
			// Clears the pending packet and both handshake flags before enabling, so a reply from
			// an earlier attempt cannot advance the step.
			clearPendingOperations();
			responseReceived = false;
			indicateEnabled = false;
			enableIndications(null, queueBuilder.getResponseType());
			break;
		case WRITE_AUTH_RESPONSE_FOR_WECHAT:
		case WRITE_INIT_RESPONSE_FOR_WECHAT:
			// Both handshake write steps only push the next queued packet; onCharacteristicWritten
			// keeps sending until none is pending.
			sendNextPacket();
			break;
		case WAITING_TO_RECEIVE_DATA:
			MessageLogger.printMessage(this,"waiting to receive the measure data ...", 2);
			break;
		default:
			MessageLogger.printMessage(this,"Error,failed to handle next working flow..." + getLogDetail(), 3);
			finishDisconnect(DisconnectStatus.CANCEL);
			break;
		}
	}

	/**
	 * Stores the state first. On failure or disconnect it marks the caller service unavailable
	 * before forwarding the state itself. Only success, disconnect and failure are forwarded, so
	 * any other state is stored but not reported.
	 */
	void notifyConnectState(DeviceConnectState status)
	{
		updateConnectState(status);
		if (DeviceConnectState.CONNECTED_FAILED == status || (DeviceConnectState.DISCONNECTED == status))
		{
			if (null != getCallback())
			{
				getCallback().onCallerServiceStateChange(macAddress, CallerServiceState.UNAVAILABLE);
			}

			// -- special case: disconnected while still connecting or enabling indications during syncing,
			// skip the connect state callback.
			if (workerStatus == WorkerStatus.SYNCING
					&& (currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS || currentStep == ConnectStep.CONNECT_DEVICE))
			{
				return;
			}

		}
		if ((DeviceConnectState.CONNECTED_SUCCESS == status || DeviceConnectState.DISCONNECTED == status
				|| DeviceConnectState.CONNECTED_FAILED == status))
		{
			if (null != getCallback())
			{
				getCallback().onConnectStateChange(getDeviceKey(), status, this);
			}
		}

	}

	/**
	 * Always stops the timeout timer; a REQUEST status skips disconnectWith, leaving the close to
	 * the caller.
	 */
	void finishDisconnect(DisconnectStatus status)
	{
		super.stopTimeoutTimer();
		if (DisconnectStatus.REQUEST != status) disconnectWith(status);
	}

	/**
	 * Clears the reconnect bookkeeping and registers the MAC with the shared CommandSender, which
	 * parseWechatPacket later asks for pedometer user info under the same address.
	 */
	public WechatSession(String macAddress, LsDeviceInfo deviceInfo, Context context)
	{
		super(macAddress);
		super.initialize(macAddress, deviceInfo, context);
		reconnectCount = 0;
		cachedCommand = null;
		cachedDevice = null;
		CommandSender.getInstance().registerDevice(macAddress);
	}

	@Override
	public String getMacAddress()
	{
		return this.macAddress;
	}

	@Override
	public void sendPushCommand(PushCommand data)
	{

	}

	@Override
	public void disconnect()
	{
		// Unregisters the worker and stops the timer before closing; the final finishDisconnect
		// with REQUEST only stops the timer again and never calls disconnectWith.
		DeviceRegistry.getInstance().remove(this.macAddress);
		super.stopTimeoutTimer();
		resetState();
		/* please keep the order of the calling functions */
		super.closeConnection();
		finishDisconnect(DisconnectStatus.REQUEST);
	}

	/**
	 * After spaces are removed, characters 4 to 8 hold the total length, 12 to 16 the sequence
	 * number, and the payload starts at character 16. The length includes the 8 header bytes, so a
	 * length of 0x000C gives (12 - 8) * 2 = 8 payload hex characters, substring(16, 24).
	 */
	void handleResponseHex(String hex)
	{
		hex = hex.replace(" ", "");
		// 4长度，4类型
		int type = Integer.valueOf(hex.substring(8, 12), 16);
		Log.i("WeightScaleWorker", "type=" + type);
		// 2byte序列号
		String sn = hex.substring(12, 16);
		// 实际的数据
		int dataLength = Integer.valueOf(hex.substring(4, 8), 16);
		String realData = hex.substring(16, 16 + (dataLength - 8) * 2);
		List<String> packets = new ArrayList<String>();
		switch (type)
		{
		case 0x2711: // reply to the auth request
			packets = PacketUtils.hexPackets(sn);
			// An auth reply that builds no packets cannot be sent, so the session is cancelled
			// instead of waiting.
			if (null == packets || packets.size() <= 0)
			{
				finishDisconnect(DisconnectStatus.CANCEL);
				return;
			}
			sendPackets(packets, PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
			// Marks the auth half done; if indications are already on, this is the second event of
			// the pair and advances the step, otherwise ENABLE_DONE in the callback does it later.
			responseReceived = true;
			if (indicateEnabled && currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS)
			{
				currentStep = getNextStep();
				if (currentStep == ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) handleNextFlow(currentStep);
			}
			break;
		case 0x2712: // measurement data, parse and confirm
			// A data frame may arrive while the init write step is still current, so the step is
			// moved on first. The frame is parsed only in WAITING_TO_RECEIVE_DATA, and any other
			// step cancels the session.
			if (currentStep == ConnectStep.WRITE_INIT_RESPONSE_FOR_WECHAT) currentStep = getNextStep();
			if (currentStep == ConnectStep.WAITING_TO_RECEIVE_DATA)
			{
				parseWechatPacket(realData, sn);
				sendNextPacket();
			}
			else
			{
				finishDisconnect(DisconnectStatus.CANCEL);
			}
			break;
		case 0x2713: // reply to the init request
			// Success is reported as soon as the init request arrives, before the reply is built
			// or sent.
			notifyConnectState(DeviceConnectState.CONNECTED_SUCCESS);
			packets = PacketUtils.profilePackets(sn);
			if (null == packets || packets.size() <= 0)
			{
				finishDisconnect(DisconnectStatus.CANCEL);
				return;
			}
			// If the auth writes have already drained and the step is at the init write, the step
			// runs here; otherwise onCharacteristicWritten runs it once it sees this flag.
			initAcknowledged = true;
			sendPackets(packets, PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
			if (currentStep == ConnectStep.WRITE_INIT_RESPONSE_FOR_WECHAT) handleNextFlow(currentStep);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCharacteristicRead(GattEventListener listener)
	{

	}

	@Override
	protected void onCharacteristicWrite(GattEventListener listener)
	{

	}

	@Override
	protected void onDescriptorWrite(GattEventListener listener)
	{

	}

	@Override
	protected void reconnect()
	{
		// -- check bluetooth enabled
		BluetoothStateMonitor monitor = BluetoothStateMonitor.getInstance();
		if (!monitor.isBluetoothEnabled())
		{
			// Reconnecting needs Bluetooth on.
			String logInfo = getSupperLogInfo(macAddress, "failed to reconnect device,bluetooth status error..",
					LogMessageType.Reconnect_Message, null, false);
			printLogMessage(logInfo);
			return;
		}
		// When tryResumeScan(3, 2) refuses, the worker gives up, resets and hands the device back
		// through onResumeScan.
		if (!tryResumeScan(3, 2))
		{
			String logContent = "resume scan device[" + macAddress + "] ;lastCacheTime:" + getLastCacheTime();
			printLogMessage(getGeneralLogInfo(macAddress, logContent, LogMessageType.Cancel_Reconnect, null, true));
			finishDisconnect(DisconnectStatus.REQUEST);
			resetState();
			if (null != getCallback()) getCallback().onResumeScan( deviceInfo, this);
			return;
		}
		// A permitted attempt clears the cache, counts and reports the try, and rebuilds the step
		// queue from deviceInfo, so the new session restarts from its first step in SYNCING mode.
		// connect ignores the call unless workerStatus is FREE.
		clearCache();
		reconnectCount++;
		String logContent = "reconnect syncing device=" + this.deviceInfo.getBroadcastID() + " ; count=" + reconnectCount;
		MessageLogger.printMessage(this, logContent, 1);
		DisconnectReporter.getInstance().report(this.macAddress, LogMessageType.Reconnect_Message, true, logContent, null);
		// -- prepare
		Queue queue = QueueBuilder.build(deviceInfo);
		connect(macAddress, queue, WorkerStatus.SYNCING);
	}

	/**
	 * stop current thread work and release resources
	 */
	@Override
	protected void cancelConnection()
	{
		// Refuses while connected successfully or while Bluetooth is off. Otherwise it stops
		// scanning, drops the GATT and returns to FREE so connect accepts a new request, then
		// schedules timeoutTask on the handler 5000 ms later.
		if (DeviceConnectState.CONNECTED_SUCCESS == connectState)
		{
			String logMessage = "no permission to cancel device connection,state=" + connectState;
			printLogMessage(getAdvancedLogInfo(macAddress, logMessage, LogMessageType.Warning_Message, null, true));
			return;
		}
		BluetoothStateMonitor monitor = BluetoothStateMonitor.getInstance();
		if (!monitor.isBluetoothEnabled())
		{
			String logInfo = getSupperLogInfo(macAddress, "unhandle connection request,bluetooth status error..",
					LogMessageType.Reconnect_Message, null, false);
			printLogMessage(logInfo);
			return;
		}
		stopScan();
		releaseGatt();
		// -- switch to free status
		workerStatus = WorkerStatus.FREE;
		handler.postDelayed(timeoutTask, 5000);
	}

	@Override
	protected void handleMessage(Message msg)
	{

	}

	@Override
	public DeviceConnectState getConnectState()
	{
		return this.connectState;
	}

	@Override
	public void setDataListener(ProcessResultCallback callback)
	{
		this.resultCallback = callback;
	}

	@Override
	public void connectWithDevice(BluetoothDevice device, Queue process, boolean sourceType, WorkerStatus status)
	{

	}

	/**
	 * The packet type is the first two hex characters of the payload after it is converted to
	 * bytes and back. A C7 pedometer packet with stored user info is acknowledged with weight,
	 * height multiplied by 100, weekly step target and 0; without user info only the type is
	 * echoed. Unsupported packets are logged and neither acknowledged nor forwarded.
	 */
	protected void parseWechatPacket(String data, String sn)
	{
		byte[] packets = ByteFormatter.toBytes(data);
		String packetType = "";
		String hexValue = "";
		if (null != packets)
		{
			hexValue = PacketUtils.parseResponseData(packets);
			if (null != hexValue && !hexValue.equals(""))
			{
				packetType = hexValue.substring(0, 2);
			}
		}
		List<String> responseHex = new ArrayList<String>();
		PacketProfile originProfile = PacketUtils.getPacketProfile(packetType);
		if (PacketProfile.PEDOMETER_DATA_C7 == originProfile)
		{
			PedometerUserInfo userInfo = CommandSender.getInstance().getPedometerUserInfo(macAddress);
			if (null != userInfo)
			{
				responseHex = PacketUtils
						.flaggedPackets(sn, true, PacketUtils.buildPacketHex("C7", userInfo.getHeight(),
								userInfo.getWeight(), userInfo.getWeekTargetSteps(), 0));
				MessageLogger.printMessage(this, "Response for C7 with user info>> " + responseHex, 3);
			}
			else
			{
				responseHex = PacketUtils.flaggedPackets(sn, true, packetType);
				MessageLogger.printMessage(this, "Response for C7 without user info>> " + responseHex, 3);
			}
			sendPackets(responseHex, PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
			// With no callback the packet is still acknowledged but not forwarded.
			if (getCallback() == null) return;
		}
		else if (PacketUtils.isKnownProfile(originProfile))
		{
			responseHex = PacketUtils.flaggedPackets(sn, true, packetType);
			sendPackets(responseHex, PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
			if (getCallback() == null) return;
		}
		else
		{
			MessageLogger.printMessage(this, "Error,failed to parse wechat pedometer data..." + data, 1);
			return;
		}
		// Reached only for acknowledged packets while a callback exists; the whole payload hex and
		// its profile are passed on.
		getCallback().onPacketReceived(deviceInfo, hexValue, originProfile);
	}

	@Override
	public void connect(String broadcastID, Queue queue, WorkerStatus status)
	{
		// Accepts a request only while FREE, with an address that passes
		// BluetoothAdapter.checkBluetoothAddress and a non-null queue; a rejected request is only
		// logged.
		if (WorkerStatus.FREE != workerStatus)
		{
			String error = "failed to send connect device request,status error=" + workerStatus;
			printLogMessage(getGeneralLogInfo(this.deviceInfo.getMacAddress(), error, LogMessageType.Warning_Message, null, false));
			return;
		}
		boolean macVilidate = BluetoothAdapter.checkBluetoothAddress(broadcastID);
		if (!macVilidate || null == queue)
		{
			String error = "failed to send connect device request with address=" + broadcastID;
			printLogMessage(getGeneralLogInfo(this.deviceInfo.getMacAddress(), error, LogMessageType.Warning_Message, null, false));
			return;
		}
		// Each accepted connect builds a new handler and clears the pending packet,
		// indicateEnabled and initAcknowledged before handing the queue and the callback to
		// startConnect; responseReceived is cleared later, in the indication step.
		wechatPacketHandler = new CallMessageEncoder(broadcastID, measureListener);
		clearPendingOperations();
		indicateEnabled = false;
		initAcknowledged = false;
		super.startConnect(broadcastID, queue, characteristicCallback, status);
	}

	protected void sendPackets(List<String> commands, PacketResponseType responseType)
	{
		// A null or empty list does nothing; otherwise each string is written in order to the
		// fixed write characteristic of the pedometer service, with square brackets removed.
		if (null == commands || commands.size() <= 0) return;
		UUID serviceUuid = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
		UUID characteristicUUID = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
		String command = null;
		for (int i = 0; i < commands.size(); i++)
		{
			command = commands.get(i).toString();
			command = command.replace("[", "").replace("]", "");
			writeCommand(command, serviceUuid, characteristicUUID, 2,
					PacketProfile.PACKET_RESPONSE_COMMAND, responseType);
		}
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus()
	{
		return null;
	}

	@Override
	public int getReconnectCount()
	{
		return this.reconnectCount;
	}
}
