package com.calrovia.ble.protocol.parse;

import java.util.Locale;

/**
 * Splits a packet given as hex text into the values its ParamBlock names. Numbers are unsigned and
 * big-endian, as the pedometer commands of PacketCodec write them. Each field reads by its kind:
 * u a whole number, h its hex text, f a float (the four-byte IEEE pattern PacketCodec writes
 * weights, heights and targets in; other widths a whole number), v a voltage sent in mV (as
 * CallDataParser reads it), t a time "HH:mm" from an hour and a minute byte (as PacketCodec writes
 * alarm and detection times), and bN.N... bit fields from the lowest bit up, given as "a,b,..".
 * A field the data does not reach reads null.
 */
public final class RawDataSplitter {

	private RawDataSplitter() {
	}

	public static String getValue(String hex, ParamBlock block, String name) {
		if (hex == null || block == null) {
			return null;
		}
		int offset = block.start;
		for (ParamBlock.Field field : block.fields) {
			if (field.name.equals(name)) {
				return read(hex, offset, field);
			}
			offset += field.width * 2;
		}
		return null;
	}

	/** The table's rows, each with a value per column; null when the block has no table. */
	public static String[][] getTable(String hex, ParamBlock block) {
		if (hex == null || block == null || block.columns.isEmpty()) {
			return null;
		}
		int offset = block.start;
		for (ParamBlock.Field field : block.fields) {
			offset += field.width * 2;
		}
		int rowChars = block.rowWidth() * 2;
		int fit = Math.max(0, (hex.length() - Math.max(0, offset)) / rowChars);
		int rows = block.rows < 0 ? fit : Math.min(block.rows, fit);
		String[][] table = new String[rows][block.columns.size()];
		for (int row = 0; row < rows; row++) {
			int cell = offset + row * rowChars;
			for (int column = 0; column < block.columns.size(); column++) {
				ParamBlock.Field field = block.columns.get(column);
				table[row][column] = read(hex, cell, field);
				cell += field.width * 2;
			}
		}
		return table;
	}

	private static String read(String hex, int offset, ParamBlock.Field field) {
		int end = offset + field.width * 2;
		if (offset < 0 || end > hex.length()) {
			return null;
		}
		String text = hex.substring(offset, end);
		long value = Long.parseLong(text, 16);
		switch (field.kind.charAt(0)) {
		case 'h':
			return text;
		case 'f':
			return field.width == 4 ? String.valueOf(Float.intBitsToFloat((int) value)) : String.valueOf(value);
		case 'v':
			return String.valueOf(value / 1000f);
		case 't':
			return String.format(Locale.US, "%02d:%02d", value >> 8, value & 0xFF);
		case 'b':
			StringBuilder parts = new StringBuilder();
			for (String bits : field.kind.substring(1).split("\\.")) {
				int count = Integer.parseInt(bits);
				parts.append(parts.length() > 0 ? "," : "").append(value & ((1L << count) - 1));
				value >>= count;
			}
			return parts.toString();
		default:
			return String.valueOf(value);
		}
	}
}
