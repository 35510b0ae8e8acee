package com.calrovia.ble.call;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * Byte and hex-text conversions for building and reading device packets. Hex text is written in
 * lower case and read in either case; multi-byte numbers are big-endian unless a method says
 * otherwise.
 */
public final class ByteFormatter {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private ByteFormatter() {
	}

	// ---- bytes to hex text ----

	/**
	 * Plain hex text, two digits a byte; null gives null.
	 */
	public static String toHexString(byte[] data) {
		if (data == null) {
			return null;
		}
		char[] text = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			text[i * 2] = HEX[(data[i] >> 4) & 0x0F];
			text[i * 2 + 1] = HEX[data[i] & 0x0F];
		}
		return new String(text);
	}

	public static String bytesToHex(byte[] data) {
		return toHexString(data);
	}

	public static String formatHex(byte[] data) {
		return toHexString(data);
	}

	/**
	 * Hex text for logs: upper case, bytes separated by spaces.
	 */
	public static String toFormattedHexString(byte[] data) {
		if (data == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				text.append(' ');
			}
			text.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
		}
		return text.toString();
	}

	public static String format(byte[] data) {
		return toFormattedHexString(data);
	}

	public static String formatBytes(byte[] data) {
		return toFormattedHexString(data);
	}

	/**
	 * The bytes as text in the platform charset (device ids are ASCII).
	 */
	public static String bytesToString(byte[] data) {
		return data == null ? null : new String(data);
	}

	// ---- hex text to bytes ----

	/**
	 * Reads hex text, two digits a byte; an odd last digit is dropped. Null gives null.
	 */
	public static byte[] hexToBytes(String hex) {
		if (hex == null) {
			return null;
		}
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return data;
	}

	public static byte[] hexToBytes(char[] hex) {
		return hex == null ? null : hexToBytes(new String(hex));
	}

	public static byte[] hexStringToBytes(String hex) {
		return hexToBytes(hex);
	}

	public static byte[] toBytes(String hex) {
		return hexToBytes(hex);
	}

	public static byte[] hexCharsToBytes(char[] hex) {
		return hexToBytes(hex);
	}

	public static byte[] charsToBytes(char[] hex) {
		return hexToBytes(hex);
	}

	public static byte[] toByteArray(char[] hex) {
		return hexToBytes(hex);
	}

	// ---- numbers ----

	public static byte[] intToBytes(int value) {
		return ByteBuffer.allocate(4).putInt(value).array();
	}

	public static byte[] shortToBytes(short value) {
		return ByteBuffer.allocate(2).putShort(value).array();
	}

	/**
	 * The low two bytes of the value.
	 */
	public static byte[] intToShortBytes(int value) {
		return shortToBytes((short) value);
	}

	/**
	 * Up to four bytes read as one unsigned big-endian number.
	 */
	public static int bytesToInt(byte[] data) {
		int value = 0;
		for (byte b : data) {
			value = (value << 8) | (b & 0xFF);
		}
		return value;
	}

	/**
	 * The first two bytes in the given order.
	 */
	public static short readShort(byte[] data, ByteOrder order) {
		return ByteBuffer.wrap(data, 0, 2).order(order).getShort();
	}

	/**
	 * A flags field: the bytes read as one little-endian number.
	 */
	public static int readFlags(byte[] data) {
		int value = 0;
		for (int i = data.length - 1; i >= 0; i--) {
			value = (value << 8) | (data[i] & 0xFF);
		}
		return value;
	}

	/**
	 * The first two bytes as an unsigned little-endian number, as GATT characteristics carry them.
	 */
	public static int toUnsignedShort(byte[] data) {
		return (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
	}

	public static int toUnsignedInt(byte value) {
		return value & 0xFF;
	}

	public static int toUnsignedByte(byte value) {
		return toUnsignedInt(value);
	}

	public static int toUnsigned(byte value) {
		return toUnsignedInt(value);
	}

	public static int byteToInt(byte value) {
		return toUnsignedInt(value);
	}

	/**
	 * The IEEE 754 bit pattern of the float as eight hex digits.
	 */
	public static String floatToHex(float value) {
		return padLeft(Integer.toHexString(Float.floatToIntBits(value)), 8);
	}

	public static long parseHex(String hex) {
		return Long.parseLong(hex, 16);
	}

	public static String formatDecimal(long value) {
		return String.valueOf(value);
	}

	// ---- text width ----

	/**
	 * Pads with leading zeros to the width; longer text is left as it is.
	 */
	public static String padLeft(String text, int width) {
		StringBuilder padded = new StringBuilder(text);
		while (padded.length() < width) {
			padded.insert(0, '0');
		}
		return padded.toString();
	}

	public static String padHex(String text, int width) {
		return padLeft(text, width);
	}

	public static String padHexString(String text, int width) {
		return padLeft(text, width);
	}

	/**
	 * Pads with trailing zeros to the width; longer text is left as it is.
	 */
	public static String padRight(String text, int width) {
		StringBuilder padded = new StringBuilder(text);
		while (padded.length() < width) {
			padded.append('0');
		}
		return padded.toString();
	}

	/**
	 * Exactly width characters: padded with leading zeros, or cut to its last width characters,
	 * so "FFFFFFFB" at width 2 gives "FB".
	 */
	public static String formatLength(String text, int width) {
		String padded = padLeft(text, width);
		return padded.substring(padded.length() - width);
	}

	/**
	 * At most length characters of the text; null gives "".
	 */
	public static String fitLength(String text, int length) {
		if (text == null) {
			return "";
		}
		return text.length() > length ? text.substring(0, length) : text;
	}

	public static String substringFrom(String text, int start) {
		return text.substring(start);
	}

	// ---- checks ----

	/**
	 * CRC-32 of the bytes the hex text stands for, as eight hex digits.
	 */
	public static String calculateChecksum(String hex) {
		CRC32 crc = new CRC32();
		crc.update(hexToBytes(hex));
		return padLeft(Long.toHexString(crc.getValue()), 8);
	}

	public static boolean checksumMatches(String received, String calculated) {
		return received != null && received.equalsIgnoreCase(calculated);
	}

	/**
	 * MD5 of the device id text followed by the type bytes; null without a device id.
	 */
	public static byte[] computeKeyBytes(String deviceId, byte[] typeBytes) {
		if (deviceId == null) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(deviceId.getBytes());
			if (typeBytes != null) {
				digest.update(typeBytes);
			}
			return digest.digest();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
