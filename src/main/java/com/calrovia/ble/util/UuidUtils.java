package com.calrovia.ble.util;

import com.calrovia.ble.call.ByteFormatter;

import java.util.UUID;

/**
 * Characteristic ids as a device takes them in a packet.
 */
public final class UuidUtils {

	private UuidUtils() {
	}

	/**
	 * The 16-bit short id of a characteristic on the Bluetooth base UUID, as two bytes.
	 */
	public static byte[] toCharacteristicId(UUID uuid) {
		return ByteFormatter.shortToBytes((short) (uuid.getMostSignificantBits() >>> 32));
	}
}
