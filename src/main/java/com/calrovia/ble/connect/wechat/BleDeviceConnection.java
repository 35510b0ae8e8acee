/*
 * Drives one BLE device through a queued sequence of connect steps. GattCallback receives GATT
 * events and calls back into this worker. executeStep performs the current step, such as reading
 * device info, enabling notifications or writing a command to the download characteristic, and
 * advanceAfterWrite picks the next step once a write completes. The device's pushed random number
 * is stored and XORed with the device password for pairing, and measurement notifications go
 * through the handler to a PacketReceiver. DisconnectTask can send the disconnect step after a
 * delay, and reconnect attempts are counted until disconnectWithStatus resets them.
 */
package com.calrovia.ble.connect.wechat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.calrovia.ble.OnStartMeasuringListener;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.user.UserInfoManager;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.config.receiver.PacketReceiver;
import com.calrovia.ble.config.receiver.StateCallback;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.util.UuidFormatter;
import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.gatt.callback.event.GattEventListener;

import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * 标准设备连接实例
 */

public class BleDeviceConnection extends BaseConnectWorker {
    /**
     * Event sink handed to the base class in connect; it holds this worker and routes GATT events
     * into its package-private methods.
     */
    private ConnectCallback gattCallback = new GattCallback(this);
    /// <summary>
    /// 接收设备数据包
    /// </summary>
    private PacketReceiver packetReceiver;
    /// <summary>
    /// 接收同步数据完成回调
    /// </summary>

    private final StateCallback stateCallback = new StateCallbackAdapter(this);
    /// <summary>
    ///设备随机码
    /// </summary>
    private byte[] randomNumber;
    /// <summary>
    /// 如果产品配对之后生成另外的配对码
    /// </summary>
    private int pairingCode;
    /// <summary>
    ///是否接收到随机码
    /// </summary>
    private boolean randomNumberReceived;
    /**
     * 是否开始测试血压
     */
    private boolean measuringStarted;
    /// <summary>
    /// 延迟断开连接线程
    /// </summary>
    private Runnable disconnectRunnable = new DisconnectTask(this);
    /// <summary>
    /// 监听开始测试血压数据结果
    /// </summary>
    private OnStartMeasuringListener measuringListener;
    /**
     * Set by GattCallback from the discovered services and null before discovery; compared against
     * the A3_3, kitchen, generic-fat and blood-pressure start-command protocols to branch step
     * handling.
     */
    ProtocolType protocolType;
    /// <summary>
    /// 重连次数
    /// </summary>
    private int reconnectCount;
    /// <summary>
    /// 当前查看服务的Uuid 
    /// </summary>
    UUID serviceUuid;

    /**
     * 初始化连接实例
     *
     * @param macAddress ：设备蓝牙mac
     */
    public BleDeviceConnection(String macAddress, LsDeviceInfo lsDeviceInfo, Context context) {
        super(macAddress);
        super.init(macAddress, lsDeviceInfo, context);
        // Reconnect attempts start at zero; reconnect allows three before giving up.
        reconnectCount = 0;
        pendingData = null;
        command = null;
        measuringStarted = false;
    }

    /**
     * Called at the start of every connect, so each session gets a new 4-byte random buffer, no
     * pairing code and a new PacketReceiver bound to the current device info and stateCallback;
     * storeRandomNumber writes into the buffer allocated here.
     */
    private void resetConnectionState() {
        this.notifyEnabled = false;
        this.notifyEnabled = false;
        randomNumber = new byte[4];
        pairingCode = 0;
        randomNumberReceived = false;
        this.packetReceiver = new PacketReceiver(this.deviceInfo, this.stateCallback);
    }

    /**
     * 向设备发送用户资料
     */
    private void sendDeviceUserInfo() {
        // Without a result callback there is nobody to hand user info to, so nothing is sent.
        ProcessResultCallback resultCallback = getResultCallback();
        if (resultCallback == null)
            return;

        String deviceType = deviceInfo.getDeviceType();
        String deviceId;
        ProductUserInfoType userInfoType;
        // Device type "04" sends pedometer user info. Types "01" and "02" send weight user info,
        // if any, and then vibration/voice info when it exists. Any other type sends nothing.
        if (deviceType.equals("04")) {
            PedometerUserInfo pedometerUserInfo = UserInfoManager.getInstance().getPedometerUserInfo(deviceInfo, WorkerStatus.SYNCING);
            if (pedometerUserInfo == null) return;
            deviceId = pedometerUserInfo.getDeviceId();
            userInfoType = ProductUserInfoType.PEDOMETER_USER_INFO;
        } else if (deviceType.equals("02") || deviceType.equals("01")) {
            WeightUserInfo weightUserInfo = UserInfoManager.getInstance().getWeightUserInfo(deviceInfo.getMacAddress());
            if (weightUserInfo != null)
                resultCallback.sendProductUserInfo(deviceInfo, weightUserInfo.getDeviceId(), ProductUserInfoType.WEIGHT_USER_INFO);
            // Vibration info is looked up by MAC address; without it the method stops after the
            // weight user info.
            if (UserInfoManager.getInstance().getVibrationInfo(deviceInfo.getMacAddress()) == null) return;
            deviceId = weightUserInfo.getDeviceId();
            userInfoType = ProductUserInfoType.VIBRATION_VOICE;
        } else {
            return;
        }
        // Reached only in the pedometer case and the vibration/voice case.
        resultCallback.sendProductUserInfo(deviceInfo, deviceId, userInfoType);
    }

    /**
     * 写入完成后根据当前步骤推进到下一步
     */
    final void advanceAfterWrite() {
        // Called from GattCallback.onCharacteristicWrite. Most branches compute the next step and
        // fall through to executeStep. The branches that return early only move connectStep, or
        // leave it, and wait for something else to continue the sequence.
        ConnectStep next;
        if (connectStep == ConnectStep.WRITE_XOR_RESULTS) {
            next = getNextStep();
            // If binding the user number comes next, the worker only moves connectStep there and
            // waits; otherwise it logs the A2 path and executes the next step at once.
            if (next == ConnectStep.WRITE_BIND_USER_NUMBER) {
                // substring(4, 8) takes the four hex digits at positions 4 to 7 of the UUID text,
                // so 0000abcd-... logs abcd.
                MessageLogger.log(this, "Pro(A3)-Pair,service uuid-" + serviceUuid.toString().substring(4, 8), 3);
                connectStep = next;
                return;
            }
            MessageLogger.log(this, "Pro(A2)-Pair,service uuid-" + serviceUuid.toString().substring(4, 8), 3);
        } else if (connectStep == ConnectStep.WRITE_USER_INFO || connectStep == ConnectStep.WRITE_VIBRATION_VOICE) {
            sendDeviceUserInfo();
            next = getNextStep();
        } else if (connectStep == ConnectStep.WRITE_ALARM_CLOCK) {
            // The alarm clock goes to the result callback only when one is configured; either way
            // the next step runs.
            PedometerAlarmClock alarmClock = UserInfoManager.getInstance().getAlarmClock(this.deviceInfo, WorkerStatus.SYNCING);
            if (alarmClock == null) {
                next = getNextStep();
            } else {
                ProcessResultCallback resultCallback = getResultCallback();
                if (resultCallback != null)
                    resultCallback.sendProductUserInfo(this.deviceInfo, alarmClock.getDeviceId(), ProductUserInfoType.PEDOMETER_ALARM_CLOCK);
                next = getNextStep();
            }
        } else if (connectStep == ConnectStep.WRITE_UTC_TIME) {
            // Blood-pressure start-command devices do not execute anything after the UTC write;
            // connectStep just moves to the next step.
            if (deviceInfo.getProtocolType().equals(ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL.toString())) {
                next = getNextStep();
                connectStep = next;
                return;
            }
            // For A3 blood-pressure devices with delayed disconnect, the next step is left to
            // DisconnectTask. Removing the callback before posting keeps a single pending run, set
            // 3 s out.
            if (isDelayDisconnectEnabled()) {
                handler.removeCallbacks(disconnectRunnable);
                handler.postDelayed(disconnectRunnable, 3000);
                return;
            }
            next = getNextStep();
        } else if (connectStep == ConnectStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE) {
            // Reports a successful start-measure write to the handler as arg1 = 1 with obj true,
            // which handleMessage passes to the measuring listener.
            Message msg = handler.obtainMessage();
            msg.arg1 = 1;
            msg.obj = true;
            handler.sendMessage(msg);
            next = getNextStep();
        } else if (connectStep == ConnectStep.WRITE_DISCONNECT) {
            // After the disconnect command is written, connectStep advances but no further step is
            // executed.
            next = getNextStep();
            connectStep = next;
            return;
        } else {
            next = getNextStep();
        }
        executeStep(next);
    }

    /**
     * True only when the discovered services include the A3 blood-pressure service UUID and the
     * device info asks for delayed disconnect; null entries in the list are skipped.
     */
    private boolean isDelayDisconnectEnabled() {

        if (gattServices != null && gattServices.getServiceUuids() != null) {
            List<UUID> serviceUuids = (List<UUID>) gattServices.getServiceUuids();
            for (UUID item : serviceUuids) {
                if (item == null)
                    continue;
                if (item.equals(GattUuids.BLOOD_PRESSURE_A3_SERVICE_UUID))
                    return deviceInfo.isDelayDisconnect();
            }
        }
        return false;
    }

    /**
     * Runs one connect step. Cases that start a GATT operation return and wait for its callback.
     * Cases that break have nothing to send and recurse into the next step, so a run of skippable
     * steps is consumed in one call.
     */
    void executeStep(ConnectStep stepToExecute) {
        switch (stepToExecute) {
            case READ_DEVICE_INFO:
                // When device info need not be read, this step is skipped.
                if (shouldReadDeviceInfo()) {
                    super.readCharacteristic(ProtocolManager.READ_DEVICE_INFO_CHARACTERISTIC);
                    return;
                }
                break;
            case SET_NOTIFY_FOR_CHARACTERISTICS:
            case OPERATING_SET_NOTIFY_FOR_KITCHEN_SCALE: {
                // Cleared before enabling notifications, so that the ENABLE_DONE callback, which
                // sets it true, marks completion of this request.
                this.notifyEnabled = false;
                super.setNotify(null, this.gattServices.getNotifyCharacteristics());
                return;
            }
            // Nothing to write here: the random number arrives as a notification handled by
            // storeRandomNumber.
            case RECEIVE_RANDOM_NUMBER:
                break;
            case WRITE_XOR_RESULTS:
                // Pairing needs both the device password and the received random, which
                // PacketCodec XORs into the reply; if either is missing, the connection is
                // cancelled instead.
                if (this.deviceInfo.getPassword() != null
                        && this.randomNumber != null) {
                    byte[] key = this.deviceInfo.getPassword();
                    byte[] randoms = this.randomNumber;
                    byte[] code = PacketCodec.computeXor(key, randoms);
                    writeBytes(code);
                    return;
                }
                disconnectWithStatus(DisconnectStatus.CANCEL);
                return;
            case WRITE_START_MEASURE_COMMAND_TO_DEVICE: {
                // The start-measure command is written only for A3_3 devices after
                // setStartMeasuringListener has set measuringStarted; otherwise the step is
                // skipped.
                if (ProtocolType.A3_3 == protocolType && measuringStarted) {
                    byte[] data = new byte[1];
                    data[0] = (byte) 0x58;
                    writeBytes(data);
                    return;
                }
                break;
            }
            case WRITE_USER_INFO: {
                byte[] userInfoBytes = this.command.getPayload();
                // While pairing with a non-zero pairing code, byte 2 of a payload longer than 3
                // bytes is replaced by the code's low 8 bits, so code 0x1A2 writes 0xA2; other
                // payloads are sent unchanged.
                if (WorkerStatus.PAIRING == this.workerStatus
                        && userInfoBytes != null && userInfoBytes.length > 3
                        && this.pairingCode != 0) {
                    userInfoBytes[2] = (byte) this.pairingCode;
                }
                writeBytes(userInfoBytes);
                return;
            }

            case WRITE_ALARM_CLOCK:
                writeBytes(this.command.getPayload());
                return;

            case WRITE_VIBRATION_VOICE:
                writeBytes(this.command.getPayload());
                return;

            case WRITE_USER_MESSAGE_TO_PEDOMETER:
                writeBytes(this.command.getPayload());
                return;

            case WRITE_CURRENT_STATE_TO_PEDOMETER:
                writeBytes(this.command.getPayload());
                return;

            case WRITE_TARGET_STATE_TO_PEDOMETER:
                writeBytes(this.command.getPayload());
                return;

            case WRITE_UNIT_CONVERSION_TO_PEDOMETER:
                writeBytes(this.command.getPayload());
                return;
            case WRITE_PEDOMETER_USER_INFO_DONE:
                // Nothing is written for this step; the user info goes to the result callback and
                // the next step runs.
                sendDeviceUserInfo();
                break;

            case WRITE_UTC_TIME:
                writeBytes(this.command.getPayload());
                return;
            case WRITE_DISCONNECT:
                writeBytes(this.command.getPayload());
                return;
            case WAITING_TO_RECEIVE_DATA:
                // Waits for measurement packets, which arrive through onCharacteristicChanged and
                // handleMessage.
                MessageLogger.log(this, "waiting to receive the measure data ...", 2);
                return;

            case WRITE_CURRENT_STATE_FOR_PEDOMETER_A2:
                writeBytes(this.command.getPayload());
                return;

            case WRITE_BROADCAST_ID_ON_SYNC: {
                byte[] broadcastValue = null;
                if (this.deviceInfo.getBroadcastID() != null
                        && this.deviceInfo.getBroadcastID().length() > 0) {
                    // The device-ID command is built from the broadcast ID only when that ID is
                    // non-empty.
                    broadcastValue = PacketCodec.buildDeviceIdCommand(
                            this.deviceInfo.getBroadcastID());
                }
                writeBytes(broadcastValue);
            }
            return;

            case PROCESSING_UPLOADED_RESULTS:
                // Final step: connectStep and workerStatus both return to FREE without
                // disconnecting, and FREE is the status connect requires before it accepts a new
                // request.
                MessageLogger.log(this, "Done,data upload finish...", 1);
                this.connectStep = ConnectStep.FREE;
                this.workerStatus = WorkerStatus.FREE;
                return;
            default:
                // Any step without its own case cancels the connection.
                disconnectWithStatus(DisconnectStatus.CANCEL);
                return;
        }
        // Reached only from cases that break, that is, steps that were skipped or needed no write.
        executeStep(getNextStep());
    }

    /**
     * Called by GattCallback right after it sets notifyEnabled on ENABLE_DONE.
     */
    void onCharacteristicStatus(CharacteristicStatus characteristicStatus) {
        if (protocolType == ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL) {
            ConnectStep nextStep = getNextStep();
            // For blood-pressure start-command devices, if the start-measure write comes next,
            // connectStep is moved there without executing it.
            if (nextStep == ConnectStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE) {
                MessageLogger.log(BleDeviceConnection.this, "waiting for start to measuring,service uuid-" + UuidFormatter.format(serviceUuid), 3);
                connectStep = nextStep;
            }
        }


        // Kitchen and generic-fat protocols only advance connectStep here. Other protocols, while
        // syncing, continue only once both the random number and the notification confirmation
        // have arrived. The two can come in either order, and whichever of this method and
        // storeRandomNumber runs second sees both flags and executes the next step.
        if (this.protocolType == ProtocolType.KITCHEN_PROTOCOL || protocolType == ProtocolType.GENERIC_FAT) {
            this.connectStep = getNextStep();
        } else if (workerStatus == WorkerStatus.SYNCING
                && this.randomNumberReceived == true
                && this.notifyEnabled) {
            this.notifyEnabled = false;
            this.executeStep(getNextStep());
        }
    }

    /**
     * The push packet must have at least 5 bytes: bytes 1 to 4 are copied into the random buffer,
     * and byte 0 is the packet type checked in GattCallback.
     */
    void storeRandomNumber(byte[] packet) {
        this.randomNumber[0] = packet[1];
        this.randomNumber[1] = packet[2];
        this.randomNumber[2] = packet[3];
        this.randomNumber[3] = packet[4];
        this.randomNumberReceived = true;
        // Proceeds only while still on the notify step and after notifications are confirmed, so a
        // random arriving in another step does not advance the sequence.
        if (WorkerStatus.SYNCING == this.workerStatus
                && ConnectStep.SET_NOTIFY_FOR_CHARACTERISTICS == this.connectStep
                && this.randomNumberReceived == true
                && this.notifyEnabled) {
            this.executeStep(getNextStep());
        }
    }

    /**
     * Always records the new state. A failure or disconnect during syncing at the connect or
     * notify step is kept from the result callback; otherwise success, disconnect and failure are
     * passed on.
     */
    void notifyConnectState(DeviceConnectState connectState) {
        updateConnectState(connectState);
        if ((DeviceConnectState.CONNECTED_FAILED == connectState
                || DeviceConnectState.DISCONNECTED == connectState)
                && WorkerStatus.SYNCING == this.workerStatus
                && (ConnectStep.SET_NOTIFY_FOR_CHARACTERISTICS == this.connectStep
                || ConnectStep.CONNECT_DEVICE == this.connectStep)) {
            return;
        }
        if (DeviceConnectState.CONNECTED_SUCCESS == connectState
                || DeviceConnectState.DISCONNECTED == connectState
                || DeviceConnectState.CONNECTED_FAILED == connectState) {
            if (getResultCallback() != null) {
                String macAddress = getDeviceKey();
                // The broadcast ID, when present, replaces the MAC address as the key reported to
                // the callback.
                if (this.deviceInfo != null && !TextUtils.isEmpty(this.deviceInfo.getBroadcastID()))
                    macAddress = this.deviceInfo.getBroadcastID();
                getResultCallback().onConnectStateChanged(macAddress, connectState, this);
            }
        }
    }


    /**
     * Every step write goes to the download characteristic of the service chosen at discovery,
     * using the default write type, and is followed by awaitResponse; the method is synchronized
     * on this worker, so two threads cannot interleave these calls.
     */
    private synchronized void writeBytes(byte[] value) {

        writePacket(value, serviceUuid, GattUuids.DOWNLOAD_INFORMATION_OR_COMMAND_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, PacketProfile.UNKNOWN, PacketResponseType.UNKNOWN);
        awaitResponse();
    }

    void disconnectWithStatus(DisconnectStatus disconnectStatus) {
        // Closes GATT and resets the reconnect budget to zero. REQUEST marks disconnects this
        // worker asked for, so only other statuses are reported.
        super.closeGatt();
        this.reconnectCount = 0;
        if (DisconnectStatus.REQUEST != disconnectStatus)
            reportDisconnect(disconnectStatus);
    }

    @Override
    public void disconnect() {
        // Explicit teardown: closes GATT, releases the connection and clears pending work, then
        // resets the count through disconnectWithStatus without reporting.
        super.closeGatt();
        this.releaseConnection();
        super.clearPending();
        disconnectWithStatus(DisconnectStatus.REQUEST);
    }

    /**
     * 允许重连设备
     */
    @Override
    protected void reconnect() {
        // 检测蓝牙状态
        boolean bEnabled = BluetoothStateMonitor.getInstance().isBluetoothEnabled();
        // With Bluetooth off, nothing is retried and the count is left unchanged.
        if (!bEnabled) {
            String content = super.getSupperLogInfo(this.deviceAddress,
                    "failed to reconnect device,bluetooth status error..",
                    LogMessageType.Reconnect_Message, null, false);
            printLogMessage(content);
            return;
        }

        // Allows three attempts: with reconnectCount at 0, 1 and 2 a new attempt starts, and the
        // fourth call finds 3 and gives up. workerStatus is set to FREE first because connect
        // refuses any other status.
        if (reconnectCount < 3) {
            prepareConnection();
            this.workerStatus = WorkerStatus.FREE;
            this.reconnectCount += 1;
            String info = "reconnect device with count=" + reconnectCount;
            String content = super.getSupperLogInfo(this.deviceAddress,
                    info, LogMessageType.Reconnect_Message, null, true);
            printLogMessage(content);
            // The new attempt uses a fresh queue built from the device info, not the remaining
            // steps of the failed session.
            Queue<ConnectStep> connectSteps = QueueBuilder.build(this.deviceInfo);
            connect(deviceAddress, connectSteps, WorkerStatus.SYNCING);
        } else {
            String info = "no permission to reconnect=" + this.deviceAddress + "; count=" + this.reconnectCount;
            String content = super.getGeneralLogInfo(this.deviceAddress,
                    info, LogMessageType.Reconnect_Message, null, true);
            printLogMessage(content);
            // 释放连接
            disconnectWithStatus(DisconnectStatus.REQUEST);
            releaseConnection();
            this.getResultCallback().onConnectionFinished(deviceInfo, this);
        }
    }

    /**
     * 取消尝试任务
     */
    @Override
    protected void cancelConnection() {

        // 检测蓝牙状态
        boolean bEnabled = BluetoothStateMonitor.getInstance().isBluetoothEnabled();
        if (!bEnabled) {
            String content = this.getSupperLogInfo(this.deviceAddress,
                    "unhandle connection request,bluetooth status error..",
                    LogMessageType.Reconnect_Message, null, false);
            printLogMessage(content);
            return;
        }
        // An established connection is never cancelled here; the call is only logged.
        if (DeviceConnectState.CONNECTED_SUCCESS == this.connectState) {
            String info = "no permission to cancel device connection,state=" + connectState;
            String content = this.getAdvancedLogInfo(this.deviceAddress,
                    info, LogMessageType.Warning_Message, null, true);
            printLogMessage(content);
            return;
        }

        // Pending work is dropped and retryRunnable is posted 5 s later, with the worker marked
        // FREE, which connect requires.
        cancelPendingTasks();
        removeTasks();
        this.workerStatus = WorkerStatus.FREE;
        this.handler.postDelayed(this.retryRunnable, 5000L);
    }


    @Override
    public String getMacAddress() {
        return deviceAddress;
    }

    @Override
    public void onScanResult(BluetoothDevice bluetoothDevice, Queue queue, boolean b, WorkerStatus workerStatus) {

    }

    /**
     * Runs on the handler's thread. arg1 1 carries the start-measure result as a Boolean in obj,
     * and arg1 2 carries a HandlerMessage holding a notification packet and its characteristic
     * UUID.
     */
    @Override
    protected void handleMessage(Message msg) {
        if (msg == null || msg.obj == null) return;
        if (1 == msg.arg1) {
            boolean result = (boolean) msg.obj;
            // The listener fires at most once per setStartMeasuringListener call; afterwards it is
            // cleared and measuringStarted is reset.
            if (measuringListener != null) {
                measuringStarted = false;
                measuringListener.onStartMeasuringResults(deviceAddress, result);
                measuringListener = null;
            }
        } else if (2 == msg.arg1) {
            // Each measurement packet pushes the delayed disconnect 3 s further out, so
            // DisconnectTask runs only after packets stop for 3 s.
            if (isDelayDisconnectEnabled()) {
                handler.removeCallbacks(disconnectRunnable);
                handler.postDelayed(disconnectRunnable, 3000);
            }
            HandlerMessage handlerMessage = (HandlerMessage) msg.obj;
            byte[] data = (byte[]) handlerMessage.getData();
            UUID uuid = handlerMessage.getCharacteristicName();
            packetReceiver.receive(data, uuid);
        }

    }

    /**
     * Arms the start-measure write: executeStep writes that command only while measuringStarted is
     * true, and the result is reported back to this listener.
     */
    public void setStartMeasuringListener(OnStartMeasuringListener listener) {
        measuringListener = null;
        measuringStarted = true;
        measuringListener = listener;
    }

    @Override
    public void writeStateCommand(PushCommand pushCommand) {

    }

    @Override
    public void connect(String macAddress, Queue connectSteps, WorkerStatus status) {
        // Accepted only while FREE and with a valid MAC address and a step queue; rejected
        // requests are logged and dropped.
        if (WorkerStatus.FREE != this.workerStatus) {
            String info = "failed to send connect device request,status error=" + this.workerStatus;
            String content = super.getGeneralLogInfo(this.deviceInfo.getMacAddress(),
                    info, LogMessageType.Warning_Message, null, false);
            printLogMessage(content);
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)
                || connectSteps == null) {
            String info = "failed to send connect device request with address=" + macAddress;
            String content = super.getGeneralLogInfo(this.deviceInfo.getMacAddress(),
                    info, LogMessageType.Warning_Message, null, false);
            printLogMessage(content);

            return;
        }
        // Session state is reset before the base class starts connecting, so the random buffer and
        // the packet receiver exist before any notification arrives.
        resetConnectionState();
        BluetoothDevice bluetoothDevice = BluetoothStateMonitor.getInstance().getRemoteDevice(macAddress);

        // Bonding is requested only for devices whose info supports binding.
        if (bluetoothDevice != null && deviceInfo != null && deviceInfo.isSupportedBinding()) {
            BluetoothStateMonitor.getInstance().bindDevice(bluetoothDevice);
        }
        super.connect(macAddress, connectSteps, this.gattCallback, status);

    }

    @Override
    public DeviceConnectState getConnectState() {
        return connectState;
    }

    @Override
    public void setCallback(ProcessResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    protected void onCharacteristicEvent(GattEventListener gattEventListener) {

    }

    @Override
    protected void onDescriptorEvent(GattEventListener gattEventListener) {

    }

    /**
     * Counts the attempts made since the last disconnectWithStatus reset it.
     */
    @Override
    public int getReconnectCount() {
        return reconnectCount;
    }

    @Override
    protected void onServiceEvent(GattEventListener gattEventListener) {

    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        return null;
    }

}
