package com.calrovia.ble.core.device;

import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.DeviceSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The device sessions the library holds, by MAC address: the manager registers each worker it
 * starts and removes it when its connection is finished; setting pushes find their device here.
 */
public final class DeviceRegistry {

	private static final DeviceRegistry INSTANCE = new DeviceRegistry();

	private final Map<String, BaseConnectWorker> sessions = new HashMap<>();

	private DeviceRegistry() {
	}

	public static DeviceRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized void register(String macAddress, BaseConnectWorker session) {
		sessions.put(macAddress, session);
	}

	/** Registers a worker's connection under its device's address. */
	public void register(DeviceSession session) {
		BaseConnectWorker worker = (BaseConnectWorker) session;
		register(worker.getDeviceId(), worker);
	}

	public synchronized void remove(String macAddress) {
		sessions.remove(macAddress);
	}

	public synchronized BaseConnectWorker getDeviceSession(String macAddress) {
		return macAddress == null ? null : sessions.get(macAddress);
	}

	/** The devices whose connection is up, by MAC address. */
	public synchronized Map<String, LsDeviceInfo> getConnectedDevices() {
		Map<String, LsDeviceInfo> connected = new HashMap<>();
		for (Map.Entry<String, BaseConnectWorker> entry : sessions.entrySet()) {
			BaseConnectWorker session = entry.getValue();
			if (DeviceConnectState.CONNECTED_SUCCESS == session.getConnectState() && session.deviceInfo != null) {
				connected.put(entry.getKey(), session.deviceInfo);
			}
		}
		return connected;
	}

	/** Hands the realtime heart-rate switch to the device's session; without one it fails with 7 (not connected). */
	public void setRealtimeHeartRateSyncState(String macAddress, boolean syncState, OnSettingListener listener) {
		BaseConnectWorker session = getDeviceSession(macAddress);
		if (session == null) {
			listener.onFailure(7);
			return;
		}
		session.setRealtimeHeartRate(syncState, listener);
	}

	/** Whether the device's session works on its call service. */
	public boolean isCallServiceEnabled(String macAddress) {
		BaseConnectWorker session = getDeviceSession(macAddress);
		return session != null && GattServiceType.CALL_SERVICE == session.serviceType;
	}
}
