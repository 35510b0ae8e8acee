package com.calrovia.ble.call;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerVoltage;
import com.calrovia.ble.bean.SportNotify;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.PedometerSportsType;

/**
 * Reads the wearable's voltage, sport notify and config upload packets.
 */
public final class CallDataParser {

	private static final DeviceConfigInfoType[] CONFIG_TYPES = { DeviceConfigInfoType.A5_PEDOMETER_USER_INFO,
			DeviceConfigInfoType.A5_PEDOMETER_ALARM_CLOCK, DeviceConfigInfoType.PEDOMETER_INCOMING_CALL_MESSAGE,
			DeviceConfigInfoType.A5_HEART_RATE_DETECTION, DeviceConfigInfoType.A5_PEDOMETER_SEDENTARY,
			DeviceConfigInfoType.A5_PEDOMETER_ANTI_LOST };

	private CallDataParser() {
	}

	/**
	 * Voltage packet: command, flag byte, the voltage in mV as two big-endian bytes and the battery
	 * percentage the device worked out (used when flag bit 1 is set). Shorter data gives an
	 * invalid reading.
	 */
	public static PedometerVoltage parseVoltage(byte[] data) {
		PedometerVoltage voltage = new PedometerVoltage();
		if (data == null || data.length < 5) {
			return voltage;
		}
		voltage.setFlag(data[1] & 0xFF);
		voltage.setValue((((data[2] & 0xFF) << 8) | (data[3] & 0xFF)) / 1000f);
		voltage.setBatteryPercentage(data[4] & 0xFF);
		voltage.setValid(true);
		return voltage;
	}

	public static int calculateBatteryPercentage(LsDeviceInfo deviceInfo, float voltage) {
		return BatteryUtil.calculatePercent(deviceInfo, voltage);
	}

	/**
	 * Sport notify as hex text: command, request type, then the sport type as its index in
	 * PedometerSportsType. Null when shorter.
	 */
	public static SportNotify parseSportNotify(String hex) {
		byte[] data = ByteFormatter.hexToBytes(hex);
		if (data == null || data.length < 3) {
			return null;
		}
		SportNotify notify = new SportNotify();
		notify.setRequestType(data[1] & 0xFF);
		int sport = data[2] & 0xFF;
		PedometerSportsType[] types = PedometerSportsType.values();
		notify.setSportsType(sport < types.length ? types[sport] : null);
		return notify;
	}

	/**
	 * The config type of an upload, by the same selector 1 to 6 that a config query sends; other
	 * selectors give null.
	 */
	public static DeviceConfigInfoType parseConfigInfoType(String mode) {
		int selector = Integer.parseInt(mode, 16);
		return selector >= 1 && selector <= CONFIG_TYPES.length ? CONFIG_TYPES[selector - 1] : null;
	}
}
