/*
 * Routes GATT events for one PedometerSession into its connect sequence. Service discovery picks
 * the protocol and builds the packet encoder and the step queue. It then either starts the first
 * step or enables only the A501 and FEC8 indications. Write, read and status callbacks then move
 * the session on, through runNextFlow or through nextStep followed by handleNextStep. Incoming
 * notifications are sent by service UUID to the packet encoder, the heart-rate callback or the
 * call-service replies. Every handler reads and changes fields held by the session, such as
 * currentStep, upgradeStatus, logonRequested and serviceType. The packetBuilder used for
 * notifications is assigned in onServicesDiscovered.
 */
package com.calrovia.ble.connect.wechat;

import android.os.Message;

import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bean.constant.RealtimeHeartRateDataSyncState;
import com.calrovia.ble.bean.constant.TimePeriod;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.message.MultiPacketSplitter;
import com.calrovia.ble.message.response.ResponseParser;
import com.calrovia.ble.parser.CallMessageEncoder;
import com.calrovia.ble.util.CharacteristicUtils;
import com.calrovia.ble.util.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Receives GATT events for one PedometerSession and moves its connect steps forward; it keeps no state
 * of its own and writes straight into the device's fields.
 */
class DeviceConnectCallback extends ConnectCallback{

    DeviceConnectCallback(PedometerSession device) {
        this.device = device;
    }

    /**
     * The same session is handed to PacketListenerImpl, so flags set there, such as logonRequested
     * and requestFlag, are read here.
     */
    final PedometerSession device;

    @Override
    public void onCharacteristicStatus(CharacteristicStatus status, boolean isDefault, UUID serviceUuId, UUID characteristicUuid) {

        // Only four statuses are acted on and any other status is ignored. ENABLE_CHARACTERISTIC
        // counts only for the ANCS service; for other services it has no effect.
        if (CharacteristicStatus.DISABLE_DONE == status) {
            device.onCharacteristicWritten(status, serviceUuId, characteristicUuid);
        } else if (CharacteristicStatus.ENABLE_DONE == status) {
            device.onCharacteristicNotified(status, serviceUuId, characteristicUuid);
        } else if (CharacteristicStatus.READ_DONE == status) {
            device.runNextFlow();
        } else if (CharacteristicStatus.ENABLE_CHARACTERISTIC == status && serviceUuId != null && serviceUuId.equals(GattUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
            device.characteristicEnabled = true;
            // When no login request has arrived and only the call service is wanted, enabling ANCS
            // completes the connection and the session moves to waiting for data. Otherwise the
            // caller service is told it is available, with the dispatcher checked for null first.
            if (device.logonRequested == false && device.serviceType == GattServiceType.CALL_SERVICE) {
                device.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
                device.currentStep = ConnectStep.WAITING_TO_RECEIVE_DATA;
            } else {
                if (device.getCallbackDispatcher() != null) {
                    device.getCallbackDispatcher().onCallerServiceStateChanged(device.deviceId, CallerServiceState.AVAILABLE);//notify to caller service
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(ServicesDiscoveredEvent event) {
        //解析设备协议类型
        device.protocolType = ProtocolManager.getInstance().getProtocolType(event.getServices());
        // A null or UNKNOWN protocol ends the connection with CANCEL before any encoder or queue
        // is built.
        if (device.protocolType == null || device.protocolType == ProtocolType.UNKNOWN) {
            String msg = "failed to parse device protocol,service=" + (event.getServices() == null ? "null" : event.getServices().toString());
            device.printLogMessage(device.getGeneralLogInfo(device.deviceId, msg, LogMessageType.Warning_Message, null, true));
            device.cleanupConnection(DisconnectStatus.CANCEL);
            return;
        }
        device.deviceInfo.setProtocolType(device.protocolType.toString());
        // A new encoder is built on each discovery, and it reports through the session's
        // packetCallback.
        device.packetBuilder = new CallMessageEncoder(device.deviceId, device.packetCallback);
        if (ProtocolType.A5 == device.protocolType) {
            // With A5, a protocolTypeCache of either WeChat pedometer type widens serviceType to
            // ALL, which decides the branch at the end of this method.
            if (ProtocolType.WECHAT_CALL_PEDOMETER == device.protocolTypeCache || ProtocolType.WECHAT_PEDOMETER == device.protocolTypeCache) {
                //需要把所有的服务都打开
                device.serviceType = GattServiceType.ALL;
                MessageLogger.log(this, "Warning,reset enable gatt service type  >>>>" + String.valueOf(device.serviceType), 3);
            }
            device.protocolQueue = QueueBuilder.buildProtocolQueue(ProtocolType.A5);
        } else {
            //微信协议
            device.protocolQueue = QueueBuilder.buildProtocolQueue(ProtocolType.WECHAT_PEDOMETER);
        }
        MessageLogger.log(this, "Warning,reset the protocol process queue  >>>>", 3);
        //获取特征值
        Queue queue = CharacteristicUtils.buildCharacteristicQueue(event.getCharacteristics(), device.protocolType);
        device.queueManager.setEnableQueue(queue);
        String msg = "protocol=" + String.valueOf(device.protocolType) + "; characteristics{" + CharacteristicUtils.formatQueue(queue) + "}; type=" + String.valueOf(device.serviceType);
        device.printLogMessage(device.getGeneralLogInfo(device.deviceId, msg, LogMessageType.Data_Parse, null, true));
        // When all services are enabled for this address (the session's service type, ALL unless
        // it connects for the call service alone) the first step goes out at once; otherwise only
        // the listed services are enabled first and the steps follow from the enable callbacks.
        if (GattServiceType.ALL == device.serviceType) {
            ConnectStep step = device.nextStep();
            device.handleNextStep(step);
        } else {
            List<String> uuidList = new ArrayList<String>();
            uuidList.add("A501");
            uuidList.add("FEC8");
            device.enableIndicate(uuidList, queue);
        }
    }

    @Override
    public void onReconnectRequested(String address) {
        device.prepareReconnect();
    }

    @Override
    public void onConnectStateChanged(String address, DeviceConnectState state) {
        // The state is forwarded for every change. On DISCONNECTED, a session whose time period
        // has reached PERIOD_MAX is first handled as a timeout, and the normal disconnect handling
        // follows.
        device.onConnectStateChanged(state);
        if (DeviceConnectState.DISCONNECTED == state) {
            if (device.getTimePeriod() == TimePeriod.PERIOD_MAX) {
                device.handleConnectTimeout();
            }
            device.handleDisconnect();
        }
    }

    @Override
    public void onCharacteristicChanged(UUID service, UUID characteristic, byte[] data) {
        // While upgrading, notifications are only logged and dropped; the write and read handlers
        // below do the same.
        if (DeviceUpgradeStatus.UPGRADING == device.upgradeStatus) {
            String msg = "undefine characteristic change event,status error >> " + String.valueOf(device.upgradeStatus);
            device.printLogMessage(device.getSupperLogInfo(device.deviceId, msg, LogMessageType.Upgrade_Message, null, true));
            return;
        }
        if (service.equals(GattUuids.PEDOMETER_SERVICE_UUID_A5)) {
            // A5 packets are passed "AA01" as the third argument, while WeChat packets get null.
            device.packetBuilder.handlePacket(characteristic, data, "AA01");
        } else if (service.equals(GattUuids.STANDARD_HEART_RATE_SERVICE_UUID)) {
            //实时心率
            if (RealtimeHeartRateDataSyncState.START != device.realtimeHeartRateState) {
                device.printLogMessage(device.getGeneralLogInfo(device.deviceId, "failed to callback realtime heart rate data...", LogMessageType.Program_Exception, null, true));
                return;
            }
            // Heart-rate bytes reach the dispatcher only while realtime sync is START; otherwise
            // they are logged as an exception and dropped.
            device.getCallbackDispatcher().onRealtimeHeartRateData(device.deviceInfo, DataUtils.convertBytes(data), service, characteristic);
        } else if (service.equals(GattUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
            device.packetBuilder.handlePacket(characteristic, data, null);
        } else if (service.equals(GattUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
            // The third byte of ANCS data picks the handling. 0xA0 is answered with a phone
            // command response, 0x04 is parsed and reported to the result callback, and 0xA1 is
            // split into packets that are sent in order. Any other value is ignored.
            if ((data[2] & 0xff) == 0xA0) {
                device.printLogMessage(device.getGeneralLogInfo(device.deviceId, "request hang up now....", LogMessageType.Warning_Message, null, true));
                byte[] packet = PacketCodec.buildPhoneCommandResponse(data, device.context);
                device.sendPacket(packet, true, PacketProfile.PACKET_RESPONSE_COMMAND, PacketResponseType.RESPONSE_CALL_MESSAGE);
            } else if ((data[2] & 0xff) == 0x04) {
                device.getResultCallback().onDeviceResponse(device.deviceId, ResponseParser.parse(data));
            } else if ((data[2] & 0xff) == 0xA1) {
                byte[][] packets = MultiPacketSplitter.getInstance().split(data);
                for (int i = 0; i < packets.length; i++) {
                    device.sendPacket(packets[i], true, PacketProfile.PACKET_RESPONSE_COMMAND, PacketResponseType.RESPONSE_CALL_MESSAGE);
                }
            }
        }
    }

    @Override
    public void onCharacteristicWritten(UUID service, UUID characteristic, byte[] data, PacketResponseType packetResponseType) {
        // Push-command writes are reported before the upgrade check, so the result callback still
        // hears of them during an upgrade.
        if (PacketResponseType.RESPONSE_PUSH_COMMAND == packetResponseType) {
            device.getResultCallback().onPushCommandWritten(device.deviceId, data, service, characteristic, device.requestFlag);
        }
        if (DeviceUpgradeStatus.UPGRADING == device.upgradeStatus) {
            String msg = "undefine characteristic write event,status error >> " + String.valueOf(device.upgradeStatus);
            device.printLogMessage(device.getSupperLogInfo(device.deviceId, msg, LogMessageType.Upgrade_Message, null, true));
            return;
        }
        if (service.equals(GattUuids.PEDOMETER_SERVICE_UUID_A5)) {
            // On A5, any write other than the auth response only advances the flow. The auth
            // response write marks the connection successful and runs the next step.
            if (device.currentStep != ConnectStep.WRITE_AUTH_RESPONSE) {
                device.runNextFlow();
                return;
            }
            device.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
            ConnectStep connectStep = device.nextStep();
            device.handleNextStep(connectStep);
        } else if (service.equals(GattUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
            if (device.currentStep != ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                device.runNextFlow();
                return;
            }
            // The head of the write queue is taken as the request just written. If it was the
            // WeChat auth reply, the flow advances and the step is left unchanged.
            GattEventListener eventListener = (GattEventListener) device.getWriteQueue().peek();
            if (eventListener != null && eventListener.getRequest() != null && PacketResponseType.RESPONSE_WECHAT_AUTH == eventListener.getRequest().getResponseType()) {
                //微信认证的回复，直接退出
                device.runNextFlow();
                return;
            }
            // currentStep moves forward even when nothing is sent. The next step runs only when it
            // is WRITE_INIT_RESPONSE_FOR_WECHAT and wechatInitReceived is set; otherwise the
            // method returns with the step advanced but not run.
            device.currentStep = device.nextStep();
            if (!device.wechatInitReceived || device.currentStep != ConnectStep.WRITE_INIT_RESPONSE_FOR_WECHAT) {
                return;
            }
            device.handleNextStep(device.currentStep);
        } else if (service.equals(GattUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
            // ANCS writes simply advance the flow.
            device.runNextFlow();
        }
    }

    @Override
    public void onCharacteristicRead(UUID service, UUID characteristic, byte[] data) {
        if (DeviceUpgradeStatus.UPGRADING == device.upgradeStatus) {
            String msg = "undefine characteristic read event,status error >> " + String.valueOf(device.upgradeStatus);
            device.printLogMessage(device.getSupperLogInfo(device.deviceId, msg, LogMessageType.Upgrade_Message, null, true));
            return;
        }
        // ANCS read data is also posted to the session handler with arg1 set to 3, while
        // PacketListenerImpl posts decoded packets with arg1 set to 1. Outside an upgrade, every
        // read of any service advances the flow.
        if (GattUuids.PEDOMETER_ANCS_SERVICE_UUID.equals(service)) {
            Message msg = device.handler.obtainMessage();
            msg.arg1 = 3;
            msg.obj = data;
            device.handler.sendMessage(msg);
        }
        device.runNextFlow();
    }
}
