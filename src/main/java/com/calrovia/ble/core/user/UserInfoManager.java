package com.calrovia.ble.core.user;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.core.log.MessageLogger;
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

	/**
	 * The pedometer user info to send to the device; the app sets none.
	 */
	public PedometerUserInfo getPedometerUserInfo(LsDeviceInfo deviceInfo, WorkerStatus status) {
		return null;
	}

	/**
	 * The alarm clock to send to the pedometer; the app sets none.
	 */
	public PedometerAlarmClock getAlarmClock(LsDeviceInfo deviceInfo, WorkerStatus status) {
		return null;
	}

	/**
	 * The vibration and voice settings of a scale; the app sets none, so there is none to send.
	 */
	public Object getVibrationInfo(String key) {
		return null;
	}

	/** A device took the user info of the given kind; it is noted in the library log. */
	public void onUserInfoUpdated(ProductUserInfoType type) {
		MessageLogger.log(this, "device user info updated: " + type, 3);
	}
}
