package com.calrovia.ble.config;

import java.util.UUID;

/**
 * The blood pressure monitor's services and characteristics: the standard Blood Pressure service
 * (0x1810) with its feature characteristic (0x2A49), and the monitor's own service, whose
 * measurement interval characteristic the worker reads as 8A01; its other characteristics follow
 * that id in turn.
 */
public final class BpmUuids {

	public static final UUID SERVICE = GattUuids.STANDARD_BLOOD_PRESSURE_SERVICE_UUID;
	public static final UUID FEATURE = UUID.fromString("00002a49-0000-1000-8000-00805f9b34fb");

	public static final UUID BMPCustomService = UUID.fromString("00008a00-0000-1000-8000-00805f9b34fb");
	public static final UUID BMPMeasurementTimeInterval = UUID.fromString("00008a01-0000-1000-8000-00805f9b34fb");
	public static final UUID BMPMeasurementDelete = UUID.fromString("00008a02-0000-1000-8000-00805f9b34fb");
	public static final UUID BMPMeasurementGetLatest = UUID.fromString("00008a03-0000-1000-8000-00805f9b34fb");
	public static final UUID BMPCloseBTConnection = UUID.fromString("00008a04-0000-1000-8000-00805f9b34fb");
	public static final UUID BMPMeasurementErrorData = UUID.fromString("00008a05-0000-1000-8000-00805f9b34fb");

	private BpmUuids() {
	}
}
