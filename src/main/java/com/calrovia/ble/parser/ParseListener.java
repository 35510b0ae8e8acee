package com.calrovia.ble.parser;

import com.calrovia.ble.b.a.PacketData;

import java.util.Collection;

/**
 * Receives what a parser decoded from a device's data.
 */
public interface ParseListener {

	/**
	 * A decoded measurement bean of the device with the given MAC address.
	 */
	void onResult(String macAddress, Object result);

	/*
	 * The frames PacketAssembler joins, by what their first packet carries. A listener that takes
	 * no framed data (the measurement parsers) leaves them alone.
	 */

	default void onLoginRequest(String macAddress, PacketData packet) {
	}

	default void onInitRequest(String macAddress, PacketData packet) {
	}

	default void onAckData(String macAddress, PacketData packet) {
	}

	default void onSettingResponse(String macAddress, PacketData packet) {
	}

	default void onUserInfoData(String macAddress, PacketData packet) {
	}

	default void onMeasureData(String macAddress, PacketData packet) {
	}

	/**
	 * A new frame began before the earlier one was complete: the packets of the earlier one.
	 */
	default void onIncompleteFrames(String macAddress, Collection packets) {
	}
}
