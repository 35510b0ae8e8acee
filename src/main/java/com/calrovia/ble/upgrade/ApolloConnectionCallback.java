/*
 * Reacts to GATT events for an Apollo upgrade session and moves the session's shared flags and
 * connect step forward. Service discovery picks the protocol; an UNKNOWN protocol cancels the
 * connection. An upgrading session jumps straight to WRITE_UPGRADE_MODE_TO_DEVICE. Otherwise the
 * A501 indicate is disabled first, and its DISABLE_DONE event resumes the flow. The auth response
 * is written only after both ENABLE_DONE here and a valid auth packet in ApolloAuthCallback, by
 * whichever of the two comes second. Writes and notifications on the DFU service go to the
 * session's DFU handlers.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.util.ServiceFormatter;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class ApolloConnectionCallback extends ConnectCallback {
    final ApolloUpgradeSession session;

    ApolloConnectionCallback(ApolloUpgradeSession session) {
        super();
        this.session = session;
    }

    @Override
    public void onCharacteristicStatusChange(CharacteristicStatus status, boolean isStart, UUID serviceUUID,
            UUID characteristicUUID) {
        // disablePending makes only the disable requested in onServicesDiscovered advance the
        // flow; any other DISABLE_DONE event does nothing.
        if (CharacteristicStatus.DISABLE_DONE == status && session.disablePending) {
            session.disablePending = false;
            ConnectStep nextStep = session.getNextStep();
            ApolloUpgradeSession.writeStep(session, nextStep);
        } else if (CharacteristicStatus.ENABLE_DONE == status) {
            session.enableDone = true;
            // In APOLLO_UPGRADE mode, ENABLE_DONE only records enableDone.
            if(ProtocolType.APOLLO_UPGRADE == session.protocolType)
                return;
            // Enabling while at WRITE_UPGRADE_MODE_TO_DEVICE switches the protocol to
            // APOLLO_UPGRADE and writes the following step; from then on ApolloAuthCallback
            // ignores measure data.
            if (session.currentStep == ConnectStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                session.protocolType = ProtocolType.APOLLO_UPGRADE;
                ConnectStep nextstep = session.getNextStep();
                ApolloUpgradeSession.writeStep(session, nextstep);
            } else if (session.enableDone && session.authPassed) {
                if (session.currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                    session.currentStep = session.getNextStep();
                }
                if (session.currentStep == ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                    ApolloUpgradeSession.writeStep(session, session.currentStep);
                }
            }
        }
    }

    @Override
    public void onDeviceEvent(String broadcastId) {

    }

    @Override
    public void onConnectionStateChange(String broadcastId, DeviceConnectState state) {
        session.updateConnectState(state);
        if (DeviceConnectState.DISCONNECTED == state) {
            // After a requested disconnect the session is disconnected with REQUEST and released;
            // an unexpected drop reconnects while a connection object is still held.
            if (session.isActiveDisconnect()) {
                ApolloUpgradeSession.disconnect(session, DisconnectStatus.REQUEST);
                session.release();
            } else if (session.connection != null)
                session.reconnect();
        }
    }

    @Override
    public void onServicesDiscovered(ServicesDiscoveredEvent sse) {
        // The flag is cleared each time services are discovered.
        session.serviceResolved = false;
        String services = ServiceFormatter.format(sse.getServices());
        session.protocolType = ProtocolManager.getInstance().getProtocolType(sse.getServices());
        if (session.protocolType == ProtocolType.UNKNOWN) {
            String errorMsg = "failed to parse device's proto from " + services;
            session.printLogMessage(session.getGeneralLogInfo(session.logTag, errorMsg,
                    LogMessageType.Warning_Message, null, true));
            ApolloUpgradeSession.disconnect(session, DisconnectStatus.CANCEL);
            return;
        }
        String msg = "device's proto=" + String.valueOf(session.protocolType) + "; services=" + services;
        session.printLogMessage(session.getSupperLogInfo(session.logTag, msg, LogMessageType.Data_Parse, null,
                true));
        session.updateConnectState(DeviceConnectState.CONNECTED_SUCCESS);
        // For a session already upgrading, the auth exchange is skipped by forcing enableDone and
        // authPassed, but only when the next step is WRITE_UPGRADE_MODE_TO_DEVICE; any other step
        // is logged as a flow error and the connection is cancelled.
        if (session.getUpgradeStatus() == DeviceUpgradeStatus.UPGRADING) {
            ConnectStep nextstep = session.getNextStep();
            if (nextstep == ConnectStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                session.enableDone = true;
                session.authPassed = true;
                ApolloUpgradeSession.writeStep(session, nextstep);
            } else {
                String errorMsg = "failed to enable upgrade service,work flow error >> "
                        + nextstep;
                session.printLogMessage(session.getGeneralLogInfo(session.logTag, errorMsg,
                        LogMessageType.Program_Exception, null, true));
                ApolloUpgradeSession.disconnect(session, DisconnectStatus.CANCEL);
            }
        } else {
            // disable the A501 indicate first; DISABLE_DONE continues the work flow
            session.disablePending = true;
            // The characteristic is named by the short identifier string "A501" rather than a
            // UUID.
            List<String> characterId = new ArrayList<String>();
            characterId.add("A501");
            session.disableCharacteristics(characterId, session.gattHandler.getGatt());
        }
    }

    @Override
    public void onCharacteristicChanged(UUID serviceUUID, UUID characteristicUUID, byte[] values) {
        // Events with a null UUID or payload are ignored.
        if (serviceUUID == null || characteristicUUID == null || values == null)
            return;
        if (serviceUUID.equals(GattUuids.PEDOMETER_SERVICE_UUID_A5)) {
            // A5 notifications go to the protocol handler with the "AA01" identifier; DFU
            // notifications go to the session's DFU receiver.
            session.protocolHandler.parsePacket(characteristicUUID, values, "AA01");
        } else if(serviceUUID.equals(GattUuids.APOLLO_DEVICE_DFU_SERVICE_UUID))
            session.onDfuDataReceived(serviceUUID,characteristicUUID,values);
    }

    @Override
    public void onCharacteristicWrite(UUID serviceUUID, UUID characteristicUUID, byte[] values, PacketResponseType packetType) {
        if (serviceUUID == null || characteristicUUID == null)
            return;
        if (serviceUUID.equals(GattUuids.PEDOMETER_SERVICE_UUID_A5)) {
            // A completed write on the A5 service counts as proof that the link works, so the
            // connection is marked successful and a5Ready lets ApolloAuthCallback write the
            // upgrade-mode step itself.
            session.updateConnectState(DeviceConnectState.CONNECTED_SUCCESS);
            session.a5Ready = true;
            if (session.currentStep == ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                session.currentStep = session.getNextStep();
            }
            if (session.currentStep == ConnectStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                ApolloUpgradeSession.writeStep(session, session.currentStep);
            }
        } else if (serviceUUID.equals(GattUuids.APOLLO_DEVICE_DFU_SERVICE_UUID)) {
            // Write completions on the DFU service pass the written bytes to the session's DFU
            // handler.
            ApolloUpgradeSession.handleDfuData(session,values,characteristicUUID);
        }
    }

    @Override
    public void onCharacteristicRead(UUID serviceUUID, UUID characteristicUUID, byte[] values) {

    }
}
