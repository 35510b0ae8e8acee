package com.calrovia.ble.protocol.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of one packet as hex text: its fields in order, each with its width in bytes and the
 * way its value reads, then the rows of its table, if it has one (see BlockRegistry).
 */
public class ParamBlock {

	/** One field: its name, its width in bytes and how it reads (see RawDataSplitter). */
	static final class Field {
		final String name;
		int width;
		final String kind;

		Field(String name, int width, String kind) {
			this.name = name;
			this.width = width;
			this.kind = kind;
		}
	}

	final List<Field> fields = new ArrayList<Field>();
	final List<Field> columns = new ArrayList<Field>();
	/** The table's rows; -1 while unknown: then as many as the data holds. */
	int rows = -1;
	/** Where the block starts in the hex text, in hex characters. */
	int start;

	ParamBlock(String layout) {
		List<Field> target = fields;
		for (String part : layout.trim().split("\\s+")) {
			if (part.equals("[")) {
				target = columns;
				continue;
			}
			if (part.equals("]")) {
				target = fields;
				continue;
			}
			String[] spec = part.split(":");
			target.add(new Field(spec[0], Integer.parseInt(spec[1]), spec.length > 2 ? spec[2] : "u"));
		}
	}

	/** Gives the named field another width in bytes. */
	public void put(String name, int width) {
		for (Field field : fields) {
			if (field.name.equals(name)) {
				field.width = width;
			}
		}
	}

	/** The table holds this many rows. */
	public void advance(int rowCount) {
		rows = rowCount;
	}

	/** Moves the start of the block by this many hex characters (earlier when negative). */
	public void adjust(int chars) {
		start += chars;
	}

	int rowWidth() {
		int width = 0;
		for (Field column : columns) {
			width += column.width;
		}
		return width;
	}
}
