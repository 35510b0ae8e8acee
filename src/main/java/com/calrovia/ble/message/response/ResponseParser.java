package com.calrovia.ble.message.response;

import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.message.AncsFrame;

/**
 * Reads the device's answer to a pushed message (kind 0x04): its payload, as hex.
 */
public final class ResponseParser {

	private ResponseParser() {
	}

	public static String parse(byte[] frame) {
		return ByteFormatter.bytesToHex(AncsFrame.payload(frame));
	}
}
