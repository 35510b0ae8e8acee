package com.calrovia.ble.util;

import com.calrovia.ble.call.ByteFormatter;

/**
 * Hex text of packets for logs.
 */
public final class HexUtils {

	private HexUtils() {
	}

	public static String toHexString(byte[] data) {
		return ByteFormatter.toHexString(data);
	}
}
