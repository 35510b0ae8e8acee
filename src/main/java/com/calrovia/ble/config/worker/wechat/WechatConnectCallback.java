/*
 * Turns GATT events for one blood-pressure device connection into actions on its owning
 * WechatConnectWorker. Finished reads and characteristic-status events advance the worker's step
 * queue through handleNextStep(getNextStep()) or processNext(). Write results either end the
 * time-sync step or are reported to the push sender, and incoming notifications are wrapped into
 * data objects for the result callback. A disconnect leads to one of three outcomes: a requested
 * teardown, giving up and resuming scanning, or closing and arming the worker's timeout task. The
 * callback keeps no state of its own, because battery level, indicate flag and current step all
 * live on the owner.
 */
package com.calrovia.ble.config.worker.wechat;

import android.util.Log;

import com.calrovia.ble.bean.BloodPressureData;
import com.calrovia.ble.bean.BloodPressureFeature;
import com.calrovia.ble.bean.bmp.BMPErrorData;
import com.calrovia.ble.bean.bmp.MeasurementTimeInterval;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.config.BatteryUuids;
import com.calrovia.ble.config.BpmUuids;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.parser.BloodPressureParser;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.call.ByteFormatter;

import java.util.UUID;

class WechatConnectCallback extends ConnectCallback {
    /**
     * The worker whose package-private fields and methods this callback reads and changes
     * directly.
     */
    final WechatConnectWorker owner;
    WechatConnectCallback(WechatConnectWorker owner) {
        this.owner = owner;
    }

    @Override
    public void onDeviceInfoRead(UUID serviceUuid, UUID characteristicUuid, byte[] value) {

        // Device-information reads are passed to the worker except the serial number and reads
        // with no characteristic id. Other services are matched by characteristic alone.
        if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid)){
            if (characteristicUuid != null && !GattUuids.DEVICEINFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID.equals(characteristicUuid)) {
                owner.handleCharacteristic(serviceUuid, characteristicUuid,
                        value);
            }
        } else if (BpmUuids.FEATURE.equals(characteristicUuid)) {
            Log.e("LS-BLE","Blood Pressure Feature >> "+new BloodPressureFeature(value).toString());
        } else if (BatteryUuids.BATTERY_LEVEL.equals(characteristicUuid) && value != null ) {
            Log.e("LS-BLE","Blood Pressure Battery >> " + ByteFormatter.toHexString(value));
            // Only the first byte is used, read as unsigned, so 0xFF becomes 255. The stored value
            // is stamped on later parsed measurements in onDataReceived.
            owner.battery = ByteFormatter.toUnsignedInt(value[0]);
        } else if(BpmUuids.BMPMeasurementTimeInterval.equals(characteristicUuid) && value != null) {
            MeasurementTimeInterval data = new MeasurementTimeInterval(value);
            owner.getResultCallback().onReceiveData(owner.deviceInfo, data);
        }
        // Runs after every read, including unmatched ones and null values, so the worker's queue
        // keeps moving.
        owner.processNext();
    }

    @Override
    public void onWriteResult(UUID serviceUuid, UUID characteristicUuid, byte[] value, PacketResponseType responseType) {
        // While the time is being synced, any write result ends that step and starts the next one.
        // Push writes made during this step are not reported.
        if (owner.currentStep == ConnectStep.SYNCING_DEVICE_TIME) {
            owner.handleNextStep(owner.getNextStep());
        } else if (serviceUuid.equals(BpmUuids.BMPCustomService)) {
            // Characteristics outside these three mappings are reported as UNKNOWN, so the push
            // sender still gets a result.
            PacketProfile packetProfile = PacketProfile.UNKNOWN;
            if (characteristicUuid.equals(BpmUuids.BMPMeasurementDelete)) {
                packetProfile = PacketProfile.BMP_PUSH_MEASUREMENT_DELETE;
            } else if (characteristicUuid.equals(BpmUuids.BMPMeasurementGetLatest)) {
                packetProfile = PacketProfile.BMP_PUSH_MEASUREMENT_LATEST;
            } else if (characteristicUuid.equals(BpmUuids.BMPMeasurementTimeInterval)) {
                packetProfile = PacketProfile.BMP_PUSH_MEASUREMENT_TIME_INTERVAL;
            }
            owner.getPushSender().notifyPushResult(owner.deviceId, packetProfile);
        }
    }

    @Override
    public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        Object data;
        if (serviceUuid.equals(BpmUuids.BMPCustomService)) {
            if (characteristicUuid.equals(BpmUuids.BMPMeasurementErrorData)) {
                data = new BMPErrorData(value);
            } else {
                // Custom-service notifications other than error data are passed on as a hex string
                // of the raw bytes.
                data = ByteFormatter.toHexString(value);
            }

        } else {
            // Any other service is treated as a standard blood-pressure measurement. It is stamped
            // with the broadcast id and the last battery level, which is 0 until a battery read
            // has been handled.
            BloodPressureData pressureData = BloodPressureParser.parseBloodPressure(value);
            data = pressureData;
            pressureData.setBroadcastId(owner.deviceInfo.getBroadcastID());
            pressureData.setBattery(owner.battery);
        }
        owner.getResultCallback().onReceiveData(owner.deviceInfo, data);
    }

    @Override
    public void onServicesDiscovered(ServicesDiscoveredEvent event) {
        // Service discovery counts as a successful connection and starts the step queue.
        owner.handleConnectState(DeviceConnectState.CONNECTED_SUCCESS);
        owner.handleNextStep(owner.getNextStep());
    }


    @Override
    public void onDeviceStateChanged(String address, DeviceConnectState state) {
        owner.handleConnectState(state);
        if (DeviceConnectState.DISCONNECTED == state) {
            // A disconnect the worker asked for itself ends quietly, because handleDisconnect does
            // not notify REQUEST.
            if (owner.isDisconnecting()) {
                owner.handleDisconnect(DisconnectStatus.REQUEST);
                owner.cleanup();
            } else {
                // When another reconnect is not allowed, the worker is torn down and the result
                // callback is asked to resume scanning with this worker.
                if (!owner.isReconnectAllowed(3, 2)) {
                    String msg = "resume scan device[" + owner.deviceId + "] ;lastCacheTime:" + owner.getLastCacheTime();
                    owner.printLogMessage(owner.getGeneralLogInfo(owner.deviceId, msg, LogMessageType.Cancel_Reconnect, null, true));
                    owner.handleDisconnect(DisconnectStatus.REQUEST);
                    owner.cleanup();
                    owner.getResultCallback().onResumeScan(owner.deviceInfo, owner);
                    return;
                }

                // Only when queued work is pending is the connection closed, the abnormal
                // disconnect reported, the worker freed and timeoutTask run after 5000 ms.
                if (owner.pendingQueue != null) {
                    owner.closeConnection();
                    DisconnectReporter.getInstance().report(owner.deviceId, LogMessageType.Abnormal_Disconnect, true, owner.getLogMessage(), null);
                    owner.workerStatus = WorkerStatus.FREE;
                    owner.handler.postDelayed(owner.timeoutTask, 5000L);
                }
            }
        }
    }

    @Override
    public void onReconnectRequested(String s) {
        owner.prepareReconnect();
    }


    @Override
    public void onCharacteristicStatus(CharacteristicStatus status, boolean isSuccess, UUID serviceUUID, UUID characteristicUUID) {
        // A finished read advances the steps. Device-information reads also push the updated
        // deviceInfo to the result callback.
        if (CharacteristicStatus.READ_DONE == status) {
            owner.handleNextStep(owner.getNextStep());
            if(GattUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
                owner.getResultCallback().onDeviceInfoUpdated(owner.deviceInfo);
            }

        } else if (CharacteristicStatus.ENABLE_DONE == status) {
            // SET_INDICATE_FOR_CHARACTERISTICS clears this flag when it starts, and only this
            // status sets it again.
            owner.indicateEnabled = true;
            owner.handleNextStep(owner.getNextStep());
        }
    }
}
