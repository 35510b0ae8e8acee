package com.calrovia.ble.config.parser;

import com.calrovia.ble.b.a.PacketData;
import com.calrovia.ble.config.callback.BaseCallback;
import com.calrovia.ble.config.proto.PacketUtils;
import com.calrovia.ble.call.ByteFormatter;

import java.util.Collection;

/**
 * Gets a pedometer's protocol packets from its decoder (CallMessageEncoder). A WeChat frame
 * ("fe01", length, command type, sequence, protobuf body; all hex) is read into a PacketData: the
 * command type, the sequence as the packet id, and for a data frame (10002) the body's data, whose
 * first byte is the command.
 */
public abstract class PacketListener extends BaseCallback {

	@Override
	public void onProtocolDataReceive(String broadcastId, String protocolData) {
		String hex = protocolData.replace(" ", "");
		PacketData packet = new PacketData();
		packet.setHeader(hex.substring(0, 4));
		packet.setLength(Integer.parseInt(hex.substring(4, 8), 16));
		packet.setCmdType(Integer.parseInt(hex.substring(8, 12), 16));
		packet.setPacketId(hex.substring(12, 16));
		String data = 10002 == packet.getCmdType() ? PacketUtils.parseResponseData(ByteFormatter.hexToBytes(hex.substring(16))) : hex.substring(16);
		packet.setData(data);
		packet.setCommand(data.length() >= 2 ? data.substring(0, 2) : data);
		onPacketReceived(broadcastId, packet);
	}

	/** A data packet of the device's own protocol. */
	public void onDataPackage(String address, PacketData packet) {
	}

	/** Pieces that did not make a whole packet. */
	public void onUntreatedPacket(String address, Collection packets) {
	}

	/** The device's login (auth) request. */
	public void onLoginRequest(String address, PacketData packet) {
	}

	/** A whole WeChat protocol packet. */
	public void onPacketReceived(String address, PacketData packet) {
	}
}
