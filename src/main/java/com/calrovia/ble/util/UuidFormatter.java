package com.calrovia.ble.util;

import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

/**
 * Short names of GATT UUIDs for logs: a UUID on the Bluetooth base UUID is written as its four hex
 * digits (e.g. "8a21"), any other UUID in full.
 */
public final class UuidFormatter {

	private static final String BASE_SUFFIX = "-0000-1000-8000-00805f9b34fb";

	private UuidFormatter() {
	}

	public static String format(UUID uuid) {
		if (uuid == null) {
			return null;
		}
		String text = uuid.toString();
		if (text.startsWith("0000") && text.endsWith(BASE_SUFFIX)) {
			return text.substring(4, 8);
		}
		return text;
	}

	/**
	 * The short names of the services, separated by commas.
	 */
	public static String format(List<BluetoothGattService> services) {
		if (services == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (BluetoothGattService service : services) {
			if (text.length() > 0) {
				text.append(',');
			}
			text.append(format(service.getUuid()));
		}
		return text.toString();
	}
}
