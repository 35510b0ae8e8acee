/*
 * Turns GATT events for one device into steps of its session's connection sequence, reading and
 * writing the session's fields (currentStep, indicate flags, handler, deviceId) directly.
 * Completed reads, enabled indications and service discovery move the session on through
 * owner.nextStep() and owner.handleStep(). A disconnect is handled according to whether it was
 * requested, whether the session was pairing, and which step it had reached. Pedometer data, write
 * completions and device-info reads are passed to the session, and the System ID read also sets
 * the device id.
 */
package com.calrovia.ble.connect.device;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.util.UuidFormatter;

import java.util.UUID;

/**
 * GATT callback implementation for BLE device connection events.
 * Handles connection state, characteristic reads, data reception,
 * and device info responses.
 */
class DeviceGattCallback extends ConnectCallback {

    /** Back-reference to the owning session. */
    final BleDeviceSession owner;

    DeviceGattCallback(BleDeviceSession session) {
        this.owner = session;
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus status, boolean enabled, UUID serviceUUID, UUID characteristicUUID) {
        // A finished read moves the sequence on only while the session is reading the device id;
        // reads that finish at any other step are ignored.
        if (CharacteristicStatus.READ_DONE == status){
            if (ConnectStep.READ_DEVICE_ID == owner.currentStep) {
                owner.handleStep(owner.nextStep());
            }
        } else if (CharacteristicStatus.ENABLE_DONE == status) {
            // indicateEnabled is set on every enable, but the step advances only if an indicate
            // was pending during the indicate-setup step.
            owner.indicateEnabled = true;
            if (owner.indicatePending && owner.currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                owner.currentStep = owner.nextStep();
                // The next step is always stored, but it runs here only if it is the auth-response
                // write; any other step waits for a later event to run it.
                if (owner.currentStep == ConnectStep.WRITE_AUTH_RESPONSE) {
                    owner.handleStep(owner.currentStep);
                }
            }
        }
    }

    @Override
    public void onConnected(ServicesDiscoveredEvent event) {
        // Success is reported to the session before the next step starts.
        owner.onConnectState(DeviceConnectState.CONNECTED_SUCCESS);
        owner.handleStep(owner.nextStep());
    }

    @Override
    public void onKeepAlive(String name) {
        // Reset the data timeout timer on keep-alive signal
        if(owner.handler != null&&owner.retryCount==0){
            // Removing the pending task first keeps a single timeout queued, so each keep-alive
            // pushes it 70 s forward; this happens only while retryCount is 0.
            owner.handler.removeCallbacks(owner.timeoutTask);
            owner.handler.postDelayed(owner.timeoutTask, 70000L);
        }
    }

    @Override
    public void onConnectStateChanged(String name, DeviceConnectState connectState) {
        // Every state is forwarded to the session before any disconnect handling.
        owner.onConnectState(connectState);
        if (DeviceConnectState.DISCONNECTED == connectState) {
            // A requested disconnect resets with REQUEST and code 4, then returns without
            // reporting or retrying.
            if (owner.isDisconnectRequested()) {
                owner.resetConnection(DisconnectStatus.REQUEST, 4);
                owner.resetState();
                return;
            }
            // With no gatt there is nothing to release or report.
            if (owner.gatt == null) {
                return;
            }
            owner.releaseResources();
            // After releasing resources, only a disconnect during pairing is reported and retried.
            if (WorkerStatus.PAIRING != owner.workerStatus) {
                return;
            }

            DisconnectReporter.getInstance().report(
                    owner.address,
                    LogMessageType.Abnormal_Disconnect,
                    true,
                    owner.buildLogTag(),
                    null);

            // Steps before authentication completes retry, or report code 5 if Bluetooth is off;
            // the paired-result and disconnect-write steps report code 0; any other step closes
            // with CLOSE and -1.
            switch (owner.currentStep) {
                case READ_DEVICE_ID:
                case CONNECT_DEVICE:
                case WRITE_AUTH_RESPONSE:
                case RECEIVE_RANDOM_NUMBER:
                case SET_NOTIFY_FOR_CHARACTERISTICS:
                    if (!BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
                        owner.notifyConnectResult(owner.deviceInfo, 5);
                        return;
                    }
                    owner.retryConnect();
                    return;

                case PROCESSING_PAIRED_RESULTS:
                case WRITE_DISCONNECT:
                    owner.notifyConnectResult(owner.deviceInfo, 0);
                    return;

                default:
                    if (BluetoothStateMonitor.getInstance().isBluetoothEnabled()) {
                        owner.resetConnection(DisconnectStatus.CLOSE, -1);
                        owner.resetState();
                    } else {
                        owner.resetConnection(DisconnectStatus.CLOSE, -1);
                        owner.resetState();
                    }
                    return;
            }
        }
    }

    @Override
    public void onPedometerDataReceived(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        // Only data from the A5 pedometer service is passed on; packets from other services are
        // dropped.
        if(serviceUUID.equals(GattUuids.PEDOMETER_SERVICE_UUID_A5)){
            owner.dataHandler.receiveData(characteristicUUID, data);
        }
    }

    @Override
    public void onDataWritten(UUID serviceUUID, UUID characteristicUUID, byte[] data, PacketResponseType responseType) {
        // Every write completion is passed on, whatever its responseType.
        owner.onWriteResponse();
    }

    @Override
    public void onDeviceInfoRead(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
        // Any device-info characteristic is processed and completion signalled; only the System ID
        // characteristic then goes on to set the device id.
        if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
            owner.processDeviceInfo(serviceUUID, characteristicUUID, data);
            owner.onDeviceInfoComplete();
        }
        if (!GattUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
            return;
        }
        if (!GattUuids.DEVICEINFO_SERVICE_SYSTEM_ID_CHARACTERISTIC_UUID.equals(characteristicUUID)) {
            return;
        }
        owner.deviceId = ByteFormatter.bytesToHex(data);
        // The hex string is cut to at most 12 characters: a 16-character string keeps its first
        // 12, and a shorter one is kept whole.
        owner.deviceId = owner.deviceId.substring(0, Math.min(12, owner.deviceId.length()));
        String message = "R<<deviceid<< " + ByteFormatter.bytesToString(data)+",deviceId="+owner.deviceId;
        owner.printLogMessage(owner.getGeneralLogInfo(owner.address, message, LogMessageType.Read_Character, UuidFormatter.format(characteristicUUID),true));
        // The trimmed id is stored in deviceInfo after it has been logged.
        owner.deviceInfo.setDeviceId(owner.deviceId);
    }
}
