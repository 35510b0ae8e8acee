/*
 * Receives callbacks for one device and forwards them into the DeviceConnection it was built with,
 * which holds all shared state. Service discovery resolves the protocol and starts the step
 * sequence, and characteristic completions advance it. Disconnects are either user-requested,
 * which disconnect with REQUEST and release, or unexpected, which during pairing report an
 * abnormal drop or resume the step. Pushed packets are dispatched on their first byte.
 */
package com.calrovia.ble.connect.device;

import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.util.PacketParser;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;

import java.util.UUID;

class DeviceEventListener extends ConnectCallback {

    final DeviceConnection connection;

    DeviceEventListener(final DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public void onCharacteristicStatusChanged(CharacteristicStatus characteristicStatus, boolean status, UUID serviceUUID, UUID characteristicUUID) {

        // READ_DONE moves to the next connect step. ENABLE_DONE sets notifyEnabled before handing
        // the status on. Any other status is ignored.
        if (CharacteristicStatus.READ_DONE == characteristicStatus) {
            connection.handleConnectStep(this.connection.getNextStep());
        } else if (CharacteristicStatus.ENABLE_DONE == characteristicStatus) {
            connection.notifyEnabled = true;
            connection.handleCharacteristicStatus(characteristicStatus);
        }
    }

    @Override
    public void onServicesDiscovered(ServicesDiscoveredEvent result) {
        // Only the first service UUID is kept, but the protocol is looked up from the whole list.
        // A null protocol means none matched, so the connection is cancelled instead of being
        // reported as connected.
        connection.serviceUuid = result.getServiceUuids().get(0);
        connection.protocolType = ProtocolManager.getInstance().getProtocolType(result.getServiceUuids());
        if (connection.protocolType != null) {
            connection.deviceInfo.setProtocolType(connection.protocolType.toString());
            // 通知设备连接成功
            connection.updateConnectState(DeviceConnectState.CONNECTED_SUCCESS);
            MessageLogger.log(this, "current discovered service-" + connection.serviceUuid + " ;protocol type-" + connection.protocolType, 3);
            connection.handleConnectStep(connection.getNextStep());
        } else {
            MessageLogger.log(this, "Error,failed to get device protocol..." + result.getServiceUuids().toString(), 1);
            connection.disconnect(DisconnectStatus.CANCEL);
        }


    }

    @Override
    public void onDeviceActive(String address) {
        // 重新开始用户列表的超时计时
        if (connection.handler != null && connection.userNumber == 0) {
            connection.handler.removeCallbacks(connection.userListCallbackTask);
            connection.handler.postDelayed(connection.userListCallbackTask, 70000L);
        }
    }

    @Override
    public void onConnectionStateChanged(String address, DeviceConnectState connectionStatus) {
        // Every status is recorded first; only DISCONNECTED needs further handling.
        connection.updateConnectState(connectionStatus);
        if (DeviceConnectState.DISCONNECTED == connectionStatus) {
            // 检查是否有用户断开连接请求操作
            if (connection.isDisconnectRequested()) {
                // 执行操作用户触发的断开操作
                connection.disconnect(DisconnectStatus.REQUEST);
                connection.release();
            } else {
                // 因异常导致断连
                if (connection.bluetoothGatt != null) {
                    connection.clearConnection();
                    // 处于配对过程
                    if (WorkerStatus.PAIRING == connection.workerStatus) {
                        // A drop during PROCESSING_PAIRED_RESULTS or WAITING_FOR_DISCONNECT
                        // re-runs that same step. In any other step it is reported as an abnormal
                        // disconnect and pairing is handled as interrupted.
                        if (ConnectStep.PROCESSING_PAIRED_RESULTS != connection.currentStep
                                && ConnectStep.WAITING_FOR_DISCONNECT != connection.currentStep

                                ) {
                            // 配对过程由于异常导致断连
                            DisconnectReporter.getInstance().report(connection.deviceAddress,
                                    LogMessageType.Abnormal_Disconnect, true, connection.getConnectDetail(), null);
                            connection.handlePairingInterrupted();
                        } else {
                            // continue with the current step
                            connection.handleConnectStep(connection.currentStep);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDataPushed(UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        // The command byte is compared as a signed Java byte: -96 is 0xa0, -95 is 0xa1, -125 is
        // 0x83, -64 is 0xc0, -62 is 0xc2 and -61 is 0xc3. Unmatched commands are ignored.
        if (value[0] == -96) {
            // a0 配对密码
            MessageLogger.log(this, "receive push data(0xa0) password", 3);
            connection.handlePassword(value);
        } else if (value[0] == -95) {
            // a1 随机数
            MessageLogger.log(this, "receive push data(0xa1) random—" + ByteFormatter.toHexString(value), 3);
            connection.handleRandomNumber(value);
        } else if (value[0] == -125) {
            // 83 设备用户列表
            MessageLogger.log(this, "receive push data(0x83) user list—" + ByteFormatter.toHexString(value), 3);
            connection.handleUserList(value);
        } else if (value[0] == -64) {
            // c0 用户信息
            MessageLogger.log(this, "receive push data(0xc0) user info—" + ByteFormatter.toHexString(value), 3);
            // User info is parsed here and delivered only when a data callback is registered.
            WeightUserInfo userInfo = PacketParser.parseWeightUserInfo(value);
            if (connection.getDataCallback() != null) {
                connection.getDataCallback().onUserInfoReceived(connection.deviceInfo, userInfo, PacketProfile.A3_PRODUCT_USER_INFO);
            }
        } else if (value[0] == -62) {
            // c2 响应
            connection.stopResponseTimer();
            // The response timer is stopped first. The second byte becomes 1 only when it equals
            // 1, and 0 for any other value.
            if (value[1] == 1) {
                connection.handleC2Response(1);
            } else {
                connection.handleC2Response(0);
            }
        } else if (value[0] == -61) {
            // c3 响应
            connection.stopResponseTimer();
            // Same mapping as the C2 branch: 1 stays 1, anything else becomes 0.
            if (value[1] == 1) {
                connection.handleC3Response(1);
            } else {
                connection.handleC3Response(0);
            }
        }

    }

    @Override
    public void onDataReceived(UUID serviceUUID, UUID characteristicUUID, byte[] value) {
        // The data is processed before onDataHandled is signalled.
        connection.handleReceivedData(serviceUUID, characteristicUUID, value);
        connection.onDataHandled();
    }

    @Override
    public void onPacketResponse(UUID serviceUUID, UUID characteristicUUID, byte[] value, PacketResponseType status) {
        // Every write response is handled the same way; the status and payload are not examined.
        connection.handleWriteResponse();
    }

}
