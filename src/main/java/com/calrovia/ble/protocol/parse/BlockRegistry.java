package com.calrovia.ble.protocol.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * The packet layouts DataParser reads, by name. Each is "name:bytes[:kind]" in packet order
 * (kinds as RawDataSplitter reads them); the columns of a table stand between [ and ], and its rows
 * follow the fixed fields. The widths come from how DataParser reads each field: cmd is the command
 * byte it matches as hex, utc four bytes (as PacketCodec writes times), a value it tests against
 * 0xFF0000 three bytes, against 0xFFFF0000 four, against 0x8000 or 0xFFFF two, a heart rate one.
 * The device info carries the measurement data size in bytes 22 to 25, where DataParser cuts it.
 * The settings a device uploads (0x88) carry the selector of the config query that asked for them,
 * then the body its push command from PacketCodec writes after the command byte.
 */
public class BlockRegistry {

	private static final String SPORT = "cmd:1:h pauseTimes:1 time:4 steps:3 calories:4 maxHR:1 avgHR:1 maxSpeed:2 avgSpeed:2 distance:4 [ utc:4 ]";
	private static final String UPLOAD = "cmd:1:h selector:1 ";
	private static final String STEPS_ROW = "steps:4 utc:4 examount:2:f calories:2:f exerciseTime:2 distance:2 status:1:b4.2.2 batteryVoltage:2:v";
	private static final Map<String, String> LAYOUTS = new HashMap<String, String>();

	static {
		LAYOUTS.put("pedometerDownloadInfo", "cmd:1:h mac:6:h model:5:h softwareVersion:4:h hardwareVersion:4:h currentTimeZone:1:h"
				+ " heartRateCheckingFlag:1 startTimeOfCheckingHeartRate:2:t endTimeOfCheckingHeartRate:2:t");
		LAYOUTS.put("pedometerMeasurementPerTime", "cmd:1:h [ " + STEPS_ROW + " ]");
		LAYOUTS.put("pedometerMeasurementDetail", "cmd:1:h [ sequence:1 flag:1 " + STEPS_ROW + " ]");
		LAYOUTS.put("20secondSteps", "cmd:1:h utc:4 batteryVoltage:2:v remainCount:2 [ steps:2:b15.1 repeat:1 ]");
		LAYOUTS.put("notZippingData", "cmd:1:h utc:4 deltaUtc:2 remainCount:2 [ value:1 ]");
		LAYOUTS.put("upZippingData", "cmd:1:h utc:4 deltaUtc:2 remainCount:2 currentUploadingCount:1 [ value:1 ]");
		LAYOUTS.put("pedometerSleepData", "cmd:1:h utc:4 remainCount:2 currentUploadingCount:1 [ value:1 ]");
		LAYOUTS.put("calorieData", "cmd:1:h utc:4 deltaUtc:2 remainCount:2 currentUploadingCount:1 [ calories:2 ]");
		LAYOUTS.put("sportPace", "cmd:1:h utc:4 deltaUtc:2 remainCount:2 currentUploadingCount:1 [ pace:2 ]");
		LAYOUTS.put("heartBeatData", "cmd:1:h flag:1 utc:4 remainCount:2 currentUploadingCount:1 [ value:1 time:2 ]");
		LAYOUTS.put("heartRateStatisticsData", "cmd:1:h utc:4 heartRateRange1:1 heartRateRange2:1 heartRateRange3:1");
		LAYOUTS.put("swimmingData", "cmd:1:h startUtc:4 endUtc:4 totalTime:4 laps:2 totalCalories:4");
		LAYOUTS.put("runningStatus", "cmd:1:h pauseTimes:1 runningTime:4 steps:3 calories:4 maxHR:1 avgHR:1 maxPitch:2 avgPitch:2 [ utc:4 ]");
		LAYOUTS.put("runningStatusSpeed", SPORT.replace("time:4", "runningTime:4"));
		LAYOUTS.put("healthWalking", SPORT.replace("time:4", "healthWalkingTime:4"));
		for (String sport : new String[] { "CyclingData", "BodyBuildingData", "BasketballData", "FootballData", "BadmintonData",
				"VolleyballData", "PingPongData", "YogaData", "GamingData" }) {
			LAYOUTS.put(sport, SPORT);
		}
		LAYOUTS.put("flash", UPLOAD + "flashType:1 startUtc:4:h endUtc:4:h count:4");
		LAYOUTS.put("userInfo", UPLOAD + "clearData:1 startUtc:4:f endUtc:4:f targetState:1 weekTarget:4:f");
		LAYOUTS.put("alarmSetting", UPLOAD + "remindCode:1 alarmSwitch:1 alarmNumbers:1"
				+ " [ index:1 enable:1 time:2:t repeat:1 vibrationMode:1 duration:1 intensity1:1 intensity2:1 ]");
		LAYOUTS.put("callingRemind", UPLOAD + "remindCode:1 remindSwitch:1 remindDelay:1 remindType:1 remindTime:1 remindStrengthA:1 remindStrengthB:1");
		LAYOUTS.put("hrDetectionSetting", UPLOAD + "detecttingSwitch:1 startDetection:2:t endDetection:2:t");
		LAYOUTS.put("sedentarySetting", UPLOAD + "remindCode:1 sedentarySwitch:1 sedentaryNumbers:1"
				+ " [ index:1 enable:1 start:2:t end:2:t repeat:1 vibrationMode:1 duration:1 intensity1:1 intensity2:1 ]");
		LAYOUTS.put("antilostSetting", UPLOAD + "antilostSwitch:1 disconnectTime:1");
		LAYOUTS.put("fatScalData", "cmd:1:h weight:4:f utc:4 5kImpedance:2 50kImpedance:2 userId:1 measurementStatus:1:b2.2.1.3");
		LAYOUTS.put("wechatGlucoseData", "cmd:1:h flag:1 utc:4 glucoseConcentration:4:f");
	}

	/** A fresh copy of the named layout (callers change its widths and rows); null for an unknown name. */
	public ParamBlock getBlock(String name) {
		String layout = LAYOUTS.get(name);
		return layout == null ? null : new ParamBlock(layout);
	}
}
