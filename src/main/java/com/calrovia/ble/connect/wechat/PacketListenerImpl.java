/*
 * Handles packets decoded for one PedometerSession. Valid data packets go to the session and to
 * its handler, login requests drive the auth step of the connect sequence, WeChat packets go to
 * handleWechatReply, and untreated packets are only logged. Each CRC failure is answered through
 * the session's packetBuilder, using the failed packet's own id and request flag.
 */
package com.calrovia.ble.connect.wechat;

import android.os.Message;

import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.b.a.PacketData;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.config.parser.PacketListener;
import com.calrovia.ble.state.ConnectStep;

import java.util.Collection;

/**
 * Receives decoded packets for a PedometerSession; a packet with a bad CRC gets a reply built with
 * code "00" so the device is told it failed.
 */
class PacketListenerImpl extends PacketListener{

    PacketListenerImpl(PedometerSession device) {
        this.device = device;
    }

    final PedometerSession device;

    @Override
    public void onDataPackage(String address, PacketData dataPackage) {
        if (dataPackage == null) {
            return;
        }
        MessageLogger.log(this, "receive data package=" + dataPackage.toString(), 3);
        // requestFlag is stored on the session before the CRC check, so the error reply below and
        // later writes reuse it. One such write is the push-command report in
        // DeviceConnectCallback.
        device.requestFlag = dataPackage.getRequestFlag();
        String ack = dataPackage.getCommand();
        String sequenceId = dataPackage.getPacketId();
        if (dataPackage.isCrcValid()) {
            // A valid packet is handled at once by the session and is also posted to the session
            // handler with arg1 set to 1.
            device.handleDataPackage(dataPackage);
            Message msg = device.handler.obtainMessage();
            msg.arg1 = 1;
            msg.obj = dataPackage;
            device.handler.sendMessage(msg);
        } else {
            MessageLogger.log(this, "Error! failed to receive data packet...reason crc error.", 1);
            // The error reply echoes the received command and is sent as an A5 data confirm.
            byte[] data = PacketCodec.buildCombinedCommand("00", ack);
            byte[] packetBytes = device.packetBuilder.buildPacket(sequenceId, data, device.requestFlag);
            device.sendPacket(packetBytes, false, PacketProfile.PACKET_RESPONSE_COMMAND, PacketResponseType.RESPONSE_A5_DATA_CONFIRM);
        }
    }

    @Override
    public void onUntreatedPacket(String address, Collection untreatedPackages) {
        if (untreatedPackages == null) {
            return;
        }
        MessageLogger.log(this, "PedometerProtocolHandler Warning....receive untreated packet" + untreatedPackages.toString(), 3);
    }

    @Override
    public void onLoginRequest(String address, PacketData dataPackage) {
        if (dataPackage == null) {
            MessageLogger.log(this, "Error ,failed to parse login request package=" + dataPackage, 3);
            device.cleanupConnection(DisconnectStatus.CANCEL);
            return;
        }
        // The login packet is kept on the session, and its request flag is stored whatever the CRC
        // result.
        device.lastDataPackage = dataPackage;
        device.requestFlag = device.lastDataPackage.getRequestFlag();
        if (dataPackage.isCrcValid()) {
            MessageLogger.log(this, "receive login request package=" + dataPackage.toString(), 3);
            device.logonRequested = true;
            // The auth response is sent only when packetReady is set and the session is still at
            // SET_INDICATE_FOR_CHARACTERISTICS. If the step after that is not WRITE_AUTH_RESPONSE,
            // the connection is cancelled. In any other state only logonRequested is set, and
            // DeviceConnectCallback reads it when ANCS is enabled.
            if (device.packetReady && device.currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                device.currentStep = device.nextStep();
                if (device.currentStep == ConnectStep.WRITE_AUTH_RESPONSE) {
                    device.handleNextStep(device.currentStep);
                } else {
                    device.cleanupConnection(DisconnectStatus.CANCEL);
                }
            }
        } else {
            MessageLogger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
            // A login packet with a bad CRC gets a time-sync command carrying "00" and the stored
            // request flag, sent as an A5 auth response.
            byte[] data = PacketCodec.buildTimeSyncCommand("00", device.requestFlag);
            String sequenceId = dataPackage.getPacketId();
            byte[] packetBytes = device.packetBuilder.buildPacket(sequenceId, data, device.requestFlag);
            device.sendPacket(packetBytes, false, PacketProfile.PACKET_RESPONSE_COMMAND, PacketResponseType.RESPONSE_A5_AUTH);
        }
    }

    @Override
    public void onPacketReceived(String address, PacketData dataPackage) {
        if (dataPackage == null) {
            return;
        }
        device.handleWechatReply(dataPackage);
    }
}
