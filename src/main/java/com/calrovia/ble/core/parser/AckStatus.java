package com.calrovia.ble.core.parser;

/**
 * The state an A6 ack frame carries, as PacketAssembler.buildAckFrame writes it: 1 when the frame
 * was taken, 2 when its checksum failed.
 */
public enum AckStatus {
	SUCCESS(1),
	FAIL(2);

	private final int value;

	AckStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
