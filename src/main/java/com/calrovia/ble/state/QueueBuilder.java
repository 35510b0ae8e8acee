package com.calrovia.ble.state;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.core.user.UserInfoManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * The connect steps of a data sync with a device, by the protocol it speaks. Every sync connects,
 * reads the device information and turns on the notifications; the paired A2/A3 devices then get
 * the answer to their random number, the user info when the app set one, and the time, before the
 * measurements come. A device that was never paired has no password to answer its random number
 * with: it only sends its measurements. An A6 scale (DeviceSyncSession) has its feature read, then
 * asks for the login and gets the auth answer, asks for its init (time) and gets it, and is told to
 * send its measured data.
 */
public final class QueueBuilder {

	private QueueBuilder() {
	}

	public static Queue<ConnectStep> build(LsDeviceInfo deviceInfo) {
		Queue<ConnectStep> steps = new LinkedList<>();
		steps.add(ConnectStep.CONNECT_DEVICE);
		steps.add(ConnectStep.READ_DEVICE_INFO);
		String protocol = deviceInfo == null ? null : deviceInfo.getProtocolType();
		if (ProtocolType.A6.toString().equals(protocol)) {
			steps.add(ConnectStep.READ_FEATURE_INFO);
			steps.add(ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS);
			steps.add(ConnectStep.RECEIVE_AUTH);
			steps.add(ConnectStep.WRITE_AUTH_RESPONSE);
			steps.add(ConnectStep.RECEIVE_INIT);
			steps.add(ConnectStep.WRITE_INIT_RESPONSE);
			steps.add(ConnectStep.START_MEASURE_DATA);
			steps.add(ConnectStep.WAITING_TO_RECEIVE_DATA);
			return steps;
		}
		if (ProtocolType.KITCHEN_PROTOCOL.toString().equals(protocol)) {
			steps.add(ConnectStep.OPERATING_SET_NOTIFY_FOR_KITCHEN_SCALE);
		} else {
			steps.add(ConnectStep.SET_NOTIFY_FOR_CHARACTERISTICS);
		}
		if (deviceInfo != null && deviceInfo.getPassword() != null
				&& !ProtocolType.KITCHEN_PROTOCOL.toString().equals(protocol)
				&& !ProtocolType.GENERIC_FAT.toString().equals(protocol)) {
			steps.add(ConnectStep.WRITE_XOR_RESULTS);
			if (UserInfoManager.getInstance().getWeightUserInfo(deviceInfo.getMacAddress()) != null) {
				steps.add(ConnectStep.WRITE_USER_INFO);
			}
			steps.add(ConnectStep.WRITE_UTC_TIME);
			if (ProtocolType.A3_3.toString().equals(protocol)
					|| ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL.toString().equals(protocol)) {
				steps.add(ConnectStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE);
			}
		}
		steps.add(ConnectStep.WAITING_TO_RECEIVE_DATA);
		return steps;
	}

	/**
	 * The steps of a push (call and message) connection: connect, turn on the indications of the
	 * protocol's service, then wait for what is to be pushed.
	 */
	public static Queue<ConnectStep> buildProtocolQueue(ProtocolType protocol) {
		Queue<ConnectStep> steps = new LinkedList<>();
		steps.add(ConnectStep.CONNECT_DEVICE);
		steps.add(ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS);
		steps.add(ConnectStep.WAITING_TO_RECEIVE_DATA);
		return steps;
	}

	/** Text bytes a Wi-Fi packet carries at most, after its field code and its place in the field. */
	private static final int WIFI_PACKET_TEXT = 18;

	/**
	 * The steps of a Wi-Fi setup: connect, read the device information, turn on the indications,
	 * write the network name, then the password, and wait for the device's result. The name and
	 * the password travel as UTF-8 in packets of at most 20 bytes, each led by its field code (1 the
	 * name, 2 the password) and a byte with the field's packet count (high nibble) and the packet's
	 * place (low nibble).
	 */
	public static Queue<ConnectStep> build(String password, String ssid) {
		StepPackets steps = new StepPackets();
		steps.add(ConnectStep.CONNECT_DEVICE);
		steps.add(ConnectStep.READ_DEVICE_INFO);
		steps.add(ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS);
		steps.add(ConnectStep.WRITE_WIFI_SSID);
		steps.add(ConnectStep.WRITE_WIFI_PASSWORD);
		steps.add(ConnectStep.WAITING_FOR_DISCONNECT);
		steps.put(ConnectStep.WRITE_WIFI_SSID, wifiPackets(1, ssid));
		steps.put(ConnectStep.WRITE_WIFI_PASSWORD, wifiPackets(2, password));
		return steps;
	}

	private static List<byte[]> wifiPackets(int fieldCode, String text) {
		byte[] bytes = text == null ? new byte[0] : text.getBytes(Charset.forName("UTF-8"));
		int count = Math.max(1, (bytes.length + WIFI_PACKET_TEXT - 1) / WIFI_PACKET_TEXT);
		List<byte[]> packets = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			int offset = i * WIFI_PACKET_TEXT;
			int length = Math.min(WIFI_PACKET_TEXT, bytes.length - offset);
			byte[] packet = new byte[2 + length];
			packet[0] = (byte) fieldCode;
			packet[1] = (byte) ((count << 4) | i);
			System.arraycopy(bytes, offset, packet, 2, length);
			packets.add(packet);
		}
		return packets;
	}

	/**
	 * The steps of a pedometer's sync connection: connect, read the device information, turn on
	 * the indications, answer the device's login (an A5 one; a WeChat one also its init), then wait
	 * for its data.
	 */
	public static Queue<ConnectStep> buildConnectQueue(LsDeviceInfo deviceInfo) {
		Queue<ConnectStep> steps = new LinkedList<>();
		steps.add(ConnectStep.CONNECT_DEVICE);
		steps.add(ConnectStep.READ_DEVICE_INFO);
		steps.add(ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS);
		if (ProtocolType.A5.toString().equals(deviceInfo.getProtocolType())) {
			steps.add(ConnectStep.WRITE_AUTH_RESPONSE);
		} else {
			steps.add(ConnectStep.WRITE_AUTH_RESPONSE_FOR_WECHAT);
			steps.add(ConnectStep.WRITE_INIT_RESPONSE_FOR_WECHAT);
		}
		steps.add(ConnectStep.WAITING_TO_RECEIVE_DATA);
		return steps;
	}
}
