/*
 * Runs the connection workflow for a blood-pressure monitor. connect checks the worker state and
 * address, then hands a queue of ConnectStep values and a WechatConnectCallback to the base class.
 * handleNextStep runs each step: it either starts a GATT read, write or indicate setup and waits
 * for the callback to request the next step, or it falls through to the following step when
 * nothing was started. The worker shares state with its callback through package-private fields
 * such as battery and the inherited step, status and indicate flags. The reconnect, cancel and
 * disconnect paths reset that state, and push commands become writes to custom-service
 * characteristics.
 */
package com.calrovia.ble.config.worker.wechat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.bean.CurrentTime;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.config.BpmUuids;
import com.calrovia.ble.config.CurrentTimeUuids;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.cache.ConnectionCache;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.util.UuidUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class WechatConnectWorker extends BaseConnectWorker {
    /**
     * Created once per worker and passed to every connectDevice call, so reconnects reuse the same
     * callback.
     */
    private ConnectCallback connectCallback = new WechatConnectCallback(this);
    /**
     * The last battery byte stored by the callback. It stays 0 until a battery read has been
     * handled.
     */
    int battery;

    public WechatConnectWorker(String accessToken, LsDeviceInfo deviceInfo, Context context) {
        super(accessToken);
        super.init(accessToken, deviceInfo, context);
        reconnectCount = 0;
        this.cachedResult=null;
        this.cachedError=null;
    }

    /**
     * Collects the converted ids of indicate characteristics that belong to BpmUuids.SERVICE. It
     * returns null rather than an empty list when there are no services, no matches or an
     * exception, so callers must accept null.
     */
    private List getServiceCharacteristicIds() {
        if (this.gattServices == null || this.gattServices.getIndicateCharacteristics() == null)
            return null;
        List charcInfos = null;
        try {
            charcInfos = new ArrayList<byte[]>();
            for (BluetoothGattCharacteristic characteristic : this.gattServices.getIndicateCharacteristics()) {

                UUID suuid = characteristic.getService().getUuid();
                if (BpmUuids.SERVICE.equals(suuid)) {
                    charcInfos.add(UuidUtils.toCharacteristicId(characteristic.getUuid()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (charcInfos.size() <= 0)
            return null;
        return charcInfos;
    }

    /**
     * True when any write characteristic is the current time characteristic. Every entry in the
     * collection is looked at.
     */
    private boolean hasCurrentTimeCharacteristic() {
        if (this.gattServices == null || this.gattServices.getWriteCharacteristics() == null)
            return false;
        try {
            // every write characteristic is checked
            Iterator iterator = this.gattServices.getWriteCharacteristics().iterator();
            while (iterator.hasNext()) {
                BluetoothGattCharacteristic charc = (BluetoothGattCharacteristic) iterator.next();
                if (CurrentTimeUuids.CURRENT_TIME.equals(charc.getUuid())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps push profiles to custom-service characteristics. Any other profile gives null, which
     * sendPushCommand passes on to writeCharacteristic.
     */
    private UUID getPacketUuid(PacketProfile packetProfile) {
        if (PacketProfile.BMP_PUSH_MEASUREMENT_DELETE == packetProfile) {
            return BpmUuids.BMPMeasurementDelete;
        } else if (PacketProfile.BMP_PUSH_MEASUREMENT_LATEST == packetProfile) {
            return BpmUuids.BMPMeasurementGetLatest;
        } else if (PacketProfile.BMP_PUSH_MEASUREMENT_TIME_INTERVAL == packetProfile) {
            return BpmUuids.BMPMeasurementTimeInterval;
        } else if (PacketProfile.BMP_PUSH_CLOSE_CONNECTION == packetProfile) {
            return BpmUuids.BMPCloseBTConnection;
        }
        return null;
    }


    /**
     * Runs one step. A step that starts an operation returns and waits for the callback to request
     * the next one. A step whose operation could not start breaks out and recurses into the next
     * step: for example, with no current time characteristic, SYNCING_DEVICE_TIME breaks and the
     * next queued step runs at once. A null step ends the chain.
     */
    void handleNextStep(ConnectStep step) {
        if (step == null)
            return;
        switch (step) {
            case READ_DEVICE_INFO:
                if (readCharacteristic(GattUuids.READ_DEVICE_INFO_CHARACTERISTIC)) {
                    return;
                }
                break;
            case READ_FEATURE_INFO: {
                List<String> uuids = new ArrayList<>();
                // A false return means no read was started, so the flow moves straight on.
                uuids.add("2A49");
                if (readCharacteristics(uuids)) {
                    return;
                }
                break;
            }
            case READ_BATTERY_INFO: {
                List<String> uuids2 = new ArrayList<>();
                uuids2.add("2A19");
                if (readCharacteristics(uuids2)) {
                    return;
                }
                break;
            }

            case SYNCING_DEVICE_TIME:
                if (hasCurrentTimeCharacteristic()) {
                    // Returns without advancing, because onWriteResult sees SYNCING_DEVICE_TIME
                    // and moves the flow on.
                    sendCurrentTime(CurrentTime.getCurrentTime(), PacketProfile.UNKNOWN, PacketResponseType.UNKNOWN);
                    return;
                }
                break;

            case SET_INDICATE_FOR_CHARACTERISTICS: {
                // This step always waits for the callback, even when getServiceCharacteristicIds
                // returns null.
                indicateEnabled = false;
                List<byte[]> temps = getServiceCharacteristicIds();
                setIndicate(temps, gattServices.getIndicateCharacteristics());
                return;

            }
            case WAITING_FOR_DISCONNECT: {
                // The chain stops here, and measurements then arrive through the callback's
                // onDataReceived.
                MessageLogger.log(this, "waiting to receive the measure data ...", 2);
                return;
            }
            default: {
                // Any step without a case here aborts the connection with CANCEL, which is
                // notified.
                MessageLogger.log(this, "Error,failed to handle next working flow..." + getLogMessage(), 3);
                handleDisconnect(DisconnectStatus.CANCEL);
                return;
            }
        }
        // Reached only through a break, when a step could not start its operation.
        handleNextStep(getNextStep());
    }

    void handleConnectState(DeviceConnectState state) {
        updateConnectState(state);
        // The state is stored either way and only the report is held back. That happens only while
        // workerStatus is SYNCING at CONNECT_DEVICE or SET_INDICATE_FOR_CHARACTERISTICS.
        if ((DeviceConnectState.CONNECTED_FAILED == state || DeviceConnectState.DISCONNECTED == state)
                && WorkerStatus.SYNCING == workerStatus
                && (currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS || currentStep == ConnectStep.CONNECT_DEVICE)) {
            // failures while still connecting are not reported to the callback
            return;
        }
        // Only these three states reach the result callback. Any other state is stored but not
        // reported.
        if (DeviceConnectState.CONNECTED_SUCCESS == state || DeviceConnectState.DISCONNECTED == state || DeviceConnectState.CONNECTED_FAILED == state) {
            if (getResultCallback() != null) {
                getResultCallback().onConnectStateChanged(getDeviceAddress(), state, this);
            }
        }
    }


    void handleDisconnect(DisconnectStatus status) {
        stopWork();
        // REQUEST marks the worker's own teardown and is not notified.
        if (DisconnectStatus.REQUEST != status) {
            notifyDisconnectStatus(status);
        }
    }


    private void sendCurrentTime(byte[] timeData, PacketProfile packetProfile, PacketResponseType responseType) {
        // Passes the same mode argument as push writes, then lets the base class process its
        // queued operations.
        writeCharacteristic(timeData, CurrentTimeUuids.SERVICE, CurrentTimeUuids.CURRENT_TIME, 2, packetProfile, responseType);
        processNext();
    }

    @Override
    public void disconnect() {
        // Removes the device from the connection cache, then stops work, clears state and closes
        // the GATT before the silent REQUEST disconnect, which calls stopWork again.
        ConnectionCache.getInstance().remove(deviceId);
        stopWork();
        cleanup();
        closeGatt();
        handleDisconnect(DisconnectStatus.REQUEST);

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onReconnect() {
        // With Bluetooth off, a reconnect is only logged, and reconnectCount is left unchanged.
        if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
            String logInfo = getSupperLogInfo(deviceId, "failed to reconnect device,bluetooth status error..",
                    LogMessageType.Reconnect_Message, null, false);
            printLogMessage(logInfo);
            return;
        }
        // This is the same limit check the callback makes when a disconnect was not requested.
        if (!isReconnectAllowed(3, 2)) {
            String msg = "resume scan device[" + deviceId + "] ;lastCacheTime:" + getLastCacheTime();
            printLogMessage(getGeneralLogInfo(deviceId, msg, LogMessageType.Cancel_Reconnect, null, true));
            handleDisconnect(DisconnectStatus.REQUEST);
            cleanup();
            getResultCallback().onResumeScan(deviceInfo, this);
            return;
        }
        prepareReconnect();
        // The count rises only after both checks pass, and the step queue is rebuilt from
        // deviceInfo for the new attempt.
        reconnectCount++;
        String msg = "reconnect syncing device=" + deviceInfo.getBroadcastID() + " ; count=" + reconnectCount;
        MessageLogger.log(this, msg, 1);
        DisconnectReporter.getInstance().report(deviceId, LogMessageType.Reconnect_Message, true, msg, null);
        Queue<ConnectStep> data = QueueBuilder.build(deviceInfo);
        // connect logs and ignores this attempt unless workerStatus is FREE at this point.
        connect(deviceId, data, WorkerStatus.SYNCING);
    }

    @Override
    protected void onCancel() {
        // A device that is already connected cannot be cancelled. Only a connection still being
        // made is stopped.
        if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {
            String msg = "no permission to cancel device connection,state=" + connectState;
            printLogMessage(getAdvancedLogInfo(deviceId, msg, LogMessageType.Warning_Message, null, true));
            return;
        }
        if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
            String errorMsg = getSupperLogInfo(deviceId, "unhandle connection request,bluetooth status error..",
                    LogMessageType.Reconnect_Message, null, false);
            printLogMessage(errorMsg);
            return;
        }
        // Stops the connect tasks and closes the connection, then marks the worker FREE and runs
        // timeoutTask after 5000 ms, like the callback's abnormal-disconnect path.
        stopConnectTasks();
        closeConnection();
        workerStatus = WorkerStatus.FREE;
        handler.postDelayed(timeoutTask, 5000L);
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, Queue flowSteps, boolean encrypted, WorkerStatus workStatus) {

    }

    @Override
    protected void onGattEventChanged(GattEventListener eventListener) {

    }

    @Override
    public void setResultCallback(ProcessResultCallback callback) {
        this.resultCallback = callback;
    }

    @Override
    protected void onGattEventRemoved(GattEventListener eventListener) {

    }

    @Override
    public void sendPushCommand(PushCommand command) {
        if (command == null) {
            printLogMessage(getGeneralLogInfo(deviceId, "failed to send push message,is null",
                    LogMessageType.Warning_Message, null, true));
            return;
        }
        PacketProfile packetProfile = command.getPacketProfile();

        // Reading the interval is a read rather than a write, and its push result is reported at
        // once without waiting for the read.
        if (PacketProfile.BMP_READ_MEASUREMENT_INTERVAL == packetProfile) {
            List<String> uuids2 = new ArrayList<>();
            uuids2.add("8A01");
            readCharacteristics(uuids2);
            getPushSender().notifyPushResult(deviceId, packetProfile);
            return;
        }


        // Every other profile is written to the custom service, and the callback's onWriteResult
        // reports the matching write result.
        UUID serviceId = BpmUuids.BMPCustomService;
        UUID characteristicId = getPacketUuid(packetProfile);

        writeCharacteristic(command.getData(), serviceId, characteristicId, 2, packetProfile, PacketResponseType.UNKNOWN);
        processNext();
    }

    @Override
    public void connect(String address, Queue data, WorkerStatus workStatus) {
        // Only a FREE worker can connect. A busy worker logs a warning and returns without
        // changing state.
        if (WorkerStatus.FREE != this.workerStatus) {
            String errorMsg = "failed to send connect device request,status error=" + this.workerStatus;
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), errorMsg, LogMessageType.Warning_Message, null, false));
            return;
        }
        // The address must pass BluetoothAdapter.checkBluetoothAddress, which accepts only
        // upper-case, colon-separated form, and the step queue must be non-null.
        if (!BluetoothAdapter.checkBluetoothAddress(address) || data == null) {
            String errorMsg = "failed to send connect device request with address=" + address;
            printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), errorMsg, LogMessageType.Warning_Message, null, false));
            return;
        }
        // Clears what an earlier session left before the queue and the shared callback go to the
        // base class.
        pendingData = null;
        indicateEnabled = false;
        super.connectDevice(address, data, connectCallback, workStatus);
    }

    @Override
    public DeviceConnectState getConnectState() {
        return connectState;
    }


    @Override
    protected void onGattEventAdded(GattEventListener eventListener) {

    }

    @Override
    public DeviceUpgradeStatus getUpgradeStatus() {
        // This worker has no upgrade support, so callers always get null.
        return null;
    }

    @Override
    public int getReconnectCount() {
        return reconnectCount;
    }
}
