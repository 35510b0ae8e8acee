/*
 * Lists services as comma-separated short UUID names through UuidFormatter; a null list gives
 * null.
 */
package com.calrovia.ble.util;

import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * Lists discovered services for logs.
 */
public final class ServiceFormatter {

	private ServiceFormatter() {
	}

	public static String format(List<BluetoothGattService> services) {
		return UuidFormatter.format(services);
	}
}
