/*
 * Turns GATT connection changes, service lists, statuses and UUIDs into log text; services and
 * UUIDs get UuidFormatter's short names, and a GATT gets its identity hash.
 */
package com.calrovia.ble.util;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.calrovia.ble.bean.constant.CharacteristicStatus;

import java.util.List;
import java.util.UUID;

/**
 * Log text for GATT events.
 */
public final class GattFormatter {

	private GattFormatter() {
	}

	public static String describeConnection(BluetoothGatt gatt, int status, int newState, String address) {
		// Only the connected and disconnected states get words; any other state, such as
		// connecting, prints as its number.
		String state = newState == BluetoothProfile.STATE_CONNECTED ? "connected"
				: newState == BluetoothProfile.STATE_DISCONNECTED ? "disconnected" : String.valueOf(newState);
		return "connection state of " + address + " >> " + state + "; status=" + status + "; gatt=" + describeGatt(gatt);
	}

	public static String describeGatt(BluetoothGatt gatt) {
		// The identity hash in hex ignores any hashCode override; a null GATT prints as "null".
		return gatt == null ? "null" : Integer.toHexString(System.identityHashCode(gatt));
	}

	public static String describeServices(List<BluetoothGattService> services) {
		return UuidFormatter.format(services);
	}

	public static String describeStatus(CharacteristicStatus status) {
		return String.valueOf(status);
	}

	public static String describeUuid(UUID uuid) {
		return UuidFormatter.format(uuid);
	}
}
