package com.calrovia.ble.util;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.call.ServiceQueueBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Picks the characteristics of a connected GATT that a push connection enables.
 */
public final class BluetoothUUID {

	private BluetoothUUID() {
	}

	public static List<BluetoothGattCharacteristic> getCharacteristics(BluetoothGatt gatt, GattServiceType serviceType) {
		return new ArrayList<BluetoothGattCharacteristic>(ServiceQueueBuilder.build(gatt.getServices(), serviceType));
	}

	/**
	 * The notifying characteristics of the protocol's service, or of all services when the
	 * protocol names none.
	 */
	public static Queue<BluetoothGattCharacteristic> getEnableQueue(BluetoothGatt gatt, ProtocolType protocolType) {
		return ServiceQueueBuilder.build(gatt.getServices(), ServiceQueueBuilder.serviceOf(protocolType));
	}

	public static String queueToString(Queue<BluetoothGattCharacteristic> queue) {
		return ServiceQueueBuilder.describe(queue);
	}

	public static String uuidToString(UUID uuid) {
		return UuidFormatter.format(uuid);
	}
}
