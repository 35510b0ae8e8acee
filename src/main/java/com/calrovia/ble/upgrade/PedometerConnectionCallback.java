/*
 * Drives a PedometerUpgradeSession through GATT events toward and through a firmware update. After
 * service discovery, the UPGRADE protocol starts the next step at once. Other protocols first
 * disable the FEC8 notify and wait for DISABLE_DONE. ENABLE_DONE sets indicateReady: for UPGRADE
 * it heads to WRITE_START_DFU_COMMAND, and otherwise it also needs loginReceived before heading to
 * WRITE_UPGRADE_MODE_TO_DEVICE. Notifications on the DFU service are read by their first two bytes
 * to choose the step that handleFlowStep runs. Write completions on the WeChat service keep
 * writing pending packets.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.util.ServiceFormatter;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class PedometerConnectionCallback extends ConnectCallback {
    final PedometerUpgradeSession session;

    PedometerConnectionCallback(PedometerUpgradeSession session) {
        super();
        this.session = session;
    }

    @Override
    public void onCharacteristicStatusChanged(CharacteristicStatus status, boolean isStart, UUID serviceUUID,
            UUID characteristicUUID) {
        // waitingForNotify makes only the disable requested in onServicesDiscovered advance the
        // flow, and it is cleared so that event is handled once.
        if(CharacteristicStatus.DISABLE_DONE == status&&session.waitingForNotify){
            session.waitingForNotify = false;
            ConnectStep nextStep = session.getNextStep();
            session.handleFlowStep(nextStep);
            return;
        }
        if (CharacteristicStatus.ENABLE_DONE != status)
            return;
        session.indicateReady = true;
        // An UPGRADE device moves from SET_INDICATE_FOR_CHARACTERISTICS and runs the step only if
        // it is WRITE_START_DFU_COMMAND; other steps wait for later events.
        if (session.protocolType == ProtocolType.UPGRADE) {
            if (!session.indicateReady)
                return;
            if (session.connectStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                session.connectStep = session.getNextStep();
            }
            if (session.connectStep == ConnectStep.WRITE_START_DFU_COMMAND) {
                session.handleFlowStep(session.connectStep);
            }
        } else {
            // Other protocols also wait for loginReceived; whichever of the enable or the login
            // arrives last must move the flow on.
            if (!session.indicateReady || !session.loginReceived)
                return;
            if (session.connectStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                session.connectStep = session.getNextStep();
            }
            if (session.connectStep == ConnectStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                session.handleFlowStep(session.connectStep);
            }
        }
    }

    @Override
    public void onConnectStateChanged(String broadcastId, DeviceConnectState state) {
        session.updateConnectState(state);
        if (DeviceConnectState.DISCONNECTED == state) {
            if (session.isStopping()) {
                session.disconnectWithStatus(DisconnectStatus.REQUEST);
                session.release();
            } else if (session.connection != null) {
                session.reconnect();
            }
        }
    }

    @Override
    public void onCharacteristicChanged(UUID serviceUUID, UUID characteristicUUID, byte[] rawBytes) {
        if (serviceUUID == null || characteristicUUID == null)
            return;
        if (serviceUUID.equals(GattUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
            session.transport.parseData(characteristicUUID, rawBytes);
        } else if (serviceUUID.equals(GattUuids.DEVICE_DFU_SERVICE_UUID)) {
            // dfu data call back.
            MessageLogger.log(this, "Receive Dfu command Data:" + ByteFormatter.format(rawBytes), 1);
            ConnectStep nextstep = null;
            // A first byte of 16 chooses by the second byte: 1 or 4 moves to the next step; 3 sets
            // initPending and reruns the current step only while it is
            // WRITE_VALIDATE_FIRMWARE_COMMAND; any other value is ignored.
            if (rawBytes[0] == 16) {
                if (rawBytes[1] == 1) {
                    nextstep = session.getNextStep();
                } else if (rawBytes[1] == 3) {
                    session.initPending = true;
                    if (session.connectStep != ConnectStep.WRITE_VALIDATE_FIRMWARE_COMMAND)
                        return;
                    nextstep = session.connectStep;
                } else if (rawBytes[1] == 4) {
                    nextstep = session.getNextStep();
                } else {
                    return;
                }
            } else if (rawBytes[0] == 17) {
                // A first byte of 17 records that a frame was received and resets frameSendCount,
                // then resends the current step only while it is WRITE_FILE_DATA_TO_DEVICE and
                // firmware frames remain.
                session.frameSent = true;
                session.frameSendCount = 0;
                if (session.connectStep != ConnectStep.WRITE_FILE_DATA_TO_DEVICE)
                    return;
                if (session.firmwareFrames.size() <= 0)
                    return;
                nextstep = session.connectStep;
            } else
                return;
            session.handleFlowStep(nextstep);
        }
    }

    @Override
    public void onCharacteristicWrite(UUID serviceUUID, UUID characteristicUUID, byte[] rawBytes,
            PacketResponseType responseType) {
        if (serviceUUID == null || characteristicUUID == null)
            return;
        if (serviceUUID.equals(GattUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
            // Each completed write on the WeChat service starts the next pending packet, so queued
            // packets go out one at a time.
            if (session.getPendingPacket(false) != null)
                session.writeNextPacket();
        } else if (serviceUUID.equals(GattUuids.DEVICE_DFU_SERVICE_UUID)) {
            // dfu response data call back.
            session.onWriteComplete(rawBytes,characteristicUUID);
        }
    }

    @Override
    public void onCharacteristicRead(UUID serviceUUID, UUID characteristicUUID, byte[] rawBytes) {

    }

    @Override
    public void onServicesDiscovered(ServicesDiscoveredEvent sse) {
        String services = ServiceFormatter.format(sse.getServices());
        session.protocolType = ProtocolManager.getInstance().getProtocolType(sse.getServices());
        if (session.protocolType == ProtocolType.UNKNOWN) {
            String errorMsg = "faield to parse device's proto from " + services;
            session.printLogMessage(session.getGeneralLogInfo(session.logTag, errorMsg,
                    LogMessageType.Warning_Message, null, true));
            session.disconnectWithStatus(DisconnectStatus.CANCEL);
            return;
        }
        String msg = "device's protocol=" + String.valueOf(session.protocolType) + "; services "
                + services;
        session.printLogMessage(session.getGeneralLogInfo(session.logTag, msg, LogMessageType.Data_Parse, null,
                true));
        session.updateConnectState(DeviceConnectState.CONNECTED_SUCCESS);
        // UPGRADE devices have no WeChat notify to disable, so the flow starts at once and
        // waitingForNotify stays false.
        if (ProtocolType.UPGRADE == session.protocolType) {
            session.waitingForNotify = false;
            session.handleFlowStep(session.getNextStep());
        }else{
            // disable weixin communication service notify
            session.waitingForNotify = true;
            // The FEC8 notify is disabled by its short identifier, and the DISABLE_DONE for it
            // resumes the flow in onCharacteristicStatusChanged.
            List<String> characterId = new ArrayList<String>();
            characterId.add("FEC8");
            session.disableCharacteristics(characterId, sse.getGatt());
        }
    }

    @Override
    public void onKeepAlive(String broadcastId) {

    }
}
