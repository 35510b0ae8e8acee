package com.calrovia.ble.config;

import java.util.UUID;

/**
 * The standard Battery service (0x180F) and its battery level characteristic (0x2A19).
 */
public final class BatteryUuids {

	public static final UUID SERVICE = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
	public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

	private BatteryUuids() {
	}
}
