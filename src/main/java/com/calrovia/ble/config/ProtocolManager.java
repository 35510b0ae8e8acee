package com.calrovia.ble.config;

import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;

import android.bluetooth.BluetoothGattService;

import com.calrovia.ble.bean.constant.ProtocolType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Tells the protocol a device speaks from the services it offers. The services of one device are
 * checked in the order of the table below, so a device that offers several of them gets the most
 * specific protocol.
 */
public class ProtocolManager extends GattUuids {

	private static final ProtocolManager INSTANCE = new ProtocolManager();

	private static final Object[][] PROTOCOL_SERVICES = {
			{GENERIC_FAT_SCALE_SERVICE_UUID, ProtocolType.GENERIC_FAT},
			{KITCHEN_SCALE_SERVICE_UUID, ProtocolType.KITCHEN_PROTOCOL},
			{BLOOD_PRESSURE_SERVICE_UUID_COMMAND_START, ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL},
			{BLOOD_PRESSURE_A3_3_SERVICE_UUID, ProtocolType.A3_3},
			{FAT_SCALE_A3_SERVICE_UUID, ProtocolType.A3},
			{FAT_SCALE_A3_SALTER_SERVICE_UUID, ProtocolType.A3},
			{FAT_SCALE_A3_PHILIPS_SERVICE_UUID, ProtocolType.A3},
			{BLOOD_PRESSURE_A3_SERVICE_UUID, ProtocolType.A3},
			{BLOOD_PRESSURE_A3_PHILIPS_SERVICE_UUID, ProtocolType.A3},
			{PEDOMETER_SERVICE_UUID_A5, ProtocolType.A5},
			{DEVICE_SERVICE_UUID_A6, ProtocolType.A6},
			{PEDOMETER_ANCS_SERVICE_UUID, ProtocolType.WECHAT_CALL_PEDOMETER},
			{PEDOMETER_SERVICE_UUID_WECHAT, ProtocolType.WECHAT_PEDOMETER},
			{APOLLO_DEVICE_DFU_SERVICE_UUID, ProtocolType.APOLLO_UPGRADE},
			{DEVICE_DFU_SERVICE_UUID, ProtocolType.UPGRADE},
			{WEIGHT_SCALE_SERVICE_UUID, ProtocolType.A2},
			{PEDOMETER_SERVICE_UUID, ProtocolType.A2},
			{HEIGHT_SERVICE_UUID, ProtocolType.A2},
			{BLOOD_PRESSURE_SERVICE_UUID, ProtocolType.A2},
	};

	private ProtocolManager() {
	}

	public static ProtocolManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The protocol of a device from its service UUIDs or its BluetoothGattServices; null when none
	 * of them belongs to a known protocol.
	 */
	public ProtocolType getProtocolType(List services) {
		if (services == null) {
			return null;
		}
		List<UUID> uuids = new ArrayList<>();
		for (Object service : services) {
			if (service instanceof UUID) {
				uuids.add((UUID) service);
			} else if (service instanceof BluetoothGattService) {
				uuids.add(((BluetoothGattService) service).getUuid());
			}
		}
		for (Object[] entry : PROTOCOL_SERVICES) {
			if (uuids.contains(entry[0])) {
				return (ProtocolType) entry[1];
			}
		}
		return null;
	}

	/**
	 * Whether a push connection can send the push: calls and ANCS messages go to a device whose
	 * protocol is known, over its call service (or all its services).
	 */
	public static boolean isPushSupported(ProtocolType protocol, GattServiceType serviceType, PacketProfile profile) {
		return protocol != null && ProtocolType.UNKNOWN != protocol
				&& (GattServiceType.CALL_SERVICE == serviceType || GattServiceType.ALL == serviceType)
				&& (PacketProfile.PUSH_CALL_MESSAGE == profile || PacketProfile.PUSH_ANCS_MESSAGE == profile);
	}

	/**
	 * Whether a pedometer session may send the push: calls and ANCS messages as isPushSupported
	 * says; an A5 pedometer takes every setting; a WeChat pedometer only the alarm clock and the
	 * call reminder, the two pushes its protocol frames; an A6 scale the four settings
	 * PacketCodec.buildConfigCommand frames for it (user info, target, time, unit).
	 */
	public static boolean hasPermission(ProtocolType protocol, GattServiceType serviceType, PacketProfile profile) {
		if (PacketProfile.PUSH_CALL_MESSAGE == profile || PacketProfile.PUSH_ANCS_MESSAGE == profile) {
			return isPushSupported(protocol, serviceType, profile);
		}
		if (ProtocolType.A5 == protocol) {
			return true;
		}
		if (ProtocolType.A6 == protocol) {
			return PacketProfile.PUSH_USER_INFO_TO_WEIGHT_FOR_A6 == profile || PacketProfile.PUSH_TARGET_TO_WEIGHT_FOR_A6 == profile
					|| PacketProfile.PUSH_TIME_TO_WEIGHT_FOR_A6 == profile || PacketProfile.PUSH_UNIT_TO_WEIGHT_FOR_A6 == profile;
		}
		return (ProtocolType.WECHAT_PEDOMETER == protocol || ProtocolType.WECHAT_CALL_PEDOMETER == protocol)
				&& (PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER == profile || PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER == profile);
	}

	/**
	 * An upgrade can start with a firmware file that is there; otherwise the listener hears the
	 * failure (2, no file) and false is returned.
	 */
	public boolean checkUpgradeRequest(String deviceId, File file, OnDeviceUpgradeListener listener) {
		if (file == null || !file.isFile()) {
			listener.onDeviceUpdradeStateChange(deviceId, DeviceUpgradeStatus.UPGRADE_FAILURE, 2);
			return false;
		}
		return true;
	}

	/**
	 * Whether the upgrade starts inside the sync connection (by a notification) rather than by
	 * reconnecting: the library runs firmware upgrades only through UpgradeManager's own connection,
	 * so never.
	 */
	public boolean isUpgradeByNotify(File file) {
		return false;
	}
}
