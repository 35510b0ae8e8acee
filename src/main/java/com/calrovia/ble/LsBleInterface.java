/*
 * Declares the setting operations a caller can run on one device, which it picks by its MAC
 * address string. Every method returns void. Each one except updatePhoneGpsStatus also takes an
 * OnSettingListener, so the caller learns the outcome only through onSuccess, which gives the
 * address, or through onFailure, which gives an error code. Several methods take an on/off boolean
 * next to the settings object, so the switch and the values travel as separate arguments.
 */
package com.calrovia.ble;

import com.calrovia.ble.bean.BehaviorRemindInfo;
import com.calrovia.ble.bean.DeviceFunctionInfo;
import com.calrovia.ble.bean.DeviceMessage;
import com.calrovia.ble.bean.PedometerAntiLostInfo;
import com.calrovia.ble.bean.PedometerCallReminderInfo;
import com.calrovia.ble.bean.PedometerDialPeaceInfo;
import com.calrovia.ble.bean.PedometerEncourage;
import com.calrovia.ble.bean.PedometerEventReminder;
import com.calrovia.ble.bean.PedometerHeartRateAlert;
import com.calrovia.ble.bean.PedometerNightMode;
import com.calrovia.ble.bean.PedometerSportsInfo;
import com.calrovia.ble.bean.PedometerSwimmingInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PedometerWeather;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceLanguage;
import com.calrovia.ble.bean.constant.HeartRateDetectionMode;
import com.calrovia.ble.bean.constant.HourSystem;
import com.calrovia.ble.bean.constant.LengthUnit;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PedometerScreenMode;
import com.calrovia.ble.bean.constant.PedometerWearingStyles;

import java.util.List;

/**
 * The device settings the library offers its users, each pushed to one device and answered
 * through an OnSettingListener; LSDeviceSettingProfiles carries them out.
 */
public interface LsBleInterface {

	void pushDeviceMessage(String mac, DeviceMessage message, OnSettingListener listener);

	/**
	 * Nothing in this signature requires minValue to be at most maxValue, so callers must pass the
	 * bounds in order themselves.
	 */
	void setHeartRateRange(String mac, int minValue, int maxValue, OnSettingListener listener);

	void setRealtimeHeartRateSyncState(String mac, boolean syncState, OnSettingListener listener);

	void updateDeviceBehaviorReminder(String mac, BehaviorRemindInfo remindInfo, OnSettingListener listener);

	void updateDeviceDistanceUnit(String mac, LengthUnit lengthUnit, OnSettingListener listener);

	void updateDeviceFunctionInfo(String mac, DeviceFunctionInfo messageInfo, OnSettingListener listener);

	void updateDeviceLanguage(String mac, DeviceLanguage language, OnSettingListener listener);

	void updateDeviceTimeFormat(String mac, HourSystem deviceTimeFormat, OnSettingListener listener);

	/**
	 * startTime and endTime are plain Strings, and the interface fixes no time format for them;
	 * both must still be passed when enable is false.
	 */
	void updateHeartRateDetection(String mac, boolean enable, String startTime, String endTime, OnSettingListener listener);

	/**
	 * heartRanges is a raw List, so the compiler checks neither its element type nor how its
	 * entries relate to age.
	 */
	void updateHeartRateRange(String mac, int age, List heartRanges, OnSettingListener listener);

	void updateMessageRemind(String mac, boolean enable, MessageType type, OnSettingListener listener);

	/**
	 * alarmClocks is a raw List, as are the lists of the auto recognition, page sequence and
	 * sedentary methods, so their element types are unchecked at compile time.
	 */
	void updatePedometerAlarmClock(String mac, boolean state, List alarmClocks, OnSettingListener listener);

	void updatePedometerAntiLostInfo(String mac, PedometerAntiLostInfo pedometerAntiLostInfo, OnSettingListener listener);

	void updatePedometerAutoRecognition(String mac, List autoRecognitions, OnSettingListener listener);

	void updatePedometerCallRemind(String mac, boolean state, PedometerCallReminderInfo pedometerCallReminderInfo, OnSettingListener listener);

	void updatePedometerDialPeace(String mac, PedometerDialPeaceInfo pedometerDialPeaceInfo, OnSettingListener listener);

	void updatePedometerEncourage(String mac, PedometerEncourage pedometerEncourage, OnSettingListener listener);

	void updatePedometerEventReminder(String mac, PedometerEventReminder pedometerEventReminder, OnSettingListener listener);

	void updatePedometerHeartDetectionMode(String mac, HeartRateDetectionMode detectionMode, OnSettingListener listener);

	void updatePedometerHeartRateAlert(String mac, PedometerHeartRateAlert pedometerHeartRateAlert, OnSettingListener listener);

	void updatePedometerNightMode(String mac, boolean state, PedometerNightMode pedometerNightMode, OnSettingListener listener);

	void updatePedometerPageSequence(String mac, List pageSequences, OnSettingListener listener);

	void updatePedometerScreenMode(String mac, PedometerScreenMode screenMode, OnSettingListener listener);

	void updatePedometerSedentary(String mac, boolean state, List sedentaryPeriodList, OnSettingListener listener);

	void updatePedometerSportsInfo(String mac, PedometerSportsInfo pedometerSportsInfo, OnSettingListener listener);

	/**
	 * The int step goal allows zero or negative values at the signature level, and the boolean
	 * state is passed separately from it.
	 */
	void updatePedometerStepGoal(String mac, boolean state, int step, OnSettingListener listener);

	void updatePedometerSwimmingInfo(String mac, PedometerSwimmingInfo pedometerSwimmingInfo, OnSettingListener listener);

	void updatePedometerUserInfo(String mac, PedometerUserInfo pedometerUserInfo, OnSettingListener listener);

	void updatePedometerWearingStyles(String mac, PedometerWearingStyles pedometerWearingStyles, OnSettingListener listener);

	void updatePedometerWeather(String mac, PedometerWeather pedometerWeather, OnSettingListener listener);

	/**
	 * This is the only operation with neither a device address nor a listener, so the caller gets
	 * no result back from it.
	 */
	void updatePhoneGpsStatus(boolean gpsState);

	/**
	 * typeInfo is an untyped Object paired with typeType, so the compiler does not check that the
	 * value matches the chosen config type.
	 */
	void updateWeightScaleSetting(String mac, DeviceConfigInfoType typeType, Object typeInfo, OnSettingListener listener);
}
