package com.calrovia.ble.util;

import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.SexType;

/**
 * Reads the user info packet (0xC0) a weight scale pushes.
 */
public final class PacketParser {

	private PacketParser() {
	}

	/**
	 * Layout after the 0xC0 command: user number, sex (1 male, 2 female), age, height in cm, athlete
	 * flag, activity level, then the weight in 0.01 kg as two big-endian bytes. Null when shorter.
	 */
	public static WeightUserInfo parseWeightUserInfo(byte[] data) {
		if (data == null || data.length < 9) {
			return null;
		}
		WeightUserInfo info = new WeightUserInfo();
		info.setProductUserNumber(data[1] & 0xFF);
		info.setSex((data[2] & 0xFF) == SexType.FEMALE.getCommand() ? SexType.FEMALE : SexType.MALE);
		info.setAge(data[3] & 0xFF);
		info.setHeight((data[4] & 0xFF) / 100f);
		info.setAthlete(data[5] != 0);
		info.setAthleteActivityLevel(data[6] & 0xFF);
		info.setWeight((((data[7] & 0xFF) << 8) | (data[8] & 0xFF)) / 100.0);
		return info;
	}
}
