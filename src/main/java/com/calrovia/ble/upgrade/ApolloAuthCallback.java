/*
 * Feeds measurement and authorization packets from an Apollo device into the shared
 * ApolloUpgradeSession and moves its connect step forward. onAuthDataReceive stores the auth data
 * and key. When the CRC is valid and indications are already enabled, it writes the auth response
 * step. A bad CRC instead sends a reply on the A5 write characteristic. Later measure data marks
 * the connection successful and heads toward WRITE_UPGRADE_MODE_TO_DEVICE, which is written only
 * once a5Ready is set.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.common.log.ActionLogManager;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.callback.BaseCallback;
import com.calrovia.ble.config.data.MeasureData;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;

class ApolloAuthCallback extends BaseCallback {
    final ApolloUpgradeSession session;

    ApolloAuthCallback(ApolloUpgradeSession session) {
        super();
        this.session = session;
    }

    @Override
    public void onMeasureDataReceive(String broadcastId, MeasureData measureData) {
        if(measureData!=null){
            // Once the session is in APOLLO_UPGRADE mode, any further measure data is only logged
            // and dropped, so the step and state stay untouched.
            if(session.protocolType ==ProtocolType.APOLLO_UPGRADE){
                String prompt ="warning,repeat receive measure data from device....."+measureData.toString();
                ActionLogManager.getInstance().addActionLog(session.deviceKey,LogMessageType.Upgrade_Message, true, prompt,null);
                MessageLogger.log(this, prompt,2);
                return;
            }
            session.authKey = measureData.getAuthKey();
            session.updateConnectState(DeviceConnectState.CONNECTED_SUCCESS);
            // These two checks run in sequence, so if the step was WRITE_AUTH_RESPONSE_FOR_WECHAT
            // and getNextStep returns WRITE_UPGRADE_MODE_TO_DEVICE, the upgrade-mode write can
            // happen in this same call.
            if (session.currentStep == ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                session.currentStep = session.getNextStep();
            }
            if (session.currentStep == ConnectStep.WRITE_UPGRADE_MODE_TO_DEVICE) {
                // a5Ready is set by ApolloConnectionCallback when a write on the A5 service
                // completes; when it is still false, that callback performs this write instead.
                if(session.a5Ready)
                    ApolloUpgradeSession.writeStep(session, session.currentStep);
            }
        }
    }

    @Override
    public void onAuthDataReceive(String broadcastId, MeasureData authData) {
        // A missing auth packet ends the attempt with a CANCEL disconnect, and nothing else in the
        // session changes.
        if (authData == null) {
            session
                    .printLogMessage(session
                            .getGeneralLogInfo(session.logTag,
                                    "failed to upgrade device,login package exception.....",
                                    LogMessageType.Upgrade_Message, null, true));
            ApolloUpgradeSession.disconnect(session, DisconnectStatus.CANCEL);
            return;
        }
        session.authData = authData;
        session.authKey =session.authData.getAuthKey();
        //handle auth success info.
        if (authData.isCrcValid()) {
            session.authPassed = true;
            // If indications are not enabled yet, only authPassed is recorded, and
            // ApolloConnectionCallback's ENABLE_DONE handler writes the auth response later.
            if (session.enableDone) {
                if (session.currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                    session.currentStep = session.getNextStep();
                }
                // Any step other than WRITE_AUTH_RESPONSE_FOR_WECHAT at this point cancels the
                // connection instead of writing.
                if (session.currentStep == ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
                    ApolloUpgradeSession.writeStep(session, session.currentStep);
                }else
                    ApolloUpgradeSession.disconnect(session, DisconnectStatus.CANCEL);
            }
        } else {
            // write rsp to device then
            MessageLogger.log(this, "Error,failed to receive auth request packet...reason crc error",
                    1);
            // The reply still uses the authKey taken from this packet; its CRC failed, but its key
            // and device id are used anyway.
            byte[] bSrcKey = PacketCodec.encode("00", session.authKey);
            String deviceId = authData.getDeviceId();
            byte[] sendData = session.protocolHandler.buildAuthResponse(deviceId, bSrcKey, session.authKey);
            ApolloUpgradeSession.writeCharacteristic(session,sendData, GattUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID, 2);
        }
    }
}
