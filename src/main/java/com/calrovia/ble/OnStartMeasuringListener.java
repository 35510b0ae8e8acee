package com.calrovia.ble;

/**
 * Told whether a blood pressure monitor accepted the command to start measuring.
 */
public interface OnStartMeasuringListener {

	void onStartMeasuringResults(String macAddress, boolean success);
}
