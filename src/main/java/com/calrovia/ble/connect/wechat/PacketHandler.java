/*
 * Handles A6 protocol packets that have already been parsed, and answers each one through the
 * shared DeviceSyncSession. Requests with a valid CRC get a positive ack, and those with a bad CRC
 * get a negative one. Login and init requests store device data that
 * WorkflowCallback.onWriteComplete checks before it advances the step. Ack packets remove the
 * acknowledged command from pendingCommands and send the next one. Data and user-info packets are
 * handed to the session handler for processing on its thread.
 */
package com.calrovia.ble.connect.wechat;

import android.os.Message;

import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.b.a.PacketData;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.protocol.parse.DataParser;
import com.calrovia.ble.core.parser.AckStatus;
import com.calrovia.ble.core.parser.BaseProtocolHandler;
import com.calrovia.ble.state.ConnectStep;

import java.util.Collection;

/**
 * A6 packet profile handler.
 */
class PacketHandler extends BaseProtocolHandler {

    final DeviceSyncSession workflow;

    PacketHandler(DeviceSyncSession workflow) {
        this.workflow = workflow;
    }

    @Override
    public void onDataPacket(String mac, PacketData packet) {
        if (packet != null) {
            MessageLogger.log(PacketHandler.this, "receive data package=" + packet.toString(), 3);
            // The sequence is recorded before the CRC check, so it is updated for both valid and
            // corrupt packets.
            workflow.lastSequence = packet.getSequence();
            if (packet.isCrcValid()) {
                // The first valid data packet ends the START_MEASURE_DATA step before the ack is
                // written.
                if (workflow.currentStep == ConnectStep.START_MEASURE_DATA) {
                    workflow.handleWorkStep(workflow.getNextStep());
                }
                workflow.writeAck(true);
                {
                    Message msg = workflow.handler.obtainMessage();
                    msg.arg1 = 1;
                    msg.obj = packet;
                    workflow.handler.sendMessage(msg);
                }
            } else {
                MessageLogger.log(PacketHandler.this, "Error! failed to receive data packet...reason crc error.", 1);
                workflow.writeAck(false);
            }
        }
    }

    @Override
    public void onUntreatedPacket(String mac, Collection packet) {
        if (packet != null) {
            MessageLogger.log(PacketHandler.this, "PedometerProtocolHandler Warning....receive untreated packet" + packet.toString(), 3);
        }
    }

    @Override
    public void onLoginRequest(String mac, PacketData packet) {
        if (packet == null) {
            MessageLogger.log(PacketHandler.this, "Error ,failed to parse login request package=" + packet, 3);
            workflow.onDisconnect(DisconnectStatus.CANCEL);
        } else {
            // The packet and its sequence are kept on the session before the CRC check, as in
            // onInitRequest.
            workflow.dataPacket = packet;
            workflow.lastSequence = workflow.dataPacket.getSequence();
            if (packet.isCrcValid()) {
                MessageLogger.log(PacketHandler.this, "receive login request package=" + packet.toString(), 3);
                // Hex characters 4 to 16 are bytes 2 to 7 of the content, 12 hex characters or 6
                // bytes in total. The device id is those characters combined with the device
                // address by xorHexString.
                workflow.deviceKey = packet.getHexContent().substring(4, 16);
                String id = workflow.xorHexString(workflow.deviceKey, workflow.address);
                workflow.deviceInfo.setDeviceId(id);
                // This flag is one half of the condition that lets onWriteComplete leave
                // RECEIVE_AUTH.
                workflow.logonRequested = true;
                if (workflow.currentStep == ConnectStep.RECEIVE_AUTH) {
                    // The ack is only written while the flow is waiting for authorization. Its
                    // write completion then advances the step.
                    workflow.writeAck(true);
                }
            } else {
                MessageLogger.log(PacketHandler.this, "Error,failed to receive auth request packet...reason crc error", 1);
                workflow.writeAck(false);
            }
        }
    }

    @Override
    public void onAckPacket(String mac, PacketData packet) {
        // Any ack stops the scheduled resend before its status is examined.
        workflow.cancelResend();
        switch (workflow.currentStep) {
            case RECEIVE_INIT:
                // In RECEIVE_INIT an ack is only logged; the resend has already been cancelled
                // above.
                MessageLogger.log(PacketHandler.this, "Error,receive flow , can not receive ack..."+workflow.currentStep, 1);
                break;
            default:
                MessageLogger.log(PacketHandler.this, "receive ack request package=" + packet.toString(), 3);
                // The status is taken from hex character 8 to the end, that is, everything after
                // the first 4 bytes, and converted to an int.
                String stateCode = ByteFormatter.substringFrom(packet.getHexContent(), 8);
                int state = ByteFormatter.bytesToInt(ByteFormatter.hexToBytes(stateCode));
                if (AckStatus.SUCCESS.getValue() == state) {

                    switch (workflow.currentStep) {
                        case WRITE_AUTH_RESPONSE: {
                            workflow.onConnectStateChanged(DeviceConnectState.CONNECTED_SUCCESS);
                            break;
                        }
                    }
                    // The acknowledged command leaves the queue and the next one, which may be
                    // null, is sent at once.
                    workflow.pendingCommands.poll();
                    workflow.applyCachedCommand(workflow.pendingCommands.peek());

                    // While waiting for data the step stays put; in every other step a successful
                    // ack advances the flow.
                    if (workflow.currentStep != ConnectStep.WAITING_TO_RECEIVE_DATA) {
                        workflow.handleWorkStep(workflow.getNextStep());
                    }
                } else {
                    if (AckStatus.FAIL.getValue() == state) {
                        // On FAIL the head command was not polled, so the same command is sent
                        // again; other status values are only logged.
                        workflow.applyCachedCommand(workflow.pendingCommands.peek());
                        MessageLogger.log(PacketHandler.this, "Error,failed to ack packet...", 1);
                    } else {
                        MessageLogger.log(PacketHandler.this, "Error,ack packet state ..." + state, 1);
                    }
                }
                break;
        }
    }

    @Override
    public void onSettingRequest(String mac, PacketData packet) {
        if (packet == null) {
            MessageLogger.log(PacketHandler.this, "Error ,failed to parse login request package=" + packet, 3);
            workflow.onDisconnect(DisconnectStatus.CANCEL);
        } else {
            // A setting request stops the scheduled resend whether its CRC is valid or not.
            workflow.cancelResend();
            if (packet.isCrcValid()) {
                MessageLogger.log(PacketHandler.this, "receive setting request package=" + packet.toString(), 3);
                String content = packet.getHexContent();
                // The operation type is hex characters 4 to 8, a 2-byte value; for example "0102"
                // gives 258.
                int type = Integer.parseInt(content.substring(4, 8), 16);// 获取操作类型
                // The request is acked before the reply profile is sent.
                workflow.writeAck(true);
                PacketProfile profile = DataParser.getPacketProfile(type);
                // Hex characters 8 to 10 are a 1-byte count. A count of 0 sends the profile with
                // code 9, a count of 1 sends it without a code, and any other count sends nothing.
                int count = Integer.parseInt(content.substring(8, 10), 16);
                if (count == 0) {
                    workflow.getPushSender().onPushFailure(mac, profile, 9);
                } else if (count == 1) {
                    workflow.getPushSender().onPushSuccess(mac, profile);
                }
            } else {
                MessageLogger.log(PacketHandler.this, "Error,failed to receive auth request packet...reason crc error", 1);
                workflow.writeAck(false);
            }
        }
    }

    @Override
    public void onUserInfoRequest(String mac, PacketData packet) {
        if (packet == null) {
            MessageLogger.log(PacketHandler.this, "Error ,failed to parse login request package=" + packet, 3);
            workflow.onDisconnect(DisconnectStatus.CANCEL);
        } else {
            if (packet.isCrcValid()) {
                MessageLogger.log(PacketHandler.this, "receive user info request package=" + packet.toString(), 3);
                // After the positive ack, the packet is passed to the session handler to build the
                // reply.
                workflow.writeAck(true);
                {
                    Message msg = workflow.handler.obtainMessage();
                    msg.arg1 = 4;
                    msg.obj = packet;
                    workflow.handler.sendMessage(msg);
                }
            } else {
                MessageLogger.log(PacketHandler.this, "Error,failed to receive user info or settings packet...reason crc error", 1);
                workflow.writeAck(false);
            }
        }
    }

    @Override
    public void onInitRequest(String mac, PacketData packet) {
        if (packet == null) {
            MessageLogger.log(PacketHandler.this, "Error ,failed to parse login request package=" + packet, 3);
            workflow.onDisconnect(DisconnectStatus.CANCEL);
        } else {
            workflow.dataPacket = packet;
            workflow.lastSequence = workflow.dataPacket.getSequence();
            workflow.cancelResend();
            if (packet.isCrcValid()) {
                MessageLogger.log(PacketHandler.this, "receive init request package=" + packet.toString(), 3);
                byte[] content = ByteFormatter.hexToBytes(packet.getHexContent());
                // A non-null weightInit is one half of the condition that lets onWriteComplete
                // leave RECEIVE_INIT.
                workflow.weightInit = DataParser.parseWeightInit(content);
                // If the init request arrives while the auth response is still unacknowledged,
                // that response is treated as done. It is dropped from the queue, the next command
                // is sent, and the step is advanced without running it, so the ack write below
                // completes in the following step.
                if (workflow.currentStep == ConnectStep.WRITE_AUTH_RESPONSE) {
                    workflow.pendingCommands.poll();
                    workflow.applyCachedCommand(workflow.pendingCommands.peek());
                    workflow.currentStep = workflow.getNextStep();
                }
                workflow.writeAck(true);
            } else {
                MessageLogger.log(PacketHandler.this, "Error,failed to receive auth request packet...reason crc error", 1);
                workflow.writeAck(false);
            }
        }
    }
}
