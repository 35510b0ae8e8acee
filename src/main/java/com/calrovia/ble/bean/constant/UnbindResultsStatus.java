package com.calrovia.ble.bean.constant;

/**
 * Result code of an unbind as the device reports it.
 */
public enum UnbindResultsStatus {
	;

	private final int code;

	UnbindResultsStatus(int code) {
		this.code = code;
	}

	/**
	 * The result with the given code, or null when none has it.
	 */
	public static UnbindResultsStatus getValue(int code) {
		for (UnbindResultsStatus result : values()) {
			if (result.code == code) {
				return result;
			}
		}
		return null;
	}
}
