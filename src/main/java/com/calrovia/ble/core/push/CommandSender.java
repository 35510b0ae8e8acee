package com.calrovia.ble.core.push;

import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PhoneGpsStatus;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.core.device.DeviceRegistry;
import com.calrovia.ble.core.push.command.PushCommand;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the setting pushes to the devices: a command goes to its device's connected session,
 * and the caller's listener hears the result the session reports (onPushResult); a device that
 * is not connected fails with 7. It also keeps the phone's GPS state for the devices.
 */
public final class CommandSender {

	private static final CommandSender INSTANCE = new CommandSender();

	private final Map<String, OnSettingListener> pending = new HashMap<>();
	private final Map<String, String> pendingAddresses = new HashMap<>();
	private final Map<String, ArrayDeque<OnSettingListener>> queued = new HashMap<>();
	private final Map<String, ArrayDeque<String>> queuedAddresses = new HashMap<>();
	private PhoneGpsStatus gpsStatus;
	private final Map<String, PedometerUserInfo> pedometerUserInfos = new HashMap<>();

	private CommandSender() {
	}

	public static CommandSender getInstance() {
		return INSTANCE;
	}

	public void sendCommand(String macAddress, PushCommand command, OnSettingListener listener) {
		BaseConnectWorker session = DeviceRegistry.getInstance().getDeviceSession(macAddress);
		if (session == null || DeviceConnectState.CONNECTED_SUCCESS != session.getConnectState()) {
			listener.onFailure(7);
			return;
		}
		synchronized (this) {
			String key = key(session.deviceId, command.getPacketProfile());
			if (pending.containsKey(key)) {
				enqueue(queued, key, listener);
				enqueue(queuedAddresses, key, macAddress);
			} else {
				pending.put(key, listener);
				pendingAddresses.put(key, macAddress);
			}
		}
		session.writeStateCommand(command);
	}

	/**
	 * The result a session reported for a push (errorCode 0 on success): the listener waiting for
	 * it hears it once.
	 */
	public void onPushResult(String deviceId, PacketProfile profile, int errorCode) {
		OnSettingListener listener;
		String macAddress;
		synchronized (this) {
			String key = key(deviceId, profile);
			listener = pending.remove(key);
			macAddress = pendingAddresses.remove(key);
			ArrayDeque<OnSettingListener> next = queued.get(key);
			if (next != null) {
				pending.put(key, next.poll());
				pendingAddresses.put(key, queuedAddresses.get(key).poll());
				if (next.isEmpty()) {
					queued.remove(key);
					queuedAddresses.remove(key);
				}
			}
		}
		if (listener == null) {
			return;
		}
		if (errorCode == 0) {
			listener.onSuccess(macAddress);
		} else {
			listener.onFailure(errorCode);
		}
	}

	/** A device whose sessions ask for their user info here; it has none until one is kept for it. */
	public synchronized void registerDevice(String macAddress) {
		if (!pedometerUserInfos.containsKey(macAddress)) {
			pedometerUserInfos.put(macAddress, null);
		}
	}

	public synchronized PedometerUserInfo getPedometerUserInfo(String macAddress) {
		return pedometerUserInfos.get(macAddress);
	}

	public void setPhoneGpsStatus(PhoneGpsStatus status) {
		this.gpsStatus = status;
	}

	public PhoneGpsStatus getGpsStatus() {
		return gpsStatus;
	}

	private static String key(String deviceId, PacketProfile profile) {
		return deviceId + "/" + profile;
	}

	private static <T> void enqueue(Map<String, ArrayDeque<T>> queues, String key, T value) {
		ArrayDeque<T> queue = queues.get(key);
		if (queue == null) {
			queue = new ArrayDeque<>();
			queues.put(key, queue);
		}
		queue.add(value);
	}

	/** A session starts connecting to the device: its user info is asked for here. */
	public void onDeviceConnecting(String macAddress) {
		registerDevice(macAddress);
	}

	/** The device's connection is gone: the pushes still waiting for its answer fail (24). */
	public void onDeviceDisconnected(String deviceId) {
		Map<String, OnSettingListener> failed = new HashMap<>();
		ArrayDeque<OnSettingListener> failedQueued = new ArrayDeque<>();
		synchronized (this) {
			for (String key : new java.util.ArrayList<>(pending.keySet())) {
				if (key.startsWith(deviceId + "/")) {
					failed.put(key, pending.remove(key));
					pendingAddresses.remove(key);
					ArrayDeque<OnSettingListener> waiting = queued.remove(key);
					queuedAddresses.remove(key);
					if (waiting != null) {
						failedQueued.addAll(waiting);
					}
				}
			}
		}
		for (OnSettingListener listener : failed.values()) {
			listener.onFailure(24);
		}
		for (OnSettingListener listener : failedQueued) {
			listener.onFailure(24);
		}
	}
}
