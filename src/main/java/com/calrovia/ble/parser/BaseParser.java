/*
 * Abstract base for packet parsers: subclasses must implement handlePacket, while buildPacket
 * returns null unless a subclass overrides it.
 */
package com.calrovia.ble.parser;

import com.calrovia.ble.core.service.BaseBleDeviceService;

import java.util.UUID;

public abstract class BaseParser extends BaseBleDeviceService {
	public abstract void handlePacket(UUID characterUuid, byte[] value, String macAddress);
	
	
	public byte[] buildPacket(String macAddress, byte[] value, String macAddress2) {
		return null;
	}

}
