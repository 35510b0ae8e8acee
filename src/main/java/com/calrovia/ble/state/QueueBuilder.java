package com.calrovia.ble.state;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.core.user.UserInfoManager;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The connect steps of a data sync with a device, by the protocol it speaks. Every sync connects,
 * reads the device information and turns on the notifications; the paired A2/A3 devices then get
 * the answer to their random number, the user info when the app set one, and the time, before the
 * measurements come. A device that was never paired has no password to answer its random number
 * with: it only sends its measurements.
 */
public final class QueueBuilder {

	private QueueBuilder() {
	}

	public static Queue<ConnectStep> build(LsDeviceInfo deviceInfo) {
		Queue<ConnectStep> steps = new LinkedList<>();
		steps.add(ConnectStep.CONNECT_DEVICE);
		steps.add(ConnectStep.READ_DEVICE_INFO);
		String protocol = deviceInfo == null ? null : deviceInfo.getProtocolType();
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
}
