/*
 * Runs one BLE session with a device over the A6 GATT service. It connects by device object or by
 * address, walks a queue of ConnectStep work items, writes framed commands and acks, and hands
 * parsed packets, properties and voltage readings to the worker callback. handleWorkStep drives
 * the flow and calls itself again for steps that need no write. Non-ack writes pass through
 * writeCommand's pendingCommands queue and go out at once only when that queue is empty. Timeouts
 * and abnormal drops reset state, wait five seconds on the calling thread and then post
 * retryRunnable. Every disconnect path ends in onDisconnect, which stops work, cancels resends
 * and clears the device's CommandSender queue.
 */
package com.calrovia.ble.connect.wechat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceReadListener;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.push.CommandSender;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.core.device.DeviceRegistry;
import com.calrovia.ble.b.a.PacketData;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.parser.CallMessageEncoder;
import com.calrovia.ble.parser.PacketAssembler;
import com.calrovia.ble.parser.ParseListener;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;
import com.calrovia.ble.bean.BaseDeviceProperty;
import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.VoltageState;
import com.calrovia.ble.bean.WeightInitForA6;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.call.DeviceAddressUtils;
import com.calrovia.ble.call.ProfileUtils;
import com.calrovia.ble.call.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class DeviceSyncSession extends BaseConnectWorker {
    /**
     * Key sent back in the auth reply built for WRITE_AUTH_RESPONSE.
     */
    String deviceKey = "";
    /**
     * Framer and ack builder, bound to the device address and gattCallback. connect and
     * connectByAddress replace it on every attempt, so steps that write must only run after one of
     * them has succeeded.
     */
    PacketAssembler packetBuilder;
    private boolean resendDone;
    PacketData dataPacket;
    /** The place of the device's last packet in its frame. */
    int lastSequence;
    /** Never set by the A6 packets; with logonRequested it would gate the ack written at RECEIVE_AUTH. */
    boolean authReceived;
    /** The characteristic a write waits on; dropped on every new connection. */
    BluetoothGattCharacteristic pendingCharacteristic;
    /**
     * Set false at SET_INDICATE_FOR_CHARACTERISTICS. Together with authReceived, it gates the ack
     * written at RECEIVE_AUTH.
     */
    boolean logonRequested;
    /**
     * Set true once READ_FEATURE_INFO has run. Later sessions then skip the device-info read and
     * log the cached deviceInfo instead.
     */
    private boolean infoCached = false;
    /**
     * Receives at most one voltage value; handleMessage clears it after the first callback.
     */
    private OnDeviceReadListener voltageListener;
    private boolean callServiceEnabled;
    /**
     * When non-null, READ_FEATURE_INFO sends no request and the flow moves on to the next step.
     */
    DeviceFeature deviceFeature;
    /**
     * Flags from the device that choose which fields WRITE_INIT_RESPONSE fills in. Reset to null
     * when indications are enabled.
     */
    WeightInitForA6 weightInit = null;
    /**
     * Holds every non-ack command written through writeCommand, including the one sent straight
     * away. While it is non-empty, new non-ack writes are held back.
     */
    Queue<DataPackage> pendingCommands = new LinkedList<>();
    /**
     * These three objects are built with this session, so they share its fields and handler.
     */
    private ConnectCallback syncCallback = new WorkflowCallback(this);
    private ParseListener gattCallback = new PacketHandler(this);
    Runnable resendRunnable = new WriteResendTask(this);
    /**
     * Parsed from deviceInfo on each connect. ProtocolType.valueOf throws if the stored string
     * names no constant.
     */
    private ProtocolType protocolType;
    ProtocolType protocol;

    /**
     * Resets the reconnect count, the call-service flag and both listeners, so a new session
     * starts free of earlier callbacks.
     */
    public DeviceSyncSession(String deviceId, LsDeviceInfo deviceInfo, Context context) {
        super(deviceId);
        super.init(deviceId, deviceInfo, context);
        this.reconnectCount = 0;
        this.callServiceEnabled = false;
        this.processCallback = null;
        this.resultCallback = null;
    }

    /**
     * The link is up: the services are looked up (BaseConnectWorker does so itself once the GATT
     * connects).
     */
    void startWorkflow() {
        if (this.bluetoothGatt != null) {
            this.bluetoothGatt.discoverServices();
        }
    }

    /**
     * Removes only resendRunnable from the handler. Does nothing before a handler exists.
     */
    final void cancelResend() {
        if (this.handler != null) {
            this.printLogMessage(this.getGeneralLogInfo(this.deviceId, "cancel resend", LogMessageType.Warning_Message, null, true));
            this.handler.removeCallbacks(this.resendRunnable);
        }

    }

    // XORs a hex value with a colon-separated MAC address and pads the result to 12 hex digits
    String xorHexString(String payload, String macHex) {
        // Colons are stripped before parsing. Long.parseLong throws NumberFormatException on any
        // non-hex character in either argument. A 12-digit hex value uses 48 bits, so it fits in a
        // long without overflow.
        long deviceValue = Long.parseLong(macHex.replace(":", ""), 16);
        long payloadValue = Long.parseLong(payload, 16);
        long result = deviceValue ^ payloadValue;
        String resultHex = Long.toHexString(result);
        // Long.toHexString drops leading zeros, so padding restores a fixed 12-digit width.
        return ByteFormatter.padHex(resultHex, 12);
    }

    /**
     * Forwards a decoded packet's payload string and its profile to the worker callback. A null
     * packet or a code that maps to EXCEPTION is only logged.
     */
    private void handlePacket(PacketData packetData) {
        if (packetData == null) {
            this.printLogMessage(this.getGeneralLogInfo(this.deviceId, "failed to call back data package,is null...", LogMessageType.Warning_Message, null, true));
        } else {
            PacketProfile profile = CallMessageEncoder.parseProfile(packetData.getCode());
            if (profile == PacketProfile.EXCEPTION) {
                this.printLogMessage(this.getGeneralLogInfo(this.deviceId, "failed to call back data package,has exception...", LogMessageType.Warning_Message, null, true));
            } else {
                String payload = packetData.getPayload();
                if (this.getCallback() != null) {
                    this.getCallback().onPacketReceived(this.deviceInfo, payload, profile);
                }

            }
        }
    }

    /**
     * Steps that write or wait return at once; the next step then comes from outside this method.
     * The two read steps use break instead when no read is needed. Control then reaches the
     * recursive call below and moves straight on, so cached data skips a GATT round trip.
     */
    void handleWorkStep(ConnectStep step) {
        if (step != null) {
            switch (step) {
                case RECEIVE_INIT:
                    return;
                case START_MEASURE_DATA:
                    MessageLogger.log(this, "start measure data request..........", 3);
                    byte[] startMeasureData = PacketCodec.buildMeasureSetting(0, true);
                    this.writeData(this.packetBuilder.encodeFrames(startMeasureData), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                    return;
                case READ_DEVICE_INFO:
                    // Reads only on the first session while ready. If the session is not ready and
                    // nothing is cached, it still falls through and advances without reading.
                    if (this.bluetoothGatt != null && !this.infoCached) {
                        super.readCharacteristic(ProtocolManager.READ_DEVICE_INFO_CHARACTERISTIC);
                        return;
                    }

                    // Example: on a reconnect infoCached is already true. This logs the cached
                    // info and breaks, and the next step runs at once.
                    if (this.infoCached) {
                        String message = "R<<cache deviceInfo=" + this.deviceInfo;
                        String deviceId = this.deviceInfo.getMacAddress();
                        this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Warning_Message, null, false));
                    }
                    break;
                case READ_FEATURE_INFO:
                    // Set before the request is sent, so from now on READ_DEVICE_INFO in this
                    // object always takes the cache path.
                    this.infoCached = true;
                    if (this.bluetoothGatt != null && this.deviceFeature == null) {
                        List codes = new ArrayList();
                        codes.add("A641");
                        super.readCharacteristic(codes);
                        return;
                    }

                    if (this.deviceFeature != null) {
                        String message = "R<<cache feature=" + this.deviceFeature;
                        String deviceId = this.deviceId;
                        this.printLogMessage(this.getGeneralLogInfo(deviceId, message, LogMessageType.Warning_Message, null, false));
                    }
                    break;
                case WRITE_INIT_RESPONSE:
                    if (this.weightInit != null) {
                        // Builds a fresh reply holding only the fields the device flagged. The MTU
                        // field is always 20 when requested.
                        WeightInitForA6 init = new WeightInitForA6();
                        if (this.weightInit.isMtu()) {
                            init.setMtu(20);
                        }

                        if (this.weightInit.isSettingUtc()) {
                            // Seconds since the epoch. For example, 5,500 ms becomes 5 seconds,
                            // because integer division truncates.
                            init.setUtc((int) (System.currentTimeMillis() / 1000L));
                        }

                        if (this.weightInit.isSettingTimeZone()) {
                            // The formatted zone string is parsed as hex; a non-hex string throws
                            // NumberFormatException.
                            init.setTimeZone(Integer.parseInt(TimeUtils.formatTimeZone(DeviceAddressUtils.getTimeZone()), 16));
                        }

                        if (this.weightInit.isSettingTimeStamp()) {
                            init.setTimeStamp(TimeUtils.getYear(), TimeUtils.getMonth(), TimeUtils.getDay(), TimeUtils.getHour(), TimeUtils.getMinute(), TimeUtils.getSecond());
                        }

                        byte[] infoData = PacketCodec.buildWeightInitCommand(init);
                        this.writeData(this.packetBuilder.encodeFrames(infoData), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                    } else {
                        this.printLogMessage(this.getGeneralLogInfo(this.deviceId, "device init info ? null", LogMessageType.Warning_Message, null, true));
                    }
                    return;
                case WRITE_AUTH_RESPONSE:
                    MessageLogger.log(this, "Reply logon request..........", 3);
                    byte[] replyLogon = PacketCodec.buildAuthCommand(true, this.deviceKey, 0);
                    this.writeData(this.packetBuilder.encodeFrames(replyLogon), GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID);
                    return;
                case SET_INDICATE_FOR_CHARACTERISTICS:
                    // Clears auth and init state left from any earlier connection, so a stale flag
                    // cannot trigger an ack or init reply in this session, and the commands it left
                    // unanswered, which would hold back this session's writes.
                    this.pendingCharacteristic = null;
                    this.logonRequested = false;
                    this.weightInit = null;
                    this.authReceived = false;
                    this.pendingCommands.clear();
                    boolean isOk = super.enableIndicate(null, null);
                    String message = "enable characteristic >>" + isOk;
                    this.printLogMessage(this.getGeneralLogInfo(this.deviceId, message, LogMessageType.Warning_Message, null, true));
                    return;
                case RECEIVE_AUTH:
                    // An ack is written only once the logon request and the auth packet have both
                    // been seen.
                    if (this.logonRequested && this.authReceived) {
                        this.writeAck(true);
                    }
                    return;
                case WAITING_TO_RECEIVE_DATA:
                    MessageLogger.log(this, "waiting to receive the measure data ...", 2);
                    return;
                default:
                    // An unexpected step ends the session with CANCEL, which also runs
                    // finishDisconnect.
                    MessageLogger.log(this, "Error,failed to handle next working flow..." + this.getStateDescription(), 3);
                    this.onDisconnect(DisconnectStatus.CANCEL);
                    return;
            }
            this.handleWorkStep(this.getNextStep());
        }

    }

    /**
     * Writes a cached package through the base class, skipping the pending-queue check in
     * writeCommand. It can therefore go out while pendingCommands is non-empty.
     */
    void applyCachedCommand(DataPackage dataPackage) {
        if (dataPackage != null) {
            super.writeCommand(dataPackage.getContent(), dataPackage.getService(), dataPackage.getCharacteristic(), dataPackage.getWriteMode(), dataPackage.getCmdCode(), dataPackage.getResponseType());
            this.sendNextStep();
        }

    }

    /**
     * Goes to the ack characteristic, so writeCommand sends it at once and never queues it.
     */
    void writeAck(boolean authSuccess) {
        MessageLogger.log(this, "write ack", 3);
        byte[] ackCommand = this.packetBuilder.buildAckFrame(authSuccess);
        this.writeData(ackCommand, GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_ACK_UUID);
    }

    /**
     * Uses write mode 1 with UNKNOWN profile and response type, then flushes the base write queue.
     */
    private void writeData(byte[] data, UUID serviceUuid, UUID characteristicUuid) {
        this.writeCommand(data, serviceUuid, characteristicUuid, 1, PacketProfile.UNKNOWN, PacketResponseType.UNKNOWN);
        this.sendNextStep();
    }

    /**
     * Write mode 2, always on the A6 data characteristic. The profile and response type travel
     * with the command so its reply can be matched.
     */
    private synchronized void writeDataWithProfile(byte[] data, boolean isAck, PacketProfile profile, PacketResponseType responseType) {
        this.writeCommand(data, GattUuids.DEVICE_SERVICE_UUID_A6, GattUuids.DEVICE_A6_WRITE_DATA_UUID, 2, profile, responseType);
        this.sendNextStep();
    }

    /**
     * A push command must pass ProtocolManager's check for the current protocol and service type.
     * Otherwise the process callback gets result 8 and nothing is written.
     */
    public synchronized void handlePushCommand(PushCommand pushCommand) {
        PacketProfile profile = pushCommand.getProfile();
        if (!ProtocolManager.hasPermission(this.protocol, this.serviceType, profile)) {
            this.printLogMessage(this.getPrintLogInfo("no permission to write push command to device with protocol =" + this.protocol, 1));
            this.getPushSender().onPushFailure(this.deviceId, profile, 8);
        } else {
            if (PacketProfile.PUSH_ANCS_MESSAGE == profile) {
                // ANCS message data is written as given, without encodeFrames.
                this.writeDataWithProfile(pushCommand.getData(), true, profile, PacketResponseType.RESPONSE_CALL_MESSAGE);
            } else {
                byte[] data = this.packetBuilder.encodeFrames(pushCommand.getData());
                PacketResponseType responseType = PacketResponseType.RESPONSE_PUSH_COMMAND;
                // A config query expects a query response; every other framed push expects the
                // push-command response.
                if (PacketProfile.QUERY_DEVICE_CONFIG_INFO == profile) {
                    responseType = PacketResponseType.RESPONSE_QUERY_MESSAGE;
                }

                this.writeDataWithProfile(data, false, profile, responseType);
            }

        }
    }

    /**
     * Every state goes to notifyConnectState first, but only success, failure and disconnect reach
     * the worker callback.
     */
    void onConnectStateChanged(DeviceConnectState state) {
        this.updateConnectState(state);
        if (DeviceConnectState.CONNECTED_FAILED == state || DeviceConnectState.DISCONNECTED == state) {
            if (this.getCallback() != null) {
                this.getCallback().onCallerServiceStateChange(this.deviceId, CallerServiceState.UNAVAILABLE);
            }

            // While syncing is still at connect or indication setup, a failure or drop is not
            // passed on. The worker callback then learns nothing of it here.
            if (this.workerStatus == WorkerStatus.SYNCING && (this.currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS || this.currentStep == ConnectStep.CONNECT_DEVICE)) {
                return;
            }
        }

        if ((DeviceConnectState.CONNECTED_SUCCESS == state || DeviceConnectState.DISCONNECTED == state || DeviceConnectState.CONNECTED_FAILED == state) && this.getCallback() != null) {
            this.getCallback().onConnectStateChange(this.getDeviceAddress(), state, this);
        }
    }

    /**
     * Shared cleanup for every disconnect path. The reconnect count resets to 0, so the next
     * session's reconnect count starts again.
     */
    void onDisconnect(DisconnectStatus disconnectStatus) {
        super.stopWork();
        this.cancelResend();
        this.reconnectCount = 0;
        if (this.getCallback() != null) {
            this.getCallback().onCallerServiceStateChange(this.deviceId, CallerServiceState.UNAVAILABLE);
        }

        // REQUEST is a disconnect asked for by this side, so finishDisconnect is skipped. Other
        // causes finish the disconnect.
        if (DisconnectStatus.REQUEST != disconnectStatus) {
            this.notifyDisconnect(disconnectStatus);
        }

        // Drops any commands still queued for this device in the shared CommandSender.
        CommandSender.getInstance().onDeviceDisconnected(this.deviceId);
    }

    @Override
    public void disconnectDevice() {
        // Order: cancel the sync guard, stop work and resends, close and release GATT, then run
        // the shared cleanup with REQUEST.
        DeviceRegistry.getInstance().remove(this.deviceId);
        super.stopWork();
        this.cancelResend();
        this.closeConnection();
        super.releaseGatt();
        this.onDisconnect(DisconnectStatus.REQUEST);
    }

    @Override
    protected void reconnect() {
        try {
            // With Bluetooth off, no reconnect is attempted. The method always logs and returns.
            if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
                int bleState = LsBleManager.currentBluetoothState;
                // Only this state value hands off to handleAbnormalDisconnect before returning.
                if (bleState == 255) {
                    String message = "bluetooth state reset=" + LsBleManager.currentBluetoothState + "; init reconnect[" + this.deviceId + "]";
                    this.printLogMessage(this.getGeneralLogInfo(this.deviceId, message, LogMessageType.Reconnect_Message, null, true));
                    this.handleAbnormalDisconnect();
                }

                String message = "failed to reconnect device,bluetooth unavailiable=" + LsBleManager.currentBluetoothState;
                this.printLogMessage(this.getSupperLogInfo(this.deviceId, message, LogMessageType.Reconnect_Message, null, false));
                return;
            }

            this.prepareReconnect();
            ++this.reconnectCount;
            String message = "reconnect syncing device[" + this.deviceId + "]; count" + this.reconnectCount;
            MessageLogger.log(this, message, 1);
            DisconnectReporter.getInstance().report(this.deviceId, LogMessageType.Reconnect_Message, true, message, null);
            // A fresh work queue is built from deviceInfo, so the flow starts again from its first
            // step.
            Queue requests = QueueBuilder.build(this.deviceInfo);
            BluetoothDevice lbrBluetoothDevice = BluetoothStateMonitor.getInstance().findDevice(this.deviceId);
            // Prefers the BluetoothDevice the monitor already knows. Otherwise it falls back to
            // connecting by address as SYNCING. Both calls do nothing unless workerStatus is FREE.
            if (lbrBluetoothDevice != null) {
                this.connect(lbrBluetoothDevice, requests, this.callServiceEnabled, this.workerStatus);
            } else {
                this.connectByAddress(this.deviceId, requests, WorkerStatus.SYNCING);
            }
        } catch (Exception e) {
            // Any exception is only reported; no further reconnect is scheduled here.
            e.printStackTrace();
            DisconnectReporter.getInstance().report(this.deviceId, LogMessageType.Warning_Message, false, "failed to reconnect device,has exception...", null);
        }

    }

    @Override
    protected void onConnectTimeout() {
        try {
            // A session that is already connected is never torn down by a late timeout.
            if (DeviceConnectState.CONNECTED_SUCCESS == this.connectState) {
                String message = "no permission to cancel device connection,state=" + this.connectState;
                this.printLogMessage(this.getAdvancedLogInfo(this.deviceId, message, LogMessageType.Warning_Message, null, true));
                return;
            }

            if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
                this.printLogMessage(this.getSupperLogInfo(this.deviceId, "unhandle connection request,bluetooth status error..", LogMessageType.Warning_Message, null, false));
                return;
            }

            // Resources and state are released and the worker is marked FREE before the wait, so
            // the posted reconnect passes the FREE check in connect.
            this.releaseResources();
            this.resetState();
            this.workerStatus = WorkerStatus.FREE;

            try {
                this.resendDone = false;
                // Blocks the calling thread for five seconds. The reconnect is posted only if
                // the handler still exists and resendDone is still false.
                Thread.sleep(5000L);
                if (this.handler != null && !this.resendDone) {
                    this.handler.post(this.retryRunnable);
                }
            } catch (InterruptedException e) {
                DisconnectReporter.getInstance().report(this.deviceId, LogMessageType.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
                e.printStackTrace();
                if (this.handler != null && !this.resendDone) {
                    // If the sleep is interrupted, the same reconnect is still scheduled, five
                    // seconds later on the handler.
                    this.handler.postDelayed(this.retryRunnable, 5000L);
                }
            }
        } catch (Exception e) {
            this.printLogMessage(this.getAdvancedLogInfo(this.deviceId, "faield to handle connection time out,has exception...", LogMessageType.Warning_Message, null, false));
            e.printStackTrace();
        }

    }

    @Override
    protected void onOperationTimeout(GattEventListener gattEventListener) {
    }

    @Override
    protected void onOperationFailed(GattEventListener gattEventListener) {
    }

    /**
     * When Bluetooth is still on, a read timeout ends the session with CANCEL. Otherwise it is
     * only logged.
     */
    @Override
    protected void onReadTimeout(GattEventListener gattEventListener) {
        this.printLogMessage(this.getSupperLogInfo(this.deviceId, "failed to read character,times out....", LogMessageType.Read_Character, null, false));
        if (BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
            this.onDisconnect(DisconnectStatus.CANCEL);
        } else {
            this.printLogMessage(this.getSupperLogInfo(this.deviceId, "unhandle read character request,bluetooth status error..", LogMessageType.Warning_Message, null, false));
        }

    }

    /**
     * A disconnectable session is cleaned up as a REQUEST, skipping finishDisconnect, and then
     * closed. Otherwise, if a handler exists, it resets, waits five seconds and schedules
     * retryRunnable, as in onConnectTimeout. With neither, nothing happens.
     */
    protected void handleAbnormalDisconnect() {
        if (this.isDisconnectRequested()) {
            this.onDisconnect(DisconnectStatus.REQUEST);
            this.closeConnection();
        } else if (this.handler != null) {
            this.resetState();
            this.cancelResend();
            DisconnectReporter.getInstance().report(this.deviceId, LogMessageType.Abnormal_Disconnect, true, this.getStateDescription(), null);
            this.workerStatus = WorkerStatus.FREE;

            try {
                this.resendDone = false;
                Thread.sleep(5000L);
                if (this.handler != null && !this.resendDone) {
                    this.handler.post(this.retryRunnable);
                }
            } catch (InterruptedException e) {
                DisconnectReporter.getInstance().report(this.deviceId, LogMessageType.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
                e.printStackTrace();
                if (this.handler != null && !this.resendDone) {
                    this.handler.postDelayed(this.retryRunnable, 5000L);
                }
            }
        }

    }

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public void connect(BluetoothDevice device, Queue workFlow, boolean callEnabled, WorkerStatus status) {
        // Only a FREE worker may connect; any other status is logged and ignored.
        if (WorkerStatus.FREE != this.workerStatus) {
            String errorMsg = "failed to send connect device request,status error=" + this.workerStatus;
            this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), errorMsg, LogMessageType.Warning_Message, null, false));
        } else if (device != null && device.getAddress() != null && workFlow != null) {
            this.serviceType = GattServiceType.ALL;
            this.packetBuilder = new PacketAssembler(device.getAddress(), this.gattCallback);
            this.callServiceEnabled = callEnabled;
            this.pendingCharacteristic = null;
            this.authReceived = false;
            this.protocolType = ProtocolType.valueOf(this.deviceInfo.getProtocolType());
            // Pedometer protocols with calls enabled use only the call service; every other case
            // keeps ALL.
            if ((ProtocolType.WECHAT_CALL_PEDOMETER == this.protocolType || ProtocolType.WECHAT_PEDOMETER == this.protocolType) && callEnabled) {
                this.serviceType = GattServiceType.CALL_SERVICE;
            }

            super.connectWithCallback(device.getAddress(), workFlow, this.syncCallback, status);
        } else {
            String errorMsg = "failed to send connect device request with BluetoothDevice=" + device;
            this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), errorMsg, LogMessageType.Warning_Message, null, false));
        }

    }

    /**
     * arg1 selects the payload type: 3 carries raw bytes, while 1 and 4 carry a PacketData.
     * Messages with a null obj are ignored.
     */
    @Override
    protected void handleMessage(Message message) {
        if (message != null && message.obj != null) {
            if (3 == message.arg1) {
                byte[] data = (byte[]) message.obj;
                // The voltage is parsed even when no listener is waiting; it is then just dropped.
                int voltage = ProfileUtils.parseVoltage(data);
                if (this.voltageListener != null) {
                    String message1 = "call back voltage value >> " + voltage + ", flag=" + VoltageState.toString(0);
                    DisconnectReporter.getInstance().report(this.deviceId, LogMessageType.Data_Parse, true, message1, null);
                    this.voltageListener.onDeviceVoltageValue(data, 0, 0.0F, voltage);
                    this.voltageListener = null;
                }
            } else if (1 == message.arg1) {
                this.handlePacket((PacketData) message.obj);
            } else if (4 == message.arg1) {
                PacketData packageData = (PacketData) message.obj;
                // The packet code is parsed as a hex int to find its profile. The hex payload is
                // turned into bytes before the property is built.
                PacketProfile profile = ProfileUtils.fromCode(Integer.parseInt(packageData.getCode(), 16));
                byte[] payloadarr = ByteFormatter.toBytes(packageData.getPayload());
                BaseDeviceProperty property = ProfileUtils.buildProperty(profile, payloadarr, this.deviceInfo);
                this.getCallback().onReceiveData(this.deviceInfo, property);
            }
        }

    }

    /**
     * Needs a connected session sitting at WAITING_TO_RECEIVE_DATA. On any failure the listener is
     * called at once with null data and -1 values. A null listener makes the call do nothing.
     */
    public void readVoltage(OnDeviceReadListener listener) {
        if (listener != null) {
            String errorMsg;
            String deviceId;
            LogMessageType msgType;
            if (this.getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
                errorMsg = "failed to read device voltage,status error >> " + this.getConnectState();
                deviceId = this.deviceId;
                msgType = LogMessageType.Read_Character;
            } else if (this.currentStep != ConnectStep.WAITING_TO_RECEIVE_DATA) {
                errorMsg = "failed to read device voltage,flow >> " + this.currentStep;
                deviceId = this.deviceId;
                msgType = LogMessageType.Read_Character;
            } else {
                List codes = new ArrayList();
                codes.add("A640");
                // The request is flushed only when sendCodeRequest returns true; false counts as
                // unsupported.
                if (super.readCharacteristic(codes)) {
                    this.voltageListener = listener;
                    this.sendNextStep();
                    return;
                }

                errorMsg = "failed to read device voltage,unsupported...";
                deviceId = this.deviceId;
                msgType = LogMessageType.Read_Character;
            }

            this.printLogMessage(this.getGeneralLogInfo(deviceId, errorMsg, msgType, null, false));
            listener.onDeviceVoltageValue(null, -1, -1.0F, -1);
        }

    }

    @Override
    public void setStateListener(ProcessResultCallback processStateNotify) {
        this.resultCallback = processStateNotify;
    }

    @Override
    public void onPushCommand(PushCommand pushCommand) {
        // Commands without a profile are dropped silently. If the device is not connected, the
        // process callback gets result 7 instead of a write.
        if (pushCommand != null && pushCommand.getProfile() != null) {
            String message = "on push command notify with obj >>" + pushCommand.toString();
            this.printLogMessage(this.getPrintLogInfo(message, 3));
            if (DeviceConnectState.CONNECTED_SUCCESS == this.connectState) {
                this.handlePushCommand(pushCommand);
            } else {
                this.getPushSender().onPushFailure(this.deviceId, pushCommand.getProfile(), 7);
            }

        }
    }

    @Override
    public void connectByAddress(String deviceAddress, Queue workFlow, WorkerStatus status) {
        if (WorkerStatus.FREE != this.workerStatus) {
            String errorMsg = "failed to send connect device request,status error=" + this.workerStatus;
            this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), errorMsg, LogMessageType.Warning_Message, null, false));
        } else if (BluetoothAdapter.checkBluetoothAddress(deviceAddress) && workFlow != null) {
            // Unlike connect, this leaves serviceType and callServiceEnabled as they were. It
            // registers the address with CommandSender before connecting.
            this.packetBuilder = new PacketAssembler(deviceAddress, this.gattCallback);
            this.pendingCharacteristic = null;
            this.authReceived = false;
            this.protocolType = ProtocolType.valueOf(this.deviceInfo.getProtocolType());
            CommandSender.getInstance().registerDevice(deviceAddress);
            super.connectWithCallback(deviceAddress, workFlow, this.syncCallback, status);
        } else {
            String errorMsg = "failed to send connect device request with address=" + deviceAddress;
            this.printLogMessage(this.getGeneralLogInfo(this.deviceInfo.getMacAddress(), errorMsg, LogMessageType.Warning_Message, null, false));
        }

    }

    // Ack writes go out at once; other writes are sent only when no earlier command is pending, and are always cached
    @Override
    protected synchronized void writeCommand(byte[] data, UUID serviceUuid, UUID characteristicUuid, int writeMode, PacketProfile cmdCode, PacketResponseType responseType) {
        DataPackage dataPackage = new DataPackage(data, serviceUuid, characteristicUuid, writeMode, cmdCode, responseType);
        // Example: with an empty queue, command A is written and queued. Command B is then only
        // queued, behind A. An ack written meanwhile still goes out at once.
        if (!characteristicUuid.equals(GattUuids.DEVICE_A6_WRITE_ACK_UUID)) {
            if (this.pendingCommands.size() == 0) {
                super.writeCommand(data, serviceUuid, characteristicUuid, writeMode, cmdCode, responseType);
            } else {
                this.printLogMessage(this.getGeneralLogInfo(this.deviceId, "Current command queue has task.Added command to cache queue", LogMessageType.Warning_Message, null, false));
            }

            this.pendingCommands.add(dataPackage);
        } else {
            super.writeCommand(data, serviceUuid, characteristicUuid, writeMode, cmdCode, responseType);
        }

    }

    @Override
    public DeviceConnectState getConnectState() {
        return this.connectState;
    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        // Always returns null; callers must not expect an upgrade status from this worker.
        return null;
    }

    @Override
    public int getReconnectCount() {
        // Counts reconnect attempts since the last onDisconnect, which resets it to 0.
        return this.reconnectCount;
    }
}
