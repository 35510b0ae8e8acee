package com.calrovia.ble.bean.constant;

/**
 * Result code of a pairing as the device reports it.
 */
public enum PairedResultsCode {
	;

	private final int code;

	PairedResultsCode(int code) {
		this.code = code;
	}

	/**
	 * The result with the given code, or null when none has it.
	 */
	public static PairedResultsCode getValue(int code) {
		for (PairedResultsCode result : values()) {
			if (result.code == code) {
				return result;
			}
		}
		return null;
	}
}
