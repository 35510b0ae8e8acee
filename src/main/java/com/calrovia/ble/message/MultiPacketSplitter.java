package com.calrovia.ble.message;

/**
 * Answers a request the device sent in several packets (kind 0xA1): each of its 20-byte packets
 * is acknowledged by one frame carrying the packet's place.
 */
public final class MultiPacketSplitter {

	private static final MultiPacketSplitter INSTANCE = new MultiPacketSplitter();

	private MultiPacketSplitter() {
	}

	public static MultiPacketSplitter getInstance() {
		return INSTANCE;
	}

	public byte[][] split(byte[] request) {
		int count = Math.max(1, (request.length + AncsFrame.PACKET_SIZE - 1) / AncsFrame.PACKET_SIZE);
		byte[][] answers = new byte[count][];
		for (int i = 0; i < count; i++) {
			answers[i] = AncsFrame.build(request[2] & 0xFF, new byte[]{(byte) i});
		}
		return answers;
	}
}
