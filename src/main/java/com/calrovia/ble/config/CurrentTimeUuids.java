package com.calrovia.ble.config;

import java.util.UUID;

/**
 * The standard Current Time service (0x1805) and its current time characteristic (0x2A2B).
 */
public final class CurrentTimeUuids {

	public static final UUID SERVICE = UUID.fromString("00001805-0000-1000-8000-00805f9b34fb");
	public static final UUID CURRENT_TIME = UUID.fromString("00002a2b-0000-1000-8000-00805f9b34fb");

	private CurrentTimeUuids() {
	}
}
