/*
 * Handles decoded WeChat-protocol pedometer packets. The packet type is the first two hex
 * characters of the parsed response, and it selects a packet profile. For a recognised profile, a
 * data-confirm reply built from the raw packet data is sent, and then the parsed hex and profile
 * are passed to the callback.
 */
package com.calrovia.ble.connect.wechat;

import android.content.Context;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.config.proto.PacketUtils;
import com.calrovia.ble.call.ByteFormatter;

import java.util.ArrayList;

/**
 * WeChat pedometer packet handler.
 * Parses received packets, sends the confirmation response
 * and then notifies the callback.
 */
public class WechatPedometerHandler extends WechatSession {

    public WechatPedometerHandler(String address, LsDeviceInfo deviceInfo, Context context) {
        super(address, deviceInfo, context);
    }

    @Override
    protected void parseWechatPacket(String hexData, String packetData) {
        byte[] packetBytes = ByteFormatter.hexStringToBytes(hexData);
        String packetType = "";
        String parsedHex;
        // If the hex cannot be decoded, packetType stays "" and parsedHex becomes "", and the
        // profile lookup runs on the empty type.
        if (packetBytes != null) {
            parsedHex = PacketUtils.parseResponseData(packetBytes);
            if (parsedHex != null && !parsedHex.equals("")) {
                // The first two hex characters, which are one byte, give the type; for example, a
                // parsed response starting "98" gives packetType "98".
                packetType = parsedHex.substring(0, 2);
            }
        } else {
            parsedHex = "";
        }
        new ArrayList<>();
        PacketProfile packetProfile = PacketUtils.getPacketProfile(packetType);
        // The GLUCOSE_METER_98 profile and any profile that isKnownProfile accepts get the same
        // confirmation reply.
        if (PacketProfile.GLUCOSE_METER_98 == packetProfile) {
            sendPackets(PacketUtils.flaggedPackets(packetData, true, packetType), PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
        } else if (PacketUtils.isKnownProfile(packetProfile)) {
            sendPackets(PacketUtils.flaggedPackets(packetData, true, packetType), PacketResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
        } else {
            // An unrecognised profile is logged and dropped, with no reply and no callback.
            MessageLogger.log(this, "Error,failed to parse wechat pedometer data..." + hexData, 1);
            return;
        }
        // The callback runs only after the confirmation has been sent, so with no callback the
        // packet is still acknowledged.
        if (getCallback() == null) return;
        getCallback().notifyPacketParsed(deviceInfo, parsedHex, packetProfile);
    }

}
