package com.calrovia.ble.call;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.util.UuidFormatter;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Builds the queue of characteristics whose notifications or indications a connection turns on.
 */
public final class ServiceQueueBuilder {

	private ServiceQueueBuilder() {
	}

	/**
	 * The notifying and indicating characteristics of the services of the given type: the ANCS
	 * service for CALL_SERVICE, the WeChat pedometer service for USER_DEFINED, every service for
	 * ALL.
	 */
	public static Queue<BluetoothGattCharacteristic> build(List<BluetoothGattService> services, GattServiceType serviceType) {
		UUID wanted = null;
		if (GattServiceType.CALL_SERVICE == serviceType) {
			wanted = GattUuids.PEDOMETER_ANCS_SERVICE_UUID;
		} else if (GattServiceType.USER_DEFINED == serviceType) {
			wanted = GattUuids.PEDOMETER_SERVICE_UUID_WECHAT;
		}
		return build(services, wanted);
	}

	/**
	 * The notifying and indicating characteristics of the service with the given UUID, or of every
	 * service when it is null.
	 */
	public static Queue<BluetoothGattCharacteristic> build(List<BluetoothGattService> services, UUID serviceUuid) {
		Queue<BluetoothGattCharacteristic> queue = new LinkedList<BluetoothGattCharacteristic>();
		if (services == null) {
			return queue;
		}
		for (BluetoothGattService service : services) {
			if (serviceUuid == null || serviceUuid.equals(service.getUuid())) {
				queue.addAll(filter(service.getCharacteristics(), null));
			}
		}
		return queue;
	}

	/**
	 * The characteristics that notify or indicate, of the given service or of any when it is null.
	 */
	public static Queue<BluetoothGattCharacteristic> filter(List<BluetoothGattCharacteristic> characteristics, UUID serviceUuid) {
		Queue<BluetoothGattCharacteristic> queue = new LinkedList<BluetoothGattCharacteristic>();
		if (characteristics == null) {
			return queue;
		}
		int wanted = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE;
		for (BluetoothGattCharacteristic characteristic : characteristics) {
			boolean inService = serviceUuid == null
					|| (characteristic.getService() != null && serviceUuid.equals(characteristic.getService().getUuid()));
			if (inService && (characteristic.getProperties() & wanted) != 0) {
				queue.add(characteristic);
			}
		}
		return queue;
	}

	/**
	 * The service a protocol works on (GattUuids.protocolServiceMap), or null when it has none.
	 */
	public static UUID serviceOf(ProtocolType protocolType) {
		Object service = protocolType == null ? null : GattUuids.protocolServiceMap.get(protocolType.toString());
		return service == null ? null : UUID.fromString(service.toString());
	}

	/**
	 * The short UUIDs of the queued characteristics, separated by commas.
	 */
	public static String describe(Queue<BluetoothGattCharacteristic> queue) {
		if (queue == null) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (BluetoothGattCharacteristic characteristic : queue) {
			if (text.length() > 0) {
				text.append(',');
			}
			text.append(UuidFormatter.format(characteristic.getUuid()));
		}
		return text.toString();
	}
}
