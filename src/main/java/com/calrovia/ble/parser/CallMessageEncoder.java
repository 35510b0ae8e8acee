package com.calrovia.ble.parser;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.config.callback.BaseCallback;
import com.calrovia.ble.core.log.MessageLogger;

import com.calrovia.ble.message.AncsFrame;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.UUID;

/**
 * Joins the pieces of a device's WeChat protocol packets: a packet starts with the fixed header
 * 0xFE 0x01 and its whole length (two bytes, big-endian) and comes in notifications of at most
 * 20 bytes; each whole packet goes to the callback as hex text.
 */
public class CallMessageEncoder extends BaseParser {

	private final String broadcastId;
	private final BaseCallback callback;
	private final ByteArrayOutputStream packet = new ByteArrayOutputStream();

	public CallMessageEncoder(String broadcastId, BaseCallback callback) {
		this.broadcastId = broadcastId;
		this.callback = callback;
	}

	public void parseData(UUID characteristicUuid, byte[] data) {
		if (data == null || data.length == 0) {
			return;
		}
		if (packet.size() == 0 && (data.length < 4 || (data[0] & 0xFF) != 0xFE || data[1] != 0x01)) {
			MessageLogger.log(this, "not a protocol packet from " + characteristicUuid + ": " + ByteFormatter.toHexString(data), 1);
			return;
		}
		packet.write(data, 0, data.length);
		byte[] received = packet.toByteArray();
		int length = ((received[2] & 0xFF) << 8) | (received[3] & 0xFF);
		if (received.length < length) {
			return;
		}
		packet.reset();
		if (callback != null) {
			callback.onProtocolDataReceive(broadcastId, ByteFormatter.toHexString(Arrays.copyOf(received, length)));
		}
	}

	/**
	 * The packets (hex, at most 20 bytes each) that tell the device of a ringing call: a call frame
	 * (kind 0x01) with the state 0x01, the number's length and the number in ASCII.
	 */
	public static List<String> encodeCallPackets(String phoneNumber) {
		byte[] number = phoneNumber == null ? new byte[0] : phoneNumber.getBytes(Charset.forName("US-ASCII"));
		byte[] payload = new byte[number.length + 2];
		payload[0] = 0x01;
		payload[1] = (byte) number.length;
		System.arraycopy(number, 0, payload, 2, number.length);
		byte[] frame = AncsFrame.build(0x01, payload);
		List<String> packets = new ArrayList<>();
		for (int i = 0; i < frame.length; i += AncsFrame.PACKET_SIZE) {
			packets.add(ByteFormatter.bytesToHex(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + AncsFrame.PACKET_SIZE))));
		}
		return packets;
	}

	/** A notification of the device, as a session's GATT callback hands it on. */
	@Override
	public void handlePacket(UUID characteristicUuid, byte[] value, String requestFlag) {
		parseData(characteristicUuid, value);
	}

	/**
	 * The profile of a packet's command (hex text, e.g. "50"): the profile with that command value,
	 * EXCEPTION when the text is no hex number or no profile has it.
	 */
	public static PacketProfile parseProfile(String command) {
		try {
			PacketProfile profile = PacketProfile.getPacketCmd(Integer.parseInt(command, 16));
			return PacketProfile.UNKNOWN == profile ? PacketProfile.EXCEPTION : profile;
		} catch (RuntimeException e) {
			return PacketProfile.EXCEPTION;
		}
	}
}
