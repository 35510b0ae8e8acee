/*
 * Receives GATT connection events and forwards them into the shared DeviceSyncSession, which holds
 * the current connect step, the pending command queue and the handler. Completed reads, indication
 * setup, service discovery and qualifying write completions each move the session to its next step
 * through getNextStep and handleWorkStep. Notified bytes are passed to the session's packetBuilder
 * for reassembly. Write completions feed the head pending command so that a delayed resend can be
 * armed once all of its chunks are out.
 */
package com.calrovia.ble.connect.wechat;

import android.os.Message;

import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.protocol.parse.DataParser;
import com.calrovia.ble.call.DeviceAddressUtils;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.connect.ConnectCallback;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.state.ConnectStep;

import java.util.UUID;

/**
 * Event callback bound to the connection session.
 */
class WorkflowCallback extends ConnectCallback {
    /**
     * Session whose step, flags and queues every callback reads and changes; it is shared with
     * PacketHandler and WriteResendTask.
     */
    final DeviceSyncSession workflow;

    WorkflowCallback(DeviceSyncSession workflow) {
        this.workflow = workflow;
    }

    @Override
    public void onCharacteristicStatus(CharacteristicStatus characterStatus, boolean status, UUID sAdress, UUID cAddress) {

        // A finished read advances the flow only while the session is in READ_DEVICE_INFO;
        // finished reads in any other step fall to the final branch and only reset the timeout.
        if (CharacteristicStatus.READ_DONE == characterStatus && ConnectStep.READ_DEVICE_INFO == workflow.currentStep) {
            String message = "Read device info complete, deviceInfo=" + workflow.deviceInfo;
            workflow.printLogMessage(workflow.getGeneralLogInfo(workflow.deviceInfo.getMacAddress(),message,LogMessageType.Warning_Message,null,true));
            workflow.handleWorkStep(workflow.getNextStep());
        } else if (CharacteristicStatus.ENABLE_DONE == characterStatus) {
            workflow.printLogMessage(workflow.getSupperLogInfo(workflow.deviceInfo.getMacAddress(), "enable character complete",LogMessageType.Warning_Message,null,true));
            // The flag is set whatever the current step is, but the step advances only when
            // indications were being enabled.
            workflow.notifyEnabled = true;
            if (workflow.currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                workflow.handleWorkStep(workflow.getNextStep());
            } else {
                String message = "currentWorkingflow err, Workingflow=" + workflow.currentStep;
                workflow.printLogMessage(workflow.getSupperLogInfo(workflow.deviceInfo.getMacAddress(), message,LogMessageType.Warning_Message,null,true));
            }
        } else {
            // Any status other than the two handled above only keeps the session's timeout from
            // expiring.
            workflow.awaitResponse();
        }
    }

    @Override
    public void onProtocolParsed(ServicesDiscoveredEvent event) {
        // The protocol is chosen from the discovered services before the next step runs, so later
        // steps can use it.
        workflow.protocol = ProtocolManager.getInstance().getProtocolType(event.getServices());
        workflow.handleWorkStep(workflow.getNextStep());
    }

    public void onConnected(String address) {
        workflow.startWorkflow();
    }

    @Override
    public void onConnectStateChanged(String address, DeviceConnectState currentState) {
        // The new state is always forwarded first, and a disconnect additionally gets the
        // abnormal-disconnect handling.
        workflow.onConnectStateChanged(currentState);
        if (DeviceConnectState.DISCONNECTED == currentState) {
            workflow.handleAbnormalDisconnect();
        }
    }

    @Override
    public void onCharacteristicChanged(UUID serviceUiid, UUID characterUiid, byte[] value) {
        // Raw notification bytes are appended per characteristic; they are not parsed here.
        workflow.packetBuilder.receiveData(characterUiid, value);
    }

    @Override
    public void onCharacteristicWritten(UUID serviceUiid, UUID characterUiid, byte[] content, PacketResponseType responseType) {
        String message = "write complete workflow:" + workflow.currentStep + ",serice uuid:" + DeviceAddressUtils.formatUuid(serviceUiid) + ",characteristic uuid:" + DeviceAddressUtils.formatUuid(characterUiid);
        workflow.printLogMessage(workflow.getGeneralLogInfo(workflow.address,message,LogMessageType.Warning_Message,null,true));
        // Because && binds tighter than ||, this reads as (RECEIVE_AUTH and a login request
        // already received) or (RECEIVE_INIT and init data already parsed). Both the request and
        // this write completion must have happened before the flow moves on.
        if (workflow.currentStep == ConnectStep.RECEIVE_AUTH && workflow.logonRequested || workflow.currentStep == ConnectStep.RECEIVE_INIT && workflow.weightInit != null) {
            workflow.currentStep = workflow.getNextStep();
            workflow.handleWorkStep(workflow.currentStep);
        }else if (workflow.currentStep == ConnectStep.RECEIVE_AUTH || workflow.currentStep == ConnectStep.RECEIVE_INIT)  {
            message = "write complete slower than ACK";
            workflow.printLogMessage(workflow.getGeneralLogInfo(workflow.address,message,LogMessageType.Warning_Message,null,true));
        }
        workflow.awaitResponse();
        // Writes to the ack characteristic are skipped, so only command chunks count toward
        // completing the head pending command.
        if (!characterUiid.equals(GattUuids.DEVICE_A6_WRITE_ACK_UUID)) {
            final DataPackage operation = workflow.pendingCommands.peek();
            if (operation != null) {
                // acceptChunk returns true only when every chunk of the command has been written.
                // For a 45-byte command that is the third of its 20, 20 and 5-byte writes. At that
                // point a resend of the same command is scheduled for 3000 ms later.
                if (operation.acceptChunk(content)) {
                    workflow.printLogMessage(workflow.getGeneralLogInfo(workflow.address,"write command completed, 3s resend",LogMessageType.Warning_Message,null,true));
                    workflow.handler.postDelayed(workflow.resendRunnable, 3000);
                }
            }
        }
    }

    @Override
    public void onCharacteristicRead(UUID serviceUiid, UUID characterUiid, byte[] value) {
        // Reads are routed by service first and then by characteristic; reads that match none of
        // the three cases are ignored.
        if (GattUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUiid)) {
            workflow.handleDeviceInfo(serviceUiid, characterUiid, value);
            workflow.awaitResponse();
        } else if (GattUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characterUiid)) {
            workflow.deviceFeature = DataParser.parseFeature(value);
            String message = "R<<feature<< " + ByteFormatter.toFormattedHexString(value)+",feature=" + workflow.deviceFeature;
            workflow.printLogMessage(workflow.getGeneralLogInfo(workflow.address,message,LogMessageType.Read_Character,DeviceAddressUtils.formatUuid(characterUiid),true));
            // Receiving the feature value completes the read, so the flow advances.
            workflow.handleWorkStep(workflow.getNextStep());
        } else if (GattUuids.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID.equals(characterUiid)) {
            String message = "R<<voltage<< " + ByteFormatter.toFormattedHexString(value);
            MessageLogger.log(WorkflowCallback.this, message, 2);
            DisconnectReporter.getInstance().report(workflow.address,LogMessageType.Read_Response,true,message,null);
            workflow.awaitResponse();
            // The raw voltage bytes go to the session handler and are processed there, off this
            // callback.
            Message msg = workflow.handler.obtainMessage();
            msg.arg1 = 3;
            msg.obj = value;
            workflow.handler.sendMessage(msg);
        }
    }
}
