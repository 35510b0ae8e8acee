package com.calrovia.ble.message;

/**
 * The frame of the call and message (ANCS) service: 0x01, the length of what follows, the kind,
 * the payload, and the XOR of the kind and the payload. A frame goes over the air in packets of
 * at most 20 bytes.
 */
public final class AncsFrame {

	public static final int PACKET_SIZE = 20;

	private AncsFrame() {
	}

	public static byte[] build(int kind, byte[] payload) {
		byte[] frame = new byte[payload.length + 4];
		frame[0] = 0x01;
		frame[1] = (byte) (payload.length + 2);
		frame[2] = (byte) kind;
		int xor = kind;
		for (int i = 0; i < payload.length; i++) {
			frame[3 + i] = payload[i];
			xor ^= payload[i];
		}
		frame[frame.length - 1] = (byte) xor;
		return frame;
	}

	/** The payload of a frame the device sent: the bytes between its kind and its XOR. */
	public static byte[] payload(byte[] frame) {
		int end = Math.min(frame.length - 1, 1 + (frame[1] & 0xFF));
		byte[] payload = new byte[Math.max(0, end - 3)];
		System.arraycopy(frame, 3, payload, 0, payload.length);
		return payload;
	}
}
