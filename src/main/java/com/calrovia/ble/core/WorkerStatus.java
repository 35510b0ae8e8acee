package com.calrovia.ble.core;

/**
 * What a connection worker is busy with; a worker takes a new connect request only while FREE.
 */
public enum WorkerStatus {
	FREE,
	SYNCING,
	PAIRING,
	CONFIG_WIFI_PASSWORD,
	ENTER_UPGRADE_MODE,
	UPGRADING
}
