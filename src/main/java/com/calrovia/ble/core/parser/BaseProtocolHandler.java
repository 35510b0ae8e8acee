/*
 * Maps the ParseListener callbacks onto overridable hooks under handler names, each empty by
 * default, so a subclass overrides only the frames it handles; onResult is swallowed here with no
 * hook behind it.
 */
package com.calrovia.ble.core.parser;

import com.calrovia.ble.b.a.PacketData;
import com.calrovia.ble.parser.ParseListener;

import java.util.Collection;

/**
 * Takes the A6 frames PacketAssembler joins, under the names a protocol handler answers them by.
 */
public abstract class BaseProtocolHandler implements ParseListener {

	@Override
	public void onResult(String macAddress, Object result) {
	}

	@Override
	public void onAckData(String macAddress, PacketData packet) {
		onAckPacket(macAddress, packet);
	}

	/**
	 * A setting response is forwarded as onSettingRequest, so a subclass overrides that name to
	 * receive it.
	 */
	@Override
	public void onSettingResponse(String macAddress, PacketData packet) {
		onSettingRequest(macAddress, packet);
	}

	@Override
	public void onUserInfoData(String macAddress, PacketData packet) {
		onUserInfoRequest(macAddress, packet);
	}

	@Override
	public void onMeasureData(String macAddress, PacketData packet) {
		onDataPacket(macAddress, packet);
	}

	/**
	 * Frames that never joined into a whole packet go to onUntreatedPacket, whose default drops
	 * them.
	 */
	@Override
	public void onIncompleteFrames(String macAddress, Collection packets) {
		onUntreatedPacket(macAddress, packets);
	}

	public void onAckPacket(String macAddress, PacketData packet) {
	}

	public void onSettingRequest(String macAddress, PacketData packet) {
	}

	public void onUserInfoRequest(String macAddress, PacketData packet) {
	}

	public void onDataPacket(String macAddress, PacketData packet) {
	}

	public void onUntreatedPacket(String macAddress, Collection packets) {
	}
}
