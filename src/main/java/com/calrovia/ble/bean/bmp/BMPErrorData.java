package com.calrovia.ble.bean.bmp;

/**
 * Error report of a blood pressure monitor, read from its error data characteristic: the first
 * byte is the error code.
 */
public class BMPErrorData {

	private final int errorCode;

	public BMPErrorData(byte[] value) {
		this.errorCode = value == null || value.length == 0 ? 0 : value[0] & 0xFF;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
