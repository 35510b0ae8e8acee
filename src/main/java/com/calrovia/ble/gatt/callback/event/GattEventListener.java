package com.calrovia.ble.gatt.callback.event;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.config.packet.ResponsePacket;

import java.util.UUID;

/**
 * One GATT operation of a connection (a read, write or notification setting) and how far it got.
 */
public class GattEventListener {

	private final UUID characteristicUuid;
	private final CharacteristicStatus status;
	private final ResponsePacket request;

	public GattEventListener(UUID characteristicUuid, CharacteristicStatus status, ResponsePacket request) {
		this.characteristicUuid = characteristicUuid;
		this.status = status;
		this.request = request;
	}

	public UUID getCharacteristicUuid() {
		return characteristicUuid;
	}

	public CharacteristicStatus getStatus() {
		return status;
	}

	public ResponsePacket getRequest() {
		return request;
	}

	/** The packet a write operation sends (its response type), null for other operations. */
	public ResponsePacket getResponse() {
		return request;
	}
}
