package com.calrovia.ble.gatt.callback.event;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.calrovia.ble.config.GattUuids;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * The services a connected device offers, as discovered on its GATT connection. The service UUIDs
 * are those of the device families the library knows, in the order the device lists them; the
 * standard services (device information, battery) are left out of them.
 */
public class ServicesDiscoveredEvent {

	private final BluetoothGatt gatt;
	private final List<BluetoothGattService> services;

	public ServicesDiscoveredEvent(BluetoothGatt gatt, List<BluetoothGattService> services) {
		this.gatt = gatt;
		this.services = services == null ? new ArrayList<BluetoothGattService>() : services;
	}

	public ServicesDiscoveredEvent(List<BluetoothGattService> services) {
		this(null, services);
	}

	/** True when none of the services is one of the device families' (getServiceUuids). */
	public boolean isEmpty() {
		return getServiceUuids().isEmpty();
	}

	public BluetoothGatt getGatt() {
		return gatt;
	}

	public List<BluetoothGattService> getServices() {
		return services;
	}

	public List<UUID> getServiceUuids() {
		List<UUID> uuids = new ArrayList<>();
		for (BluetoothGattService service : services) {
			if (GattUuids.deviceServiceMap.containsKey(service.getUuid().toString())) {
				uuids.add(service.getUuid());
			}
		}
		return uuids;
	}

	/**
	 * Every characteristic of the device families' services.
	 */
	public List<BluetoothGattCharacteristic> getCharacteristics() {
		List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();
		List<UUID> serviceUuids = getServiceUuids();
		for (BluetoothGattService service : services) {
			if (serviceUuids.contains(service.getUuid())) {
				characteristics.addAll(service.getCharacteristics());
			}
		}
		return characteristics;
	}

	/**
	 * The characteristics of the device families' services that notify or indicate.
	 */
	public List<BluetoothGattCharacteristic> getNotifyCharacteristics() {
		List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();
		int pushing = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE;
		for (BluetoothGattCharacteristic characteristic : getCharacteristics()) {
			if ((characteristic.getProperties() & pushing) != 0) {
				characteristics.add(characteristic);
			}
		}
		return characteristics;
	}

	/** The characteristics that indicate (the device's measurements arrive on them). */
	public List<BluetoothGattCharacteristic> getIndicateCharacteristics() {
		return withProperties(BluetoothGattCharacteristic.PROPERTY_INDICATE);
	}

	/** The characteristics that take writes. */
	public List<BluetoothGattCharacteristic> getWriteCharacteristics() {
		return withProperties(BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
	}

	private List<BluetoothGattCharacteristic> withProperties(int properties) {
		List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();
		for (BluetoothGattCharacteristic characteristic : getCharacteristics()) {
			if ((characteristic.getProperties() & properties) != 0) {
				characteristics.add(characteristic);
			}
		}
		return characteristics;
	}

	/** The characteristics a session may turn on: those that notify or indicate. */
	public Queue<BluetoothGattCharacteristic> getRequestQueue() {
		return new LinkedList<>(getNotifyCharacteristics());
	}

	public String getDescription() {
		return "services=" + getServiceUuids();
	}
}
