package com.calrovia.ble.connect.device.wechat;

import android.os.Message;

import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.connect.packet.DataPackage;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.connect.protocol.ProtocolHandlerListener;
import com.calrovia.ble.state.ConnectStep;

import java.util.Collection;

/**
 * Receives decoded packets for a WechatDevice; a packet with a bad CRC gets a reply built with
 * code "00" so the device is told it failed.
 */
class WechatPacketListener extends ProtocolHandlerListener{

    WechatPacketListener(WechatDevice device) {
        this.device = device;
    }

    final WechatDevice device;

    @Override
    public void onDataPackage(String address, DataPackage dataPackage) {
        if (dataPackage == null) {
            return;
        }
        MessageLogger.log(this, "receive data package=" + dataPackage.toString(), 3);
        // The profile is stored from every package so replies built later use the latest one.
        device.profile = dataPackage.getProfile();
        String ack = dataPackage.getCommand();
        String sequenceId = dataPackage.getSequenceId();
        if (dataPackage.isCrcValid()) {
            // Valid data is handled at once and also posted to the handler as arg1 = 1 for the
            // rest of the work.
            device.handleDataPackage(dataPackage);
            Message msg = device.handler.obtainMessage();
            msg.arg1 = 1;
            msg.obj = dataPackage;
            device.handler.sendMessage(msg);
        } else {
            MessageLogger.log(this, "Error! failed to receive data packet...reason crc error.", 1);
            // The confirm repeats the received command and sequence id so the device can match it
            // to the packet it sent.
            byte[] data = PacketCodec.buildDataConfirm("00", ack);
            byte[] packetBytes = device.packetHandler.buildPacket(sequenceId, data, device.profile);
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
    public void onLoginRequest(String address, DataPackage dataPackage) {
        // A login request that could not be parsed cannot be answered, so the connection is
        // cancelled.
        if (dataPackage == null) {
            MessageLogger.log(this, "Error ,failed to parse login request package=" + dataPackage, 3);
            device.disconnect(DisconnectStatus.CANCEL);
            return;
        }
        device.loginPackage = dataPackage;
        device.profile = device.loginPackage.getProfile();
        if (dataPackage.isCrcValid()) {
            MessageLogger.log(this, "receive login request package=" + dataPackage.toString(), 3);
            device.loggedIn = true;
            // The auth response is sent here only when indications are already on and the flow is
            // waiting on them; otherwise the indicate callback sends it later. Any step other than
            // the auth response after that point is a broken sequence and cancels the link.
            if (device.indicateEnabled && device.currentStep == ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS) {
                device.currentStep = device.getNextStep();
                if (device.currentStep == ConnectStep.WRITE_AUTH_RESPONSE) {
                    device.sendStep(device.currentStep);
                } else {
                    device.disconnect(DisconnectStatus.CANCEL);
                }
            }
        } else {
            MessageLogger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
            // A bad-CRC login request is answered with auth code "00" under its own sequence id,
            // and the device stays logged out.
            byte[] data = PacketCodec.buildAuthResponse("00", device.profile);
            String sequenceId = dataPackage.getSequenceId();
            byte[] packetBytes = device.packetHandler.buildPacket(sequenceId, data, device.profile);
            device.sendPacket(packetBytes, false, PacketProfile.PACKET_RESPONSE_COMMAND, PacketResponseType.RESPONSE_A5_AUTH);
        }
    }

    @Override
    public void onPacketReceived(String address, DataPackage dataPackage) {
        if (dataPackage == null) {
            return;
        }
        device.processPacket(dataPackage);
    }
}
