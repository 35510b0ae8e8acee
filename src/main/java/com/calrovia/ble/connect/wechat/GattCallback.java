/*
 * Receives GATT events for one BleDeviceConnection and turns them into step changes on it. Service
 * discovery picks the protocol and starts the step sequence, and read and write completions
 * advance it. Notifications are split into random-number, user-info and measurement packets. An
 * unexpected disconnect is reported, pending work is cancelled and a retry is scheduled. The class
 * reads and writes the worker's package-private fields directly, so both classes share its step
 * and status state.
 */
package com.calrovia.ble.connect.wechat;

import android.os.Message;

import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.util.HexUtils;
import com.calrovia.ble.util.PacketParser;
import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;

import java.util.UUID;

/**
 * 标准设备连接的蓝牙事件回调
 */
class GattCallback extends ConnectCallback {
    final BleDeviceConnection worker;

    GattCallback(BleDeviceConnection worker) {
        this.worker = worker;
    }

    @Override
    public void onCharacteristicStatusChanged(CharacteristicStatus status, boolean success, UUID serviceUuid, UUID characteristicUuid) {
        // A finished read reports device info while syncing, and the next step then runs in every
        // case.
        if (CharacteristicStatus.READ_DONE == status) {
            if (WorkerStatus.SYNCING == worker.workerStatus && worker.getResultCallback() != null) {
                worker.getResultCallback().onDeviceInfoRead(worker.deviceInfo);
            }
            worker.executeStep(worker.getNextStep());
        } else if (CharacteristicStatus.ENABLE_DONE == status) {
            // Set before onCharacteristicStatus, which needs this flag together with the random
            // number to continue.
            worker.notifyEnabled = true;
            worker.onCharacteristicStatus(status);
        }
    }

    @Override
    public void onServicesDiscovered(ServicesDiscoveredEvent event) {
        // The first discovered service becomes the target of all writes, and protocolType is
        // derived from the full list; an unknown protocol cancels the connection before success is
        // announced.
        worker.serviceUuid = (UUID) event.getServiceUuids().get(0);
        worker.protocolType = ProtocolManager.getInstance().getProtocolType(event.getServiceUuids());
        if (worker.protocolType != null) {
            worker.deviceInfo.setProtocolType(worker.protocolType.toString());
            worker.notifyConnectState(DeviceConnectState.CONNECTED_SUCCESS);
            MessageLogger.log(this,
                    "current discovered service-" + String.valueOf(worker.serviceUuid) + " ;protocol type-"
                    + String.valueOf(worker.protocolType), 3);
            worker.executeStep(worker.getNextStep());
        } else {
            MessageLogger.log(this, "Error,failed to get device protocol..." + event.getServiceUuids().toString(), 1);
            worker.disconnectWithStatus(DisconnectStatus.CANCEL);
        }
    }

    @Override
    public void onConnectionReset(String address) {
        worker.prepareConnection();
    }

    @Override
    public void onConnectStateChanged(String address, DeviceConnectState state) {
        worker.notifyConnectState(state);
        if (DeviceConnectState.DISCONNECTED == state) {
            // A disconnect the worker asked for ends quietly; an unexpected one with a live GATT
            // is reported as abnormal and handled below.
            if (worker.isDisconnectRequested()) {
                worker.disconnectWithStatus(DisconnectStatus.REQUEST);
                worker.releaseConnection();
            } else if (worker.bluetoothGatt != null) {
                DisconnectReporter.getInstance().report(worker.deviceAddress, LogMessageType.Abnormal_Disconnect, true, worker.getDeviceDetails(), null);
                worker.cancelPendingTasks();
                // An A3_3 device lost during the start-measure step still reports true to the
                // measuring listener through the handler.
                if (ProtocolType.A3_3 == worker.protocolType
                        && worker.connectStep == ConnectStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE) {
                    Message message = worker.handler.obtainMessage();
                    message.arg1 = 1;
                    message.obj = true;
                    worker.handler.sendMessage(message);
                }
                // Losing the link once upload processing is reached ends the session instead of
                // retrying.
                if (ConnectStep.PROCESSING_UPLOADED_RESULTS == worker.connectStep) {
                    worker.disconnectWithStatus(DisconnectStatus.REQUEST);
                    worker.releaseConnection();
                    worker.getResultCallback().onConnectionFinished(worker.deviceInfo, worker);
                    return;
                }
                // Otherwise the worker is freed and retryRunnable is posted 5 s later.
                worker.workerStatus = WorkerStatus.FREE;
                worker.handler.postDelayed(worker.retryRunnable, 5000L);
            }
        }
    }

    @Override
    public void onCharacteristicChanged(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        // The first byte selects the packet kind: -95 and -64 are the signed byte forms of 0xA1
        // and 0xC0 named in the logs, for the random and for user info. Any other packet goes to
        // the handler as measurement data with arg1 2.
        if (data[0] == -95) {
            MessageLogger.log(this, "receive push data(0xa1) random\u2014" + HexUtils.toHexString(data), 3);
            worker.storeRandomNumber(data);
        } else if (data[0] == -64) {
            MessageLogger.log(this, "receive push data(0xc0) user info\u2014" + HexUtils.toHexString(data), 3);
            WeightUserInfo info = PacketParser.parseWeightUserInfo(data);
            if (worker.getResultCallback() != null) {
                worker.getResultCallback().onProductUserInfoReceived(worker.deviceInfo, info, PacketProfile.A3_PRODUCT_USER_INFO);
            }
        } else {
            MessageLogger.log(this, "measurement data is being uploaded.", 3);
            HandlerMessage handlerMessage = new HandlerMessage();
            handlerMessage.setCharacteristicName(characteristicUuid);
            handlerMessage.setData(data);
            Message message = worker.handler.obtainMessage();
            message.arg1 = 2;
            message.obj = handlerMessage;
            worker.handler.sendMessage(message);
        }
    }

    @Override
    public void onCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, byte[] data, PacketResponseType responseType) {
        // Every write completion, on any characteristic, advances the step sequence.
        worker.advanceAfterWrite();
    }

    @Override
    public void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        // The base worker handles the read value, and awaitResponse is then called just as after a
        // write.
        worker.handleCharacteristicRead(serviceUuid, characteristicUuid, data);
        worker.awaitResponse();
    }
}
