package com.calrovia.ble.core.user;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.core.WorkerStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * The user info the app set for its devices, kept until a connection sends it to the device. Keys
 * are the device's MAC address, or its device id while its address is not known.
 */
public final class UserInfoManager {

	private static final UserInfoManager INSTANCE = new UserInfoManager();

	private final Map<String, WeightUserInfo> weightUserInfos = new HashMap<>();
	private final Map<String, PedometerUserInfo> pedometerUserInfos = new HashMap<>();
	private final Map<String, PedometerAlarmClock> alarmClocks = new HashMap<>();

	private UserInfoManager() {
	}

	public static UserInfoManager getInstance() {
		return INSTANCE;
	}

	public synchronized void putWeightUserInfo(String key, WeightUserInfo userInfo) {
		weightUserInfos.put(key, userInfo);
	}

	public synchronized WeightUserInfo getWeightUserInfo(String key) {
		return weightUserInfos.get(key);
	}

	public synchronized void putPedometerUserInfo(String key, PedometerUserInfo userInfo) {
		pedometerUserInfos.put(key, userInfo);
	}

	/**
	 * The pedometer user info of the device, sent while syncing or pairing.
	 */
	public synchronized PedometerUserInfo getPedometerUserInfo(LsDeviceInfo deviceInfo, WorkerStatus status) {
		return deviceInfo == null || WorkerStatus.FREE == status ? null : keyed(pedometerUserInfos, deviceInfo);
	}

	public synchronized void putAlarmClock(String key, PedometerAlarmClock alarmClock) {
		alarmClocks.put(key, alarmClock);
	}

	public synchronized PedometerAlarmClock getAlarmClock(LsDeviceInfo deviceInfo, WorkerStatus status) {
		return deviceInfo == null || WorkerStatus.FREE == status ? null : keyed(alarmClocks, deviceInfo);
	}

	/**
	 * The vibration and voice settings of a scale; the app sets none, so there is none to send.
	 */
	public Object getVibrationInfo(String key) {
		return null;
	}

	private static <T> T keyed(Map<String, T> map, LsDeviceInfo deviceInfo) {
		T value = map.get(deviceInfo.getMacAddress());
		return value != null ? value : map.get(deviceInfo.getDeviceId());
	}
}
