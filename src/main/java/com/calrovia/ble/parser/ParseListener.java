package com.calrovia.ble.parser;

/**
 * Receives what a parser decoded from a device's data.
 */
public interface ParseListener {

	/**
	 * A decoded measurement bean of the device with the given MAC address.
	 */
	void onResult(String macAddress, Object result);
}
