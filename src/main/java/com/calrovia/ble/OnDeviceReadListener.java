package com.calrovia.ble;

/**
 * The battery voltage read from a device: the raw packet, the voltage flag, the voltage and the
 * battery percentage (null and -1 when the device could not be read).
 */
public interface OnDeviceReadListener {

	void onDeviceVoltageValue(byte[] sourceData, int flag, float voltage, int batteryPercentage);
}
