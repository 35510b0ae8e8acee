/*
 * Runs a Bluetooth LE firmware update for one device as a step machine over ConnectStep values. A
 * connect call checks the firmware file, starts parsing it, sets the starting upgrade status and
 * opens the GATT connection. The parse callback fills firmwareFrames, imageSize and frameCount,
 * and the Wechat listener passes the login packet to handleLoginPacket. Each device response goes
 * through shouldHandleResponse and then onCommandResponse, which advances currentStep and calls
 * handleWorkStep to write the next control-point command or firmware frame through sendPacket.
 * setUpgradeStatus reports every phase to the upgrade callback, and handleDisconnect either
 * schedules a reconnect or reports the final outcome.
 */
package com.calrovia.ble.upgrade;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.file.UpgradeFileParseCallback;
import com.calrovia.ble.core.file.UpgradeFileParser;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.call.ProgressCalculator;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.proto.PacketUtils;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.parser.CallMessageEncoder;
import com.calrovia.ble.config.parser.WechatDataCallback;
import com.calrovia.ble.state.ConnectStep;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * 设备固件升级功能实现类
 * 
 */
public class FirmwareUpgrader extends BaseConnectWorker
{

	/**
	 * Written as the second byte of the start command; only its low byte reaches the device.
	 */
	private int imageType;
	/**
	 * Padded to eight characters in the image-size packet, so it must be set through setImageInfo
	 * before that step runs.
	 */
	private String imageModel;
	/**
	 * Chooses the service and characteristic in sendPacket and whether indications are set up in
	 * handleWorkStep.
	 */
	ProtocolType protocolType;
	// 设备响应设置通知
	boolean notifyEnabled = false;
	/**
	 * Set once the login packet has been answered and cleared again whenever indications are
	 * reconfigured or upgrade mode is written.
	 */
	boolean loginReceived;
	/**
	 * Checked together with currentStep in handleLoginPacket before moving from indicate setup to
	 * the upgrade-mode write.
	 */
	boolean indicateReady;

	private File firmwareFile;

	private UpgradeFileParser fileParser;

	private UpgradeFileParseCallback fileParseListener = new UpgradeFileParseListener(this);

	/**
	 * 固件升级进度状态，升级成功才会进入下一阶段
	 */
	private DeviceUpgradeStatus upgradeStatus;

	// 文件是否有解析
	List firmwareFrames;
	// 固件包大小
	int imageSize;
	// 固件包分帧数
	int frameCount;

	/**
	 * Cleared after the init response; while false, the step after the last frame is advanced but
	 * not written until a later response.
	 */
	boolean frameWaitFlag;

	/**
	 * Cleared before every frame; while false, every sixth acknowledged frame pauses the send
	 * loop.
	 */
	boolean frameAckPending;

	/**
	 * Counts frame acknowledgements to find every sixth one.
	 */
	int sentFrameCount;

	boolean retryFlag;

	// 微信协议解析
	CallMessageEncoder gattHelper;
	/**
	 * Receives decoded Wechat protocol data and sends login packets back into handleLoginPacket.
	 */
	private WechatDataCallback wechatListener = new WechatDataListener(this);

	/**
	 * GATT events for every connection attempt, including reconnects, go through this one
	 * callback.
	 */
	private ConnectCallback connectionListener = new UpgradeGattCallback(this);

	/**
	 * Copy of the connect queue kept for reconnect attempts.
	 */
	private Queue deviceQueue;

	public FirmwareUpgrader(Context context, String address, Queue queue, File file)
	{
		super(address);
		super.init(context, address, queue);
		upgradeStatus = DeviceUpgradeStatus.UNKNOWN;
		reconnectCount = 0;
		connectedDevice = null;
		bluetoothGatt = null;
		firmwareFile = file;
		// The parser reports through fileParseListener, which writes its results back into this
		// instance.
		fileParser = new UpgradeFileParser(fileParseListener);
	}

	@Override
	public String getLogTag()
	{

		return logTag;
	}

	@Override
	public int getReconnectCount()
	{

		return reconnectCount;
	}

	/**
	 * 处理蓝牙连接
	 * 
	 */
	@Override
	public void connectDevice(BluetoothDevice device, Queue queue, boolean autoConnect, WorkerStatus status)
	{

		// Only a free worker may connect, so a second call during a running connection or upgrade
		// is only logged.
		if (WorkerStatus.FREE != workerStatus)
		{
			String error = "no permission to connect device again,status error >>" + status + "; currentStatus:" + workerStatus;
			printLogMessage(getSupperLogInfo(logTag, error, LogMessageType.Upgrade_Message, null, true));
			return;
		}
		// A missing file or a directory fails the upgrade with error code 2 before any Bluetooth
		// work starts.
		if (null == firmwareFile || !firmwareFile.exists() || !firmwareFile.isFile())
		{
			printLogMessage(getSupperLogInfo(logTag, "failed to upgrade device,file error...", LogMessageType.Upgrade_Message, null, true));
			setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
			disconnectWithStatus(DisconnectStatus.CANCEL);
			return;
		}
		// Keeps its own copy of the queue for reconnectUpgradeDevice.
		deviceQueue = new LinkedList(queue);
		// Cleared so the image-size step waits for this parse instead of using frames from an
		// earlier run.
		firmwareFrames = null;
		// Parse results arrive through UpgradeFileParseListener, possibly after the step machine
		// already waits at the image-size step.
		fileParser.parse(firmwareFile, logTag);

		workerStatus = status;
		// ENTER_UPGRADE_MODE maps to CONNECT_DEVICE; every other worker status maps to
		// CONNECT_UPGRADE_MODE_DEVICE, and canRetryConnect and reconnectUpgradeDevice branch on
		// this value.
		upgradeStatus = DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
		if (WorkerStatus.ENTER_UPGRADE_MODE == status)
		{
			upgradeStatus = DeviceUpgradeStatus.CONNECT_DEVICE;
		}
		setUpgradeStatus(upgradeStatus, 0);
		deviceAddress = device.getAddress();
		// A new encoder for each connection, feeding wechatListener.
		gattHelper = new CallMessageEncoder(logTag, wechatListener);
		super.startConnect(deviceAddress, queue, connectionListener, status);
	}

	@Override
	protected void onConnected(GattEventListener listener)
	{
	}

	@Override
	protected void onServicesDiscovered(GattEventListener listener)
	{

	}

	@Override
	protected void onDisconnected(GattEventListener listener)
	{

	}

	/**
	 * 处理推送数据指令
	 * 
	 * @param pushCommand
	 */
	@Override
	public void handlePushCommand(PushCommand pushCommand)
	{

	}

	/**
	 * 根据收到的命令处理下一步工作流程
	 * 
	 * @param data
	 * @param characteristicID
	 */
	void onCommandResponse(byte[] data, UUID characteristicID)
	{

		// True means wait for another event; a branch sets it false to write the step now held in
		// currentStep.
		boolean stepOverFlag = true;
		if (currentStep == (ConnectStep.WRITE_START_DFU_COMMAND))
		{
			// After the start command the next step must be the image-size write; it is written
			// here only if parsing has finished, otherwise the parse callback writes it.
			currentStep = (advanceStep());
			if (currentStep == ConnectStep.WRITE_IMAGE_SIZE_COMMAND)
			{

				if (null != firmwareFrames && firmwareFrames.size() > 0 && imageSize > 0)
				{
					stepOverFlag = false;
				}
				else
				{
					MessageLogger.log(this, "Waiting for hex file processor.....,", 3);
				}
			}
			else
			{
				disconnectWithStatus(DisconnectStatus.CANCEL);
				return;
			}
		}
		else if (currentStep == (ConnectStep.WRITE_IMAGE_SIZE_COMMAND))
		{
			// The step after the image size is written right away only when notifyEnabled is set;
			// otherwise a later event has to drive it.
			currentStep = (advanceStep());
			if (notifyEnabled)
			{
				stepOverFlag = false;
			}
		}
		else if (currentStep == (ConnectStep.WRITE_INIT_DFU_COMMAND))
		{
			// The init response moves straight to the next step without the notify or frame
			// checks.
			frameWaitFlag = false;
			handleWorkStep(advanceStep());
			return;
		}
		else if (currentStep == (ConnectStep.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND))
		{
			// 执行下一步
			setUpgradeStatus(DeviceUpgradeStatus.UPGRADING, 0);
			handleWorkStep(advanceStep());
			return;
		}
		else if (currentStep == (ConnectStep.WRITE_FILE_DATA_TO_DEVICE))
		{
			// While frames remain, each response counts as one acknowledged frame; for example,
			// after the sixth acknowledgement with frameAckPending false the method returns, and
			// the seventh frame waits for a later response.
			if (firmwareFrames.size() > 0)
			{
				sentFrameCount++;
				if (sentFrameCount > 0 && sentFrameCount % 6 == 0 && !frameAckPending)
				{
					// 每发送6帧后接收到上位机的一包响应
					return;
				}
				// 继续发送下一帧数据
				stepOverFlag = false;
			}
			else
			{
				// All frames are sent: logs are flushed and the step advances, but with
				// frameWaitFlag false, as it is after the init response, the new step is not
				// written here.
				MessageLogger.flush();
				currentStep = (advanceStep());
				stepOverFlag = false;
				if (!frameWaitFlag)
					return;
			}
		}
		else if (currentStep == (ConnectStep.WRITE_ACTIVATE_AND_RESET_COMMAND))
		{
			// No data, or a first byte of 5 matching the 0x05 activate command, counts as
			// finished; success is stored without a callback and reported by handleDisconnect when
			// the device drops the link.
			if (null == data || 5 == data[0])
			{
				// 当前固件升级已经结束，升级完成
				currentStep = (advanceStep());
				upgradeStatus = DeviceUpgradeStatus.UPGRADE_SUCCESS;
				return;
			}
			else
			{
				String info = "resend activate and reset command...";
				printLogMessage(getSupperLogInfo(deviceAddress, info, LogMessageType.Program_Exception, null, true));
				// Any other reply rewrites the activate-and-reset command.
				stepOverFlag = false;
			}
		}
		if (stepOverFlag)
			return;
		// 都满足条件，则继续执行下一步
		handleWorkStep(currentStep);
	}

	@Override
	protected String getOperatingTag()
	{
		// Returns a tag only for the six DFU command steps; for example, a path
		// "operating/x/command" yields "x", and every other step yields null.
		if (currentStep == (ConnectStep.WRITE_START_DFU_COMMAND) || currentStep == (ConnectStep.WRITE_IMAGE_SIZE_COMMAND)
				|| currentStep == (ConnectStep.WRITE_INIT_DFU_COMMAND) || currentStep == (ConnectStep.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND)
				|| currentStep == (ConnectStep.WRITE_VALIDATE_FIRMWARE_COMMAND) || currentStep == (ConnectStep.WRITE_ACTIVATE_AND_RESET_COMMAND))
		{
			return getOperatingPath().replace("operating/", "").replace("/command", "");
		}
		return null;
	}

	/**
	 * 根据收到的登录数据处理下一步流程
	 */
	void handleLoginPacket(String response)
	{

		// Expects at least 16 hex characters after spaces are removed; characters 8 to 12 are read
		// as a hex number, so only the text "2711" gives 10001.
		response = response.replace(" ", "");
		String model = response.substring(8, 12);
		int mode = Integer.valueOf(model, 16);
		String commandHead = response.substring(12, 16);
		List dataList = new ArrayList();
		if (mode == 10001)
		{
			// Characters 12 to 16 decide the reply commands; an empty reply list cancels the
			// connection.
			dataList = PacketUtils.parseCommandList(commandHead);
			if (dataList == null || dataList.size() == 0)
			{

				disconnectWithStatus(DisconnectStatus.CANCEL);
				return;
			}
			writeCharacteristicStrings(dataList, PacketResponseType.UNKNOWN);
			// 释放工作流状态寄存锁
			loginReceived = true;
			// The upgrade-mode step starts only if indications are ready and the machine still
			// waits at the indicate step; every other case is only logged.
			if (indicateReady && currentStep == (ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS))
			{
				currentStep = (advanceStep());
				if (currentStep == ConnectStep.WRITE_UPGRADE_MODE_TO_DEVICE)
				{
					handleWorkStep(currentStep);
				}
				else
				{
					String error = "failed to write upgrade command,program exception...." + getOperatingPath();
					printLogMessage(getGeneralLogInfo(logTag, error, LogMessageType.Upgrade_Message, null, false));
					disconnectWithStatus(DisconnectStatus.CANCEL);
				}
			}
			else
			{
				String error = "repeat receive the login packet.....";
				printLogMessage(getGeneralLogInfo(logTag, error, LogMessageType.Upgrade_Message, null, false));
			}
		}
		else
		{
			String info = "not login packet,close characteristic.....";
			printLogMessage(getGeneralLogInfo(logTag, info, LogMessageType.Upgrade_Message, null, true));
			// A packet that is not a login gets the fixed reply "FEC8" written with the indicate
			// response type.
			dataList = new ArrayList();
			dataList.add("FEC8");
			writeCharacteristicStrings(dataList, ResponseTypeHelper.indicateType());
		}

	}

	@Override
	protected boolean shouldHandleResponse(UUID characteristicID, int errorCode, byte[] data)
	{

		// Responses without a characteristic are always handled.
		if (null == characteristicID)
		{
			return true;
		}
		boolean handleFlag = true;
		int responseStatus = 0;
		// 提取数据指令，判断是否需要处理
		if (data != null && data.length >= 1)
		{
			responseStatus = ByteFormatter.toUnsigned(data[0]);
		}
		// Error code 1 on the DFU packet characteristic, a failed frame write, is dropped before
		// onCommandResponse.
		if (GattUuids.DEVICE_DFU_PACKET_UUID.equals(characteristicID) && 1 == errorCode)
		{
			// 固件帧数据发送异常
			return false;
		}

		// A control-point reply whose first byte is 17 is dropped.
		if (GattUuids.DEVICE_DFU_CONTROL_POINT_UUID.equals(characteristicID) && 17 == responseStatus)
		{
			// 控制点返回17时不处理
			return false;
		}
		return handleFlag;
	}

	@Override
	public void cancelUpgrade()
	{

		// After success nothing is reported; otherwise the failure code is 23 when the adapter is
		// off or turning off, and 26 for any other cancel.
		if (DeviceUpgradeStatus.UPGRADE_SUCCESS != upgradeStatus)
		{
			LsBleManager.getInstance();
			int state = LsBleManager.currentBluetoothState;
			String info = "";
			if (BluetoothAdapter.STATE_TURNING_OFF == state || BluetoothAdapter.STATE_OFF == state)
			{
				info = "cancel device upgrade process by bluetooth off...";
				setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 23);
			}
			else
			{
				info = "cancel device upgrade process by user...";
				setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 26);
			}
			printLogMessage(getGeneralLogInfo(logTag, info, LogMessageType.Upgrade_Message, null, true));
		}
		// The parser is closed first; REQUEST then closes the link without reporting a disconnect
		// status.
		release();
		super.disconnectQuietly();
		disconnectWithStatus(DisconnectStatus.REQUEST);
	}

	/**
	 * 向蓝牙写控制字符串命令
	 * 
	 * @param data
	 *            字符串型命令流
	 */
	private void writeCharacteristicStrings(List data, PacketResponseType confirmState)
	{

		if (data != null && data.size() > 0)
		{
			UUID configServiceID = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
			UUID notifyID = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
			for (int i = 0; i < data.size(); i++)
			{
				// Brackets are stripped from each element's text, so "[AB CD]" is written as "AB
				// CD".
				String command = data.get(i).toString().replace("[", "").replace("]", "");
				writeCommand(command, configServiceID, notifyID, 2, PacketProfile.PACKET_RESPONSE_COMMAND, confirmState);
			}
		}
	}

	/**
	 * 数据包发送方法
	 * 
	 * @param data
	 * @param characteristicUUID
	 * @param responseType
	 */
	private synchronized void sendPacket(byte[] data, UUID characteristicUUID, int responseType)
	{
		// Response type 1 gives write type 1 for frames; every other value gives type 2.
		int type = 2;
		if (1 == responseType)
		{
			type = 1;// 不需要应答的
		}
		UUID serviceID = null;
		UUID characteristicID = null;
		// A5 and both Wechat protocols always use the Wechat write characteristic and ignore the
		// given UUID; only UPGRADE uses the DFU service with the given characteristic, and any
		// other protocol leaves both null.
		if (protocolType == ProtocolType.A5)
		{
			serviceID = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
			characteristicID = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
		}
		else if (protocolType == ProtocolType.WECHAT_PEDOMETER || protocolType == ProtocolType.WECHAT_CALL_PEDOMETER)
		{
			serviceID = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
			characteristicID = GattUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
		}
		else if (protocolType == ProtocolType.UPGRADE)
		{
			serviceID = GattUuids.DEVICE_DFU_SERVICE_UUID;
			characteristicID = characteristicUUID;
		}
		writeCommand(data, serviceID, characteristicID, type, PacketProfile.UNKNOWN, PacketResponseType.UNKNOWN);
		// Every write starts the timeout timer, so a missing response ends in the base class
		// timeout handling.
		startTimeoutTimer();
	}

	final void handleDisconnect()
	{

		// Any pending reconnect is removed first, so at most one stays queued.
		handler.removeCallbacks(reconnectTask);
		if (!canRetryConnect())
		{
			String info = getOperatingPath();
			printLogMessage(getGeneralLogInfo(logTag, info, LogMessageType.Abnormal_Disconnect, null, true));
			boolean isUpgradeSuccess = DeviceUpgradeStatus.UPGRADE_SUCCESS == upgradeStatus;
			// A disconnect after entering upgrade mode or after success is not a failure: success
			// is reported, the worker is freed, and ENTER_UPGRADE_MODE reports onUpgradeAborted.
			if (DeviceUpgradeStatus.ENTER_UPGRADE_MODE == upgradeStatus || isUpgradeSuccess)
			{
				// 如果断线发生在正在升级或者升级完成，需要提示升级完成
				if (isUpgradeSuccess)
				{
					setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_SUCCESS, 0);
				}
				workerStatus = WorkerStatus.FREE;
				if (getUpgradeCallback() != null && DeviceUpgradeStatus.ENTER_UPGRADE_MODE == upgradeStatus)
				{
					getUpgradeCallback().onUpgradeAborted(logTag);
				}

			}
			else
			{
				// 重置升级状态
				int errorCode = 24;
				if (!BluetoothStateMonitor.getInstance().isEnabled())
				{
					errorCode = 23;
					release();
				}
				setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, errorCode);
			}
		}
		else
		{
			// A retry runs reconnectTask five seconds later.
			handler.postDelayed(reconnectTask, 5 * 1000);
		}

	}

	private boolean canRetryConnect()
	{

		// Retries are allowed only while connecting and while reconnectCount is at most 4;
		// reconnectUpgradeDevice increments it, so a count of 4 still retries and becomes 5, and
		// the next check stops.
		if (!BluetoothStateMonitor.getInstance().isEnabled())
			return false;
		boolean canRetry = true;
		if (DeviceUpgradeStatus.CONNECT_DEVICE == upgradeStatus || DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE == upgradeStatus)
		{
			canRetry = reconnectCount <= 4;
		}
		else
		{
			canRetry = false;
		}

		return canRetry;
	}

	void disconnectWithStatus(DisconnectStatus status)
	{

		// 停止所有计时
		stopTimers();
		closeGatt();
		reconnectCount = 0;
		if (DisconnectStatus.REQUEST != status)
		{
			reportDisconnect(status);
		}
	}

	private void updateProgress(int total, int currentStep, int progress)
	{

		// Progress only rises; an equal or lower value sends no message, so the listener never
		// sees it go back.
		int currentProgress = ProgressCalculator.calculate(currentStep, progress);
		// 平滑进度
		if (this.progress != currentProgress && this.progress < currentProgress)
		{
			this.progress = currentProgress;

			// arg1 3 marks a progress message for handleProgressMessage.
			Message msg = handler.obtainMessage();
			msg.arg1 = 3;
			msg.arg2 = this.progress;
			handler.sendMessage(msg);

		}
	}

	void setUpgradeStatus(DeviceUpgradeStatus status, int errorCode)
	{

		// Once UPGRADE_FAILURE is stored, later calls are ignored, so the first failure code is
		// the one reported.
		if (DeviceUpgradeStatus.UPGRADE_FAILURE == upgradeStatus)
			return;
		upgradeStatus = status;
		if (getUpgradeCallback() != null)
		{
			getUpgradeCallback().onUpgradeStatusChanged(this, logTag, upgradeStatus, errorCode);
		}
	}

	@Override
	protected void handleProgressMessage(Message msg)
	{

		if (null == msg)
			return;

		// Only messages with arg1 3 reach the progress listener.
		if (null != progressListener && 3 == msg.arg1)
		{
			progressListener.onProgress(logTag, msg.arg2);

		}
	}

	void handleWorkStep(ConnectStep currentStep)
	{

		// A null step, as when advanceStep has no next step, fails the upgrade with code -1.
		if (currentStep == null)
		{
			String error = "failed to handle working flow,program exception....";
			printLogMessage(getGeneralLogInfo(logTag, error, LogMessageType.Upgrade_Message, null, false));
			setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, -1);
			disconnectWithStatus(DisconnectStatus.CANCEL);
			return;
		}
		switch (currentStep)
		{
			case SET_INDICATE_FOR_CHARACTERISTICS:
				loginReceived = false;
				indicateReady = false;
				notifyEnabled = false;
				List uuidList = null;
				// A device already in upgrade mode under the UPGRADE protocol gets a null UUID
				// list; all other cases set indications on "1531".
				if (DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE == upgradeStatus && ProtocolType.UPGRADE == this.protocolType)
				{

				}
				else
				{
					uuidList = new ArrayList();
					uuidList.add("1531");
				}
				PacketResponseType type = ResponseTypeHelper.indicateType();
				setIndicate(uuidList, type);
				break;
			case WRITE_UPGRADE_MODE_TO_DEVICE:
				// No data is written in this step; only the timeout timer starts, and a later
				// event must move the machine on.
				setUpgradeStatus(DeviceUpgradeStatus.ENTER_UPGRADE_MODE, 0);
				loginReceived = false;
				startTimeoutTimer();
				break;
			case WRITE_START_DFU_COMMAND:
				// Opcode 0x01 followed by the image type byte.
				byte[] upgradeCommand = { 0x01, (byte) imageType };
				sendPacket(upgradeCommand, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				break;
			case WRITE_IMAGE_SIZE_COMMAND:
				// 写固件包大小及产品型号校验
				MessageLogger.log(this, "upgrade Process >> write image size and check model to device.....", 3);
				String modelString = imageModel;
				// Pads the model to eight characters without trimming longer ones; for example,
				// size 0x12345 and model "AB" give 45 23 01 00 followed by "AB" and six spaces, 12
				// bytes in all.
				for (int i = modelString.length(); i < 8; i++)
				{
					modelString = modelString + " ";
				}

				byte[] modelData = modelString.getBytes();
				ByteBuffer buf_size = ByteBuffer.allocate(4);
				buf_size.order(ByteOrder.LITTLE_ENDIAN);
				buf_size.asIntBuffer().put(imageSize);
				byte[] sizeData = buf_size.array();
				byte[] hbyte = new byte[(sizeData.length + modelData.length)];
				System.arraycopy(sizeData, 0, hbyte, 0, sizeData.length);
				System.arraycopy(modelData, 0, hbyte, sizeData.length, modelData.length);

				sendPacket(hbyte, GattUuids.DEVICE_DFU_PACKET_UUID, 2);
				break;
			case WRITE_INIT_DFU_COMMAND:
				// 发送初始化指令
				MessageLogger.log(this, "write init data to device.....", 3);
				byte[] initByte = new byte[3];
				initByte[0] = 0x08;
				ByteBuffer buf = ByteBuffer.allocate(4);
				buf.order(ByteOrder.LITTLE_ENDIAN);
				// Keeps the low two bytes of 6 in little-endian order, so the packet is 0x08,
				// 0x06, 0x00.
				buf.asIntBuffer().put(6);
				byte[] vol = buf.array();
				System.arraycopy(vol, 0, initByte, 1, 2);
				sendPacket(initByte, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				break;
			case WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND:
				byte[] receiveByte = { 0x03 };
				sendPacket(receiveByte, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				break;
			case WRITE_VALIDATE_FIRMWARE_COMMAND:
				byte[] vdByte = { 0x04 };
				sendPacket(vdByte, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				break;
			case WRITE_ACTIVATE_AND_RESET_COMMAND:
				byte[] resetByte = { 0x05 };
				sendPacket(resetByte, GattUuids.DEVICE_DFU_CONTROL_POINT_UUID, 2);
				break;
			case WRITE_FILE_DATA_TO_DEVICE:
				MessageLogger.reset();
				frameAckPending = false;
				// Frames already sent; for example, 100 frames with 97 left gives 3.
				int currentStepCount = frameCount - firmwareFrames.size();
				MessageLogger.log(this, "hex file frame count:" + frameCount + "; current frame number:" + currentStepCount, 3);
				updateProgress(imageSize, frameCount, currentStepCount);
				// Frames are taken from the front in file order and written without a response.
				byte[] frameByte = (byte[]) firmwareFrames.remove(0);
				sendPacket(frameByte, GattUuids.DEVICE_DFU_PACKET_UUID, 1);
				break;
			case WAITING_TO_RECEIVE_DATA:
				// Only logs; nothing is written in this step.
				MessageLogger.log(this, "waiting to receive the measure data ...", 2);
				break;
			default:
				// Any step without a case here cancels the connection.
				disconnectWithStatus(DisconnectStatus.CANCEL);
				break;
		}
	}

	@Override
	protected void reconnectUpgradeDevice()
	{

		DeviceUpgradeStatus status = DeviceUpgradeStatus.UPGRADE_FAILURE;
		int errorCode = -1;
		boolean retryEnabled = BluetoothStateMonitor.getInstance().isEnabled();
		if (retryEnabled)
		{
			String log;
			// Reconnects keep the phase: a device in upgrade mode reconnects as UPGRADING, a
			// normal device as ENTER_UPGRADE_MODE, matching the mapping in the connect methods.
			if (DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE == upgradeStatus)
			{
				resetConnection();
				reconnectCount++;
				log = "reconnect upgrade device[" + deviceAddress + "] ;count=" + reconnectCount;
				printLogMessage(getGeneralLogInfo(logTag, log, LogMessageType.Reconnect_Message, null, true));
				workerStatus = WorkerStatus.FREE;
				super.startConnect(logTag, deviceQueue, connectionListener, WorkerStatus.UPGRADING);
				return;
			}
			else if (DeviceUpgradeStatus.CONNECT_DEVICE == upgradeStatus)
			{
				resetConnection();
				reconnectCount++;
				log = "reconnect upgrade device[" + deviceAddress + "] ;count=" + reconnectCount;
				printLogMessage(getGeneralLogInfo(logTag, log, LogMessageType.Reconnect_Message, null, true));
				workerStatus = WorkerStatus.FREE;
				super.startConnect(logTag, deviceQueue, connectionListener, WorkerStatus.ENTER_UPGRADE_MODE);
				return;
			}
			else
			{
				String error = "failed to reconnect upgrade device,status error=" + upgradeStatus;
				printLogMessage(getGeneralLogInfo(logTag, error, LogMessageType.Upgrade_Message, null, true));
				// A reconnect outside the connecting phases fails with 24; with Bluetooth off it
				// fails with 23.
				errorCode = 24;
			}
		}
		else
		{
			String error = "no permission to reconnect upgrade device,ble status error...";
			printLogMessage(getGeneralLogInfo(logTag, error, LogMessageType.Upgrade_Message, null, true));
			errorCode = 23;
		}
		setUpgradeStatus(status, errorCode);
		disconnectWithStatus(DisconnectStatus.CANCEL);
	}

	@Override
	protected void onConnectTimeout()
	{

		// The GATT is closed first; with Bluetooth on, handleDisconnect then decides between
		// another attempt and a final status.
		closeGatt();
		boolean retryEnabled = BluetoothStateMonitor.getInstance().isEnabled();
		if (retryEnabled)
		{
			retryConnect();
			handleDisconnect();
		}
		else
		{
			String error = "connect timeout,failed to upgrade device,ble status error...";
			printLogMessage(getGeneralLogInfo(logTag, error, LogMessageType.Upgrade_Message, null, true));
			setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 23);
			disconnectWithStatus(DisconnectStatus.CANCEL);
		}

	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus()
	{

		return upgradeStatus;
	}

	@Override
	public void release()
	{
		// The parser is closed and set to null after the base release.
		super.release();
		if (fileParser != null)
		{
			fileParser.close();
			fileParser = null;
		}
	}

	/********************* 功能方法 ************************/

	public void setImageInfo(int imageType, String modelString)
	{

		// Must be called before the start and image-size steps run, because both read these
		// values.
		this.imageType = imageType;
		this.imageModel = modelString;
	}

	@Override
	public void connectUpgradeDevice(String mac, Queue queue, WorkerStatus status)
	{

		if (WorkerStatus.FREE != workerStatus)
		{
			String error = "no permission to connect again,status error >>" + status + "; currentStatus:" + workerStatus;
			printLogMessage(getSupperLogInfo(logTag, error, LogMessageType.Upgrade_Message, null, true));
			return;
		}
		if (null == firmwareFile || !firmwareFile.exists() || !firmwareFile.isFile())
		{
			printLogMessage(getSupperLogInfo(logTag, "failed to upgrade device,file error...", LogMessageType.Upgrade_Message, null, true));
			setUpgradeStatus(DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
			disconnectWithStatus(DisconnectStatus.CANCEL);
			return;
		}
		// Keeps its own copy of the queue for reconnectUpgradeDevice.
		deviceQueue = new LinkedList(queue);

		firmwareFrames = null;
		fileParser.parse(firmwareFile, logTag);

		workerStatus = status;
		upgradeStatus = DeviceUpgradeStatus.CONNECT_UPGRADE_MODE_DEVICE;
		if (WorkerStatus.ENTER_UPGRADE_MODE == status)
		{
			upgradeStatus = DeviceUpgradeStatus.CONNECT_DEVICE;
		}
		setUpgradeStatus(upgradeStatus, 0);
		deviceAddress = mac;
		gattHelper = new CallMessageEncoder(logTag, wechatListener);
		super.startConnect(deviceAddress, queue, connectionListener, status);
	}
}
