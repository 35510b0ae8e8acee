package com.calrovia.ble.util;

import android.bluetooth.BluetoothGattCharacteristic;

import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.call.ServiceQueueBuilder;

import java.util.List;
import java.util.Queue;

/**
 * Picks the discovered characteristics a device connection enables.
 */
public final class CharacteristicUtils {

	private CharacteristicUtils() {
	}

	/**
	 * The notifying characteristics of the protocol's service, or all notifying ones when the
	 * protocol names no service.
	 */
	public static Queue<BluetoothGattCharacteristic> buildCharacteristicQueue(List<BluetoothGattCharacteristic> characteristics, ProtocolType protocolType) {
		return ServiceQueueBuilder.filter(characteristics, ServiceQueueBuilder.serviceOf(protocolType));
	}

	public static String formatQueue(Queue<BluetoothGattCharacteristic> queue) {
		return ServiceQueueBuilder.describe(queue);
	}
}
