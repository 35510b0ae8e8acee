/*
 * Turns a decoded device message into a filled data or setting object. createFromMessage builds
 * the requested class by reflection, then dispatches on its exact class to one fill method.
 * parseList does the same for list-valued pedometer records. Each fill method reads named fields
 * from the message's string payload through RawDataSplitter, using a ParamBlock taken from a
 * BlockRegistry, and may move or resize that block with advance, put or adjust before reading a
 * table of rows. Device ids come from the message's LsDeviceInfo. parseFeature and parseWeightInit
 * read raw byte arrays instead of the string payload.
 */
package com.calrovia.ble.protocol.parse;

import com.calrovia.ble.bean.BadmintonData;
import com.calrovia.ble.bean.BasketballData;
import com.calrovia.ble.bean.BloodGlucoseData;
import com.calrovia.ble.bean.BodyBuildingData;
import com.calrovia.ble.bean.CyclingData;
import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.FootballData;
import com.calrovia.ble.bean.GamingData;
import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.HealthWalkingState;
import com.calrovia.ble.bean.HeartbeatData;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerBatching;
import com.calrovia.ble.bean.PedometerCallReminderInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.PedometerHealthWalking;
import com.calrovia.ble.bean.PedometerHeartRateData;
import com.calrovia.ble.bean.PedometerHeartRateStatisticsData;
import com.calrovia.ble.bean.PedometerHeartbeatData;
import com.calrovia.ble.bean.PedometerInfo;
import com.calrovia.ble.bean.PedometerOxygen;
import com.calrovia.ble.bean.PedometerRunningCalorieData;
import com.calrovia.ble.bean.PedometerRunningStatus;
import com.calrovia.ble.bean.PedometerSedentaryInfo;
import com.calrovia.ble.bean.PedometerSleepData;
import com.calrovia.ble.bean.PedometerSportsCalorieData;
import com.calrovia.ble.bean.PedometerSportsHeartRateData;
import com.calrovia.ble.bean.PedometerSportsPace;
import com.calrovia.ble.bean.PedometerStepBatching;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PingPongData;
import com.calrovia.ble.bean.RunningState;
import com.calrovia.ble.bean.SportsWalkingState;
import com.calrovia.ble.bean.SwimmingData;
import com.calrovia.ble.bean.VolleyballData;
import com.calrovia.ble.bean.WeightData_A2;
import com.calrovia.ble.bean.WeightInitForA6;
import com.calrovia.ble.bean.YogaData;
import com.calrovia.ble.bean.constant.BloodGlucoseMeasureUnit;
import com.calrovia.ble.bean.constant.FlashInfoType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PedometerSportsType;
import com.calrovia.ble.bean.constant.PedometerTargetState;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;
import com.calrovia.ble.call.BatteryUtil;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.call.TimeUtil;
import com.calrovia.ble.device.config.setting.AlarmSetting;
import com.calrovia.ble.device.config.setting.AntilostSetting;
import com.calrovia.ble.device.config.setting.FlashInfo;
import com.calrovia.ble.device.config.setting.HrDetectionSetting;
import com.calrovia.ble.device.config.setting.SedentarySetting;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and declares no fields, so nothing carries over between calls except
 * what each call builds, such as its own BlockRegistry.
 */
public class DataParser {

	/**
	 * Builds an instance of cl with its no-arg constructor and fills it from the message's payload
	 * and device info. Matching is on the exact runtime class, so a subclass of a listed type
	 * comes back unfilled unless it is listed itself, and so does any class not listed at all.
	 * Returns null only when instantiation fails. Being static and synchronized, calls lock on the
	 * class and run one at a time.
	 */
	public synchronized static Object createFromMessage(Class cl, HandlerMessage msg) {

		// The payload must be a String; any other type makes this cast throw ClassCastException
		// before anything is built.
		String strData = (String) msg.getData();
		LsDeviceInfo deviceInfo = msg.getLsDevice();
		Object obj = null;
		try {
			// Class.newInstance needs an accessible no-argument constructor; either failure is
			// printed, obj stays null and the method returns null below.
			obj = cl.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		if (obj == null)
			return null;
		// A new registry is made for each call, and the fill methods may change the block they are
		// handed through advance, put or adjust.
		BlockRegistry registry = new BlockRegistry();
		// Each branch casts to the matched type, picks the block named for that record and passes
		// the payload on; the fill methods set fields on this same instance rather than building
		// another one.
		if (obj.getClass() == PedometerInfo.class) {
			PedometerInfo info = (PedometerInfo) obj;
			// PedometerInfo, PedometerStepBatching and FlashInfo are the three records filled
			// without the device info.
			fillPedometerInfo(info, strData, registry.getBlock("pedometerDownloadInfo"));
		} else if (obj.getClass() == PedometerStepBatching.class) {
			PedometerStepBatching steps = (PedometerStepBatching) obj;
			fillStepBatching(steps, strData, registry.getBlock("20secondSteps"));
		} else if (obj.getClass() == PedometerHeartRateData.class || obj.getClass() == PedometerSportsHeartRateData.class) {
			PedometerHeartRateData hrData = (PedometerHeartRateData) obj;
			fillHeartRateData(hrData, strData, registry.getBlock("notZippingData"), deviceInfo);
		} else if (obj.getClass() == PedometerSleepData.class) {
			PedometerSleepData sleepData = (PedometerSleepData) obj;
			fillSleepData(sleepData, strData, registry.getBlock("upZippingData"), deviceInfo);
		} else if (obj.getClass() == PedometerRunningCalorieData.class || obj.getClass() == PedometerSportsCalorieData.class) {
			PedometerRunningCalorieData calorieData = (PedometerRunningCalorieData) obj;
			fillRunningCalorieData(calorieData, strData, registry.getBlock("calorieData"), deviceInfo);
		} else if (obj.getClass() == PedometerHeartRateStatisticsData.class) {
			PedometerHeartRateStatisticsData heartRateStatisticsData = (PedometerHeartRateStatisticsData) obj;
			fillHeartRateStatistics(heartRateStatisticsData, strData, registry.getBlock("heartRateStatisticsData"), deviceInfo);
		} else if (obj.getClass() == SwimmingData.class) {
			SwimmingData runningData = (SwimmingData) obj;
			fillSwimmingData(runningData, strData, registry.getBlock("swimmingData"), deviceInfo);
		} else if (obj.getClass() == PedometerOxygen.class) {
			PedometerOxygen oxygenData = (PedometerOxygen) obj;
			// Oxygen data reuse the notZippingData block of the heart-rate path.
			fillOxygenData(oxygenData, strData, registry.getBlock("notZippingData"), deviceInfo);
		} else if (obj.getClass() == PedometerRunningStatus.class) {
			// For running status the message's sport mode, not the class, picks among three
			// parsers. RUNNABLE_NEW reads the runningStatusSpeed layout as is. FITNESS_DANCE and
			// TAI_CHI read the same layout but replace steps, speeds and distance with 0 when they
			// match the bit patterns tested in fillRunningStatusSpeedAlt. Any other mode reads the
			// runningStatus layout, which has pitch but no speed or distance.
			if (msg.getSportMode() == PedometerSportsType.RUNNABLE_NEW) {
				PedometerRunningStatus runningStatus = (PedometerRunningStatus) obj;
				fillRunningStatusSpeed(runningStatus, strData, registry.getBlock("runningStatusSpeed"), deviceInfo);
			} else if (PedometerSportsType.FITNESS_DANCE == msg.getSportMode()
					|| PedometerSportsType.TAI_CHI == msg.getSportMode()) {

				PedometerRunningStatus runningStatus = (PedometerRunningStatus) obj;
				fillRunningStatusSpeedAlt(runningStatus, strData, registry.getBlock("runningStatusSpeed"), deviceInfo);
			} else {
				PedometerRunningStatus runningStatus = (PedometerRunningStatus) obj;
				fillRunningStatus(runningStatus, strData, registry.getBlock("runningStatus"), deviceInfo);
			}
		} else if (obj.getClass() == PedometerHealthWalking.class) {
			PedometerHealthWalking healthWalking = (PedometerHealthWalking) obj;
			fillHealthWalking(healthWalking, strData, registry.getBlock("healthWalking"), deviceInfo);
		} else if (obj.getClass() == CyclingData.class) {
			CyclingData cyclingData = (CyclingData) obj;
			fillCyclingData(cyclingData, strData, registry.getBlock("CyclingData"), deviceInfo);
		} else if (obj.getClass() == BodyBuildingData.class) {
			BodyBuildingData data = (BodyBuildingData) obj;
			fillBodyBuildingData(data, strData, registry.getBlock("BodyBuildingData"), deviceInfo);
		} else if (obj.getClass() == BasketballData.class) {
			BasketballData data = (BasketballData) obj;
			fillBasketballData(data, strData, registry.getBlock("BasketballData"), deviceInfo);
		} else if (obj.getClass() == FootballData.class) {
			FootballData data = (FootballData) obj;
			fillFootballData(data, strData, registry.getBlock("FootballData"), deviceInfo);
		} else if (obj.getClass() == BadmintonData.class) {
			BadmintonData data = (BadmintonData) obj;
			fillBadmintonData(data, strData, registry.getBlock("BadmintonData"), deviceInfo);
		} else if (obj.getClass() == VolleyballData.class) {
			VolleyballData data = (VolleyballData) obj;
			fillVolleyballData(data, strData, registry.getBlock("VolleyballData"), deviceInfo);
		} else if (obj.getClass() == PingPongData.class) {
			PingPongData data = (PingPongData) obj;
			fillPingPongData(data, strData, registry.getBlock("PingPongData"), deviceInfo);
		} else if (obj.getClass() == YogaData.class) {
			YogaData data = (YogaData) obj;
			fillYogaData(data, strData, registry.getBlock("YogaData"), deviceInfo);
		} else if (obj.getClass() == GamingData.class) {
			GamingData data = (GamingData) obj;
			fillGamingData(data, strData, registry.getBlock("GamingData"), deviceInfo);
		} else if (obj.getClass() == PedometerHeartbeatData.class) {
			PedometerHeartbeatData heartbeatData = (PedometerHeartbeatData) obj;
			fillHeartbeatData(heartbeatData, strData, registry.getBlock("heartBeatData"), deviceInfo);
		} else if (obj.getClass() == PedometerSportsPace.class) {
			PedometerSportsPace paceData = (PedometerSportsPace) obj;
			fillSportsPace(paceData, strData, registry.getBlock("sportPace"), deviceInfo);
		} else if (obj.getClass() == FlashInfo.class) {
			FlashInfo flashInfo = (FlashInfo) obj;
			// FlashInfo is the only setting type filled without the device info.
			fillFlashInfo(flashInfo, strData, registry.getBlock("flash"));
		} else if (obj.getClass() == PedometerUserInfo.class) {
			PedometerUserInfo userInfo = (PedometerUserInfo) obj;
			fillUserInfo(userInfo, strData, registry.getBlock("userInfo"), deviceInfo);

		} else if (obj.getClass() == AlarmSetting.class) {
			AlarmSetting alarmSetting = (AlarmSetting) obj;
			fillAlarmSetting(alarmSetting, strData, registry.getBlock("alarmSetting"), deviceInfo);
		} else if (obj.getClass() == PedometerCallReminderInfo.class) {
			PedometerCallReminderInfo packet = (PedometerCallReminderInfo) obj;
			fillCallReminder(packet, strData, registry.getBlock("callingRemind"), deviceInfo);
		} else if (obj.getClass() == HrDetectionSetting.class) {
			HrDetectionSetting hrDetectionSetting = (HrDetectionSetting) obj;
			fillHrDetectionSetting(hrDetectionSetting, strData, registry.getBlock("hrDetectionSetting"), deviceInfo);
		} else if (obj.getClass() == SedentarySetting.class) {
			SedentarySetting sedentarySetting = (SedentarySetting) obj;
			fillSedentarySetting(sedentarySetting, strData, registry.getBlock("sedentarySetting"), deviceInfo);
		} else if (obj.getClass() == AntilostSetting.class) {
			AntilostSetting antilostSetting = (AntilostSetting) obj;
			fillAntilostSetting(antilostSetting, strData, registry.getBlock("antilostSetting"), deviceInfo);
		}else if(obj.getClass() == WeightData_A2.class){
			WeightData_A2 weightData = (WeightData_A2) obj;
			// The weight record uses the fatScalData block.
			fillWeightData(weightData, strData, registry.getBlock("fatScalData"), deviceInfo);
		}else if(obj.getClass() == BloodGlucoseData.class){
			BloodGlucoseData bloodGlucoseData = (BloodGlucoseData) obj;
			fillBloodGlucoseData(bloodGlucoseData, strData, registry.getBlock("wechatGlucoseData"), deviceInfo);
		}
		// Also reached when no branch matched, in which case obj is the default instance with
		// nothing set.
		return obj;
	}
	
	/**
	 * Sets the device and broadcast ids, then reads flag, utc and concentration; the unit comes
	 * from one bit of flag.
	 */
	private static void fillBloodGlucoseData(BloodGlucoseData bloodGlucoseData, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		bloodGlucoseData.setDeviceId(deviceInfo.getDeviceId());
		bloodGlucoseData.setBroadcastId(deviceInfo.getBroadcastID());
		
		int flag = toInt(RawDataSplitter.getValue(strData, block, "flag"));
		System.err.println("flag:"+flag);
		// Shifting right by two and masking with 1 isolates bit 2. Example: flag 4 (binary 100)
		// gives 1 and so MOL_PER_L; flag 3 (binary 011) gives 0 and keeps KG_PER_L. A missing flag
		// reads as 0 through toInt and keeps KG_PER_L.
		int unit = (flag >> 2) & 0x01;
		BloodGlucoseMeasureUnit bloodGlucoseUnit = BloodGlucoseMeasureUnit.KG_PER_L;
		System.err.println("unitByte:"+unit);
		if(unit == 1){
			bloodGlucoseUnit = BloodGlucoseMeasureUnit.MOL_PER_L;
		}
		
		int utc = toInt(RawDataSplitter.getValue(strData, block, "utc"));
		float concentration = toFloat(RawDataSplitter.getValue(strData, block, "glucoseConcentration"));
		
		bloodGlucoseData.setUtc(utc);
		bloodGlucoseData.setUnit(bloodGlucoseUnit);
		bloodGlucoseData.setConcentration(concentration);
	}

	/**
	 * Codes 1 to 4 map to the four intermittent modes. Code 0 and any other value, negative or
	 * above 4, fall back to continuous vibration, so this never returns null.
	 */
	private static VibrationMode toVibrationMode(int code) {
		switch (code) {
		case 1:
			return VibrationMode.INTERMITTENT_VIBRATION1;
		case 2:
			return VibrationMode.INTERMITTENT_VIBRATION2;
		case 3:
			return VibrationMode.INTERMITTENT_VIBRATION3;
		case 4:
			return VibrationMode.INTERMITTENT_VIBRATION4;
		case 0:
		default:
			return VibrationMode.CONTINUOUS_VIBRATION;
		}
	}

	/** Each set bit of the repeat byte is one day, Monday being bit 1. */
	private static List<WeekDay> toWeekDays(int repeat) {
		// Bits are scanned from 1 up to 64, seven steps, so days come out Monday first and bits
		// from 128 up are ignored. Example: repeat 65 (64 + 1) gives MONDAY then SUNDAY; repeat 0
		// gives an empty list.
		List<WeekDay> list = new ArrayList<WeekDay>();
		for (int bit = 1; bit <= 64; bit <<= 1) {
			if ((repeat & bit) != 0) {
				list.add(toWeekDay(bit));
			}
		}
		return list;
	}

	/**
	 * Accepts only a single-bit value from 1 to 64; any other code returns null. toWeekDays passes
	 * only such bits, so it never gets null from here.
	 */
	private static WeekDay toWeekDay(int code) {
		switch (code) {
		case 1:
			return WeekDay.MONDAY;
		case 2:
			return WeekDay.TUESDAY;
		case 4:
			return WeekDay.WEDNESDAY;
		case 8:
			return WeekDay.THURSDAY;
		case 16:
			return WeekDay.FRIDAY;
		case 32:
			return WeekDay.SATURDAY;
		case 64:
			return WeekDay.SUNDAY;
		}
		return null;
	}

	/**
	 * True only for text that parses to 1. Null, empty and "null" in any case give false, as do
	 * other numbers; non-numeric text makes Integer.parseInt throw NumberFormatException to the
	 * caller.
	 */
	private static boolean toBoolean(String value) {
		return isNotEmpty(value) && !value.equalsIgnoreCase("null") ? Integer.parseInt(value) == 1 : false;
	}

	/**
	 * Reads the global alarm switch, then the alarm count. The count is passed to block.advance
	 * before getTable, and getTable sees only the raw data and the block, so that call has to come
	 * first.
	 */
	private static void fillAlarmSetting(AlarmSetting settings, String rawData, ParamBlock block, LsDeviceInfo deviceInfo) {
		settings.setAlarmSwitch(toBoolean(RawDataSplitter.getValue(rawData, block, "alarmSwitch")));
		int rowCount = toInt(RawDataSplitter.getValue(rawData, block, "alarmNumbers"));
		// The table is read unless the count parses to -1; a missing count reads as 0 through
		// toInt and still reaches advance.
		if(rowCount != -1){
			
			block.advance(rowCount);
			String[][] dataArray = RawDataSplitter.getTable(rawData, block);
			if (dataArray != null) {
				List<PedometerAlarmClock> alarmColcks = new ArrayList<PedometerAlarmClock>();
				int len = dataArray.length;
				String deviceId = deviceInfo.getDeviceId();
				// Rows start at index 1, so row 0 never becomes an alarm. In each row column 0 is
				// not read; columns 1 to 7 hold the switch, the time text, the repeat bits, the
				// vibration mode code, the duration and the two intensities.
				for (int i = 1; i < len; i++) {
					PedometerAlarmClock item = new PedometerAlarmClock();
					item.setDeviceId(deviceId);
					item.setEnableSwitch(toBoolean(dataArray[i][1]));
					item.setTime(dataArray[i][2]);
					int repeat = toInt(dataArray[i][3]);
					List<WeekDay> list = null;
					// A repeat of 0 leaves the repeat days null rather than an empty list, so
					// readers of the alarm must handle null.
					if (repeat != 0) {
						list = toWeekDays(repeat);
					}
					item.setRepeatDay(list);
					item.setVibrationMode(toVibrationMode(toInt(dataArray[i][4])));
					item.setVibrationDuration(toInt(dataArray[i][5]));
					item.setVibrationIntensity1(toInt(dataArray[i][6]));
					item.setVibrationIntensity2(toInt(dataArray[i][7]));
					alarmColcks.add(item);
				}
				settings.setAlarmClocks(alarmColcks);
			}
		}
	}

	/**
	 * Fills one call reminder from scalar fields. The reminder type is fixed at 1 whatever the
	 * payload holds, and the mode goes through toVibrationMode, so an unknown code becomes
	 * continuous vibration.
	 */
	private static void fillCallReminder(PedometerCallReminderInfo info, String rawData, ParamBlock block, LsDeviceInfo deviceInfo) {

		info.setRemindType(1);
		info.setEnableRemind(toBoolean(RawDataSplitter.getValue(rawData, block, "remindSwitch")));
		info.setVibrationDelay(toInt(RawDataSplitter.getValue(rawData, block, "remindDelay")));
		info.setVibrationMode(toVibrationMode(toInt(RawDataSplitter.getValue(rawData, block, "remindType"))));
		info.setVibrationTime(toInt(RawDataSplitter.getValue(rawData, block, "remindTime")));
		info.setVibrationIntensity1(toInt(RawDataSplitter.getValue(rawData, block, "remindStrengthA")));
		info.setVibrationIntensity2(toInt(RawDataSplitter.getValue(rawData, block, "remindStrengthB")));
	}

	/**
	 * The switch is converted with toBoolean; start and end are stored as the strings the splitter
	 * returns, without parsing.
	 */
	private static void fillHrDetectionSetting(HrDetectionSetting setting, String rawData, ParamBlock block, LsDeviceInfo deviceInfo) {

		setting.setDetectionSwitch(toBoolean(RawDataSplitter.getValue(rawData, block, "detecttingSwitch")));
		setting.setStartDetection(RawDataSplitter.getValue(rawData, block, "startDetection"));
		setting.setEndDetection(RawDataSplitter.getValue(rawData, block, "endDetection"));
	}

	/**
	 * Same steps as fillAlarmSetting, driven by the sedentary count: the count feeds
	 * block.advance, the table is read, and rows from index 1 become entries. Columns sit one
	 * further on than for alarms: 1 switch, 2 start, 3 end, 4 repeat bits, 5 mode code, 6
	 * duration, 7 and 8 intensities.
	 */
	private static void fillSedentarySetting(SedentarySetting setting, String rawData, ParamBlock block, LsDeviceInfo deviceInfo) {
		setting.setSwitch(toBoolean(RawDataSplitter.getValue(rawData, block, "sedentarySwitch")));
		int rowCount = toInt(RawDataSplitter.getValue(rawData, block, "sedentaryNumbers"));
		if (rowCount != -1) {
			block.advance(rowCount);
			String[][] dataArray = RawDataSplitter.getTable(rawData, block);
			if (dataArray != null) {
				List<PedometerSedentaryInfo> alarmColcks = new ArrayList<PedometerSedentaryInfo>();
				int len = dataArray.length;
				for (int i = 1; i < len; i++) {

					PedometerSedentaryInfo info = new PedometerSedentaryInfo();
					info.setEnableSedentaryReminder(toBoolean(dataArray[i][1]));
					info.setReminderStartTime(dataArray[i][2]);
					info.setReminderEndTime(dataArray[i][3]);
					int repeat = toInt(dataArray[i][4]);
					List<WeekDay> list = null;
					// Zero repeat bits leave the days null, as for alarms.
					if (repeat != 0) {
						list = toWeekDays(repeat);
					}
					info.setRepeatDay(list);

					info.setVibrationMode(toVibrationMode(toInt(dataArray[i][5])));
					info.setVibrationDuration(toInt(dataArray[i][6]));
					info.setVibrationIntensity1(toInt(dataArray[i][7]));
					info.setVibrationIntensity2(toInt(dataArray[i][8]));

					alarmColcks.add(info);
				}
				setting.setSedentaryInfos(alarmColcks);
			}
		}
	}

	/**
	 * Only the switch is read; toBoolean gives false for a missing field.
	 */
	private static void fillAntilostSetting(AntilostSetting setting, String rawData, ParamBlock block, LsDeviceInfo deviceInfo) {
		setting.setSwitch(toBoolean(RawDataSplitter.getValue(rawData, block, "antilostSwitch")));
	}

	/**
	 * Start, end and count are stored as text; only flashType is converted.
	 */
	private static void fillFlashInfo(FlashInfo info, String strData, ParamBlock block) {
		info.setStartUtc(RawDataSplitter.getValue(strData, block, "startUtc"));
		info.setEndUtc(RawDataSplitter.getValue(strData, block, "endUtc"));
		info.setCount(RawDataSplitter.getValue(strData, block, "count"));
		int type = toInt(RawDataSplitter.getValue(strData, block, "flashType"));
		// Types 0, 1 and 2 each map to a chip kind, and any other value leaves the type unset. A
		// missing field reads as 0 through toInt and so selects BLUETOOTH_CHIP.
		switch (type) {
		case 0:
			info.setType(FlashInfoType.BLUETOOTH_CHIP);
			break;
		case 1:
			info.setType(FlashInfoType.EXTERNAL_FALSH_CHIP);
			break;
		case 2:
			info.setType(FlashInfoType.EXTERNAL_MCU_FLASH_CHIP);
			break;
		}
	}

	/**
	 * Reads weight and height as floats, then the target state, which decides both the kind of
	 * week target and the width of its field in the block.
	 */
	private static void fillUserInfo(PedometerUserInfo info, String rawData, ParamBlock block, LsDeviceInfo deviceInfo) {

		info.setWeight(toFloat(RawDataSplitter.getValue(rawData, block, "startUtc")));
		info.setHeight(toFloat(RawDataSplitter.getValue(rawData, block, "endUtc")));
		int targetState = toInt(RawDataSplitter.getValue(rawData, block, "targetState"));
		// the week target takes 4 bytes unless the target is counted in steps
		int block_exposed = 4;
		switch (targetState) {
		case 1:// per step
			info.setTargetState(PedometerTargetState.STEP);
			block_exposed = 2;
			break;
		case 2:// per calories
			info.setTargetState(PedometerTargetState.CALORIES_KAL);
			block_exposed = 4;
			break;
		case 3:// per distance
			info.setTargetState(PedometerTargetState.DISTANCE_M);
			block_exposed = 4;
			break;
		case 4:// per exercise amount
			info.setTargetState(PedometerTargetState.EXERCISE_AMOUNT);
			block_exposed = 4;
			break;
		}
		// The width must be put into the block before weekTarget is read below, because that read
		// goes through this block. For a target state outside 1 to 4 the width is still put as 4,
		// but no target is read and the target state stays unset.
		block.put("weekTarget", block_exposed);
		// A step target is stored as an int; calorie, distance and exercise targets are stored as
		// floats.
		switch (targetState) {
		case 1:// per step
			info.setWeekTargetSteps(toInt(RawDataSplitter.getValue(rawData, block, "weekTarget")));
			break;
		case 2:// per calories
			info.setWeekTargetCalories(toFloat(RawDataSplitter.getValue(rawData, block, "weekTarget")));
			break;
		case 3:// per distance
			info.setWeekTargetDistance(toFloat(RawDataSplitter.getValue(rawData, block, "weekTarget")));
			break;
		case 4:// per exercise amount
			info.setWeekTargetExerciseAmount(toFloat(RawDataSplitter.getValue(rawData, block, "weekTarget")));
			break;
		}
	}

	/**
	 * Null and zero-length strings count as empty; a string of spaces does not.
	 */
	private static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * Does nothing unless cmd is present. The uploaded count is passed to block.advance before the
	 * table read and also stored on the result. Column 0 of each table row becomes one pace value,
	 * in row order.
	 */
	private static void fillSportsPace(PedometerSportsPace paceData, String rawData, ParamBlock block, LsDeviceInfo deviceInfo) {
		String strCmd = RawDataSplitter.getValue(rawData, block, "cmd");
		if (isNotEmpty(strCmd)) {
			new BlockRegistry();
			int len_ = toInt(RawDataSplitter.getValue(rawData, block, "currentUploadingCount"));
			block.advance(len_);// 跳过
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(rawData, block);
			paceData.setUtc(toLong(RawDataSplitter.getValue(rawData, block, "utc")));
			paceData.setDeltaUtc(toInt(RawDataSplitter.getValue(rawData, block, "deltaUtc")));
			paceData.setRemainCount(toInt(RawDataSplitter.getValue(rawData, block, "remainCount")));
			paceData.setBroadcastId(deviceInfo.getBroadcastID());
			paceData.setDeviceId(deviceInfo.getDeviceId());
			paceData.setCurrentUploadingCount(len_);
			if (dataArray != null) {
				for (String[] item_a : dataArray) {
					paceData.addPace(toInt(item_a[0]));
				}
			}
		}
	}

	/**
	 * Has no cmd guard: the result is filled whatever the cmd field holds. Flag, utc and remain
	 * count are read as scalars before the table.
	 */
	private static void fillHeartbeatData(PedometerHeartbeatData heartbeatData, String rawData, ParamBlock block, LsDeviceInfo deviceInfo) {
		RawDataSplitter.getValue(rawData, block, "cmd");
		heartbeatData.setBroadcastId(deviceInfo.getBroadcastID());
		heartbeatData.setDeviceId(deviceInfo.getDeviceId());
		heartbeatData.setFlag(toInt(RawDataSplitter.getValue(rawData, block, "flag")));
		heartbeatData.setUtc(toLong(RawDataSplitter.getValue(rawData, block, "utc")));
		heartbeatData.setRemainCount(toInt(RawDataSplitter.getValue(rawData, block, "remainCount")));
		// As in the other upload parsers, the count is advanced into the block before getTable and
		// also kept on the result.
		int len_ = toInt(RawDataSplitter.getValue(rawData, block, "currentUploadingCount"));
		heartbeatData.setCurrentUploadingCount(len_);
		block.advance(len_);// 跳过
		// 读取数据块
		String[][] dataBlock = RawDataSplitter.getTable(rawData, block);
		if (dataBlock != null) {
			int len = dataBlock.length;
			// Each row gives one heartbeat from column 0 (value) and column 1 (time).
			for (int i = 0; i < len; i++) {
				int v = toInt(dataBlock[i][0]);
				int time = toInt(dataBlock[i][1]);
				heartbeatData.addHeartBeat(new HeartbeatData(v, time));
			}
		}
	}

	/**
	 * Parses a sport summary with pauses. Twice the pause count goes to block.advance before
	 * getTable, then each scalar field is read and, for steps, calories, speeds and distance, set
	 * only when it passes a bit test; a field that fails keeps whatever the new object held. The
	 * table rows, each with a UTC in column 0, become consecutive segments. The yoga, ping-pong,
	 * volleyball, football, badminton, basketball and body-building parsers repeat these steps.
	 */
	private static void fillGamingData(GamingData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		// Only a pauseTimes field parsing to -1 skips the whole parse; a missing field reads as 0
		// and the parse goes on with an advance of 0.
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setSportTime(toInt(RawDataSplitter.getValue(strData, block, "time")));

			Integer steps = (Integer) toInt(RawDataSplitter.getValue(strData, block, "steps"));
			// Steps are set only when bits 16 to 23 are not all ones. Example: 5000 (0x001388) is
			// set; 0xFF0010 is skipped.
			if ((steps & 0xFF0000) != 0xFF0000) {
				runningStatus.setTotalSteps((int) steps);
			}

			Long calories = (Long) toLong(RawDataSplitter.getValue(strData, block, "calories"));
			// The int literal 0xFFFF0000 widens to long with sign extension, and the cast back to
			// int keeps bits 16 to 31, so calories are set only when those bits are not all ones,
			// then scaled by 0.1. Example: 1234 gives 123.4; 0xFFFF0000 itself is skipped.
			if((int)(calories & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setTotalCalories((float) (calories * 0.1f));
			}

			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));

			int maxSpeed = toInt(RawDataSplitter.getValue(strData, block, "maxSpeed"));
			// Speeds are set only when bit 15 is clear, scaled by 0.01. Example: 250 gives 2.5;
			// 32768 (0x8000) is skipped.
			if((maxSpeed&0x8000)!=0x8000) {
				runningStatus.setMaxSpeed((float) (maxSpeed * 0.01f));
			}

			int avgSpeed = toInt(RawDataSplitter.getValue(strData, block, "avgSpeed"));
			if((avgSpeed&0x8000)!=0x8000) {
				runningStatus.setAvgSpeed((float) (avgSpeed * 0.01f));
			}

			Long distance = (Long) toLong(RawDataSplitter.getValue(strData, block, "distance"));
			// Distance uses the same bits 16 to 31 test as calories and is stored unscaled,
			// narrowed to int.
			if((int)(distance & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setDistance((int) (long) distance);
			}

			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			// Each row after the first closes a segment that starts at the previous row's UTC, and
			// the state alternates with the row index, 1 for odd and 0 for even. Example: UTCs
			// 100, 160, 200 give 100 to 160 with state 1 and 160 to 200 with state 0. A single row
			// gives no segment.
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);
				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					SportsWalkingState info = new SportsWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same pause, bit-test and segment steps as fillGamingData, filling a YogaData.
	 */
	private static void fillYogaData(YogaData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setSportTime(toInt(RawDataSplitter.getValue(strData, block, "time")));

			Integer steps = (Integer) toInt(RawDataSplitter.getValue(strData, block, "steps"));
			if ((steps & 0xFF0000) != 0xFF0000) {
				runningStatus.setTotalSteps((int) steps);
			}

			Long calories = (Long) toLong(RawDataSplitter.getValue(strData, block, "calories"));
			if((int)(calories & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setTotalCalories((float) (calories * 0.1f));
			}

			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));

			int maxSpeed = toInt(RawDataSplitter.getValue(strData, block, "maxSpeed"));
			if((maxSpeed&0x8000)!=0x8000) {
				runningStatus.setMaxSpeed((float) (maxSpeed * 0.01f));
			}

			int avgSpeed = toInt(RawDataSplitter.getValue(strData, block, "avgSpeed"));
			if((avgSpeed&0x8000)!=0x8000) {
				runningStatus.setAvgSpeed((float) (avgSpeed * 0.01f));
			}

			Long distance = (Long) toLong(RawDataSplitter.getValue(strData, block, "distance"));
			if((int)(distance & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setDistance((int) (long) distance);
			}

			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);
				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					SportsWalkingState info = new SportsWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same pause, bit-test and segment steps as fillGamingData, filling a PingPongData.
	 */
	private static void fillPingPongData(PingPongData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setSportTime(toInt(RawDataSplitter.getValue(strData, block, "time")));

			Integer steps = (Integer) toInt(RawDataSplitter.getValue(strData, block, "steps"));
			if ((steps & 0xFF0000) != 0xFF0000) {
				runningStatus.setTotalSteps((int) steps);
			}

			Long calories = (Long) toLong(RawDataSplitter.getValue(strData, block, "calories"));
			if((int)(calories & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setTotalCalories((float) (calories * 0.1f));
			}

			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));

			int maxSpeed = toInt(RawDataSplitter.getValue(strData, block, "maxSpeed"));
			if((maxSpeed&0x8000)!=0x8000) {
				runningStatus.setMaxSpeed((float) (maxSpeed * 0.01f));
			}

			int avgSpeed = toInt(RawDataSplitter.getValue(strData, block, "avgSpeed"));
			if((avgSpeed&0x8000)!=0x8000) {
				runningStatus.setAvgSpeed((float) (avgSpeed * 0.01f));
			}

			Long distance = (Long) toLong(RawDataSplitter.getValue(strData, block, "distance"));
			if((int)(distance & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setDistance((int) (long) distance);
			}

			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);
				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					SportsWalkingState info = new SportsWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same pause, bit-test and segment steps as fillGamingData, filling a VolleyballData.
	 */
	private static void fillVolleyballData(VolleyballData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setSportTime(toInt(RawDataSplitter.getValue(strData, block, "time")));

			Integer steps = (Integer) toInt(RawDataSplitter.getValue(strData, block, "steps"));
			if ((steps & 0xFF0000) != 0xFF0000) {
				runningStatus.setTotalSteps((int) steps);
			}

			Long calories = (Long) toLong(RawDataSplitter.getValue(strData, block, "calories"));
			if((int)(calories & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setTotalCalories((float) (calories * 0.1f));
			}

			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));

			int maxSpeed = toInt(RawDataSplitter.getValue(strData, block, "maxSpeed"));
			if((maxSpeed&0x8000)!=0x8000) {
				runningStatus.setMaxSpeed((float) (maxSpeed * 0.01f));
			}

			int avgSpeed = toInt(RawDataSplitter.getValue(strData, block, "avgSpeed"));
			if((avgSpeed&0x8000)!=0x8000) {
				runningStatus.setAvgSpeed((float) (avgSpeed * 0.01f));
			}

			Long distance = (Long) toLong(RawDataSplitter.getValue(strData, block, "distance"));
			if((int)(distance & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setDistance((int) (long) distance);
			}

			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);
				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					SportsWalkingState info = new SportsWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same pause, bit-test and segment steps as fillGamingData, filling a FootballData.
	 */
	private static void fillFootballData(FootballData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setSportTime(toInt(RawDataSplitter.getValue(strData, block, "time")));
			
			// The steps field is tested on this read and set from a second read of the same field,
			// so both reads see the same text.
			int steps = toInt(RawDataSplitter.getValue(strData, block, "steps"));
			if ((steps & 0xFF0000) != 0xFF0000) {
				runningStatus.setTotalSteps(toInt(RawDataSplitter.getValue(strData, block, "steps")));
			}
			
			Long calories = (Long) toLong(RawDataSplitter.getValue(strData, block, "calories"));
			if((int)(calories & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setTotalCalories((float) (calories * 0.1f));
			}
			
			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));

			int maxSpeed = toInt(RawDataSplitter.getValue(strData, block, "maxSpeed"));
			if((maxSpeed&0x8000)!=0x8000) {
				runningStatus.setMaxSpeed((float) (maxSpeed * 0.01f));
			}

			int avgSpeed = toInt(RawDataSplitter.getValue(strData, block, "avgSpeed"));
			if((avgSpeed&0x8000)!=0x8000) {
				runningStatus.setAvgSpeed((float) (avgSpeed * 0.01f));
			}

			Long distance = (Long) toLong(RawDataSplitter.getValue(strData, block, "distance"));
			if((int)(distance & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setDistance((int) (long) distance);
			}

			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);
				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					SportsWalkingState info = new SportsWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same pause, bit-test and segment steps as fillGamingData, filling a BadmintonData.
	 */
	private static void fillBadmintonData(BadmintonData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setSportTime(toInt(RawDataSplitter.getValue(strData, block, "time")));

			// Steps is a plain int here, with the same bits 16 to 23 test.
			int steps = toInt(RawDataSplitter.getValue(strData, block, "steps"));
			if ((steps & 0xFF0000) != 0xFF0000) {
				runningStatus.setTotalSteps(steps);
			}

			Long calories = (Long) toLong(RawDataSplitter.getValue(strData, block, "calories"));
			if((int)(calories & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setTotalCalories((float) (calories * 0.1f));
			}

			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));

			int maxSpeed = toInt(RawDataSplitter.getValue(strData, block, "maxSpeed"));
			if((maxSpeed&0x8000)!=0x8000) {
				runningStatus.setMaxSpeed((float) (maxSpeed * 0.01f));
			}

			int avgSpeed = toInt(RawDataSplitter.getValue(strData, block, "avgSpeed"));
			if((avgSpeed&0x8000)!=0x8000) {
				runningStatus.setAvgSpeed((float) (avgSpeed * 0.01f));
			}

			Long distance = (Long) toLong(RawDataSplitter.getValue(strData, block, "distance"));
			if((int)(distance & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setDistance((int) (long) distance);
			}

			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);
				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					SportsWalkingState info = new SportsWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same pause, bit-test and segment steps as fillGamingData, filling a BasketballData.
	 */
	private static void fillBasketballData(BasketballData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		System.err.println("rawData:" + strData);
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setSportTime(toInt(RawDataSplitter.getValue(strData, block, "time")));

			Integer steps = (Integer) toInt(RawDataSplitter.getValue(strData, block, "steps"));
			if ((steps & 0xFF0000) != 0xFF0000) {
				runningStatus.setTotalSteps((int) steps);
			}

			Long calories = (Long) toLong(RawDataSplitter.getValue(strData, block, "calories"));
			if((int)(calories & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setTotalCalories((float) (calories * 0.1f));
			}

			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));

			int maxSpeed = toInt(RawDataSplitter.getValue(strData, block, "maxSpeed"));
			if((maxSpeed&0x8000)!=0x8000) {
				runningStatus.setMaxSpeed((float) (maxSpeed * 0.01f));
			}

			int avgSpeed = toInt(RawDataSplitter.getValue(strData, block, "avgSpeed"));
			if((avgSpeed&0x8000)!=0x8000) {
				runningStatus.setAvgSpeed((float) (avgSpeed * 0.01f));
			}

			Long distance = (Long) toLong(RawDataSplitter.getValue(strData, block, "distance"));
			if((int)(distance & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setDistance((int) (long) distance);
			}

			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);
				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					SportsWalkingState info = new SportsWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same pause, bit-test and segment steps as fillGamingData, filling a BodyBuildingData.
	 */
	private static void fillBodyBuildingData(BodyBuildingData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		System.err.println("rawData:" + strData);
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setSportTime(toInt(RawDataSplitter.getValue(strData, block, "time")));

			Integer steps = (Integer) toInt(RawDataSplitter.getValue(strData, block, "steps"));
			if ((steps & 0xFF0000) != 0xFF0000) {
				runningStatus.setTotalSteps((int) steps);
			}

			Long calories = (Long) toLong(RawDataSplitter.getValue(strData, block, "calories"));
			if((int)(calories & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setTotalCalories((float) (calories * 0.1f));
			}

			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));

			int maxSpeed = toInt(RawDataSplitter.getValue(strData, block, "maxSpeed"));
			if((maxSpeed&0x8000)!=0x8000) {
				runningStatus.setMaxSpeed((float) (maxSpeed * 0.01f));
			}

			int avgSpeed = toInt(RawDataSplitter.getValue(strData, block, "avgSpeed"));
			if((avgSpeed&0x8000)!=0x8000) {
				runningStatus.setAvgSpeed((float) (avgSpeed * 0.01f));
			}

			Long distance = (Long) toLong(RawDataSplitter.getValue(strData, block, "distance"));
			if((int)(distance & 0xFFFF0000)!=0xFFFF0000) {
				runningStatus.setDistance((int) (long) distance);
			}

			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);
				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					SportsWalkingState info = new SportsWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same pause and segment handling as fillGamingData, but no step field is read and no bit
	 * tests are made. Calories are scaled by 0.1 and speeds by 0.01 in every case, and distance is
	 * stored as read. Example: a maxSpeed of 350 gives 3.5.
	 */
	private static void fillCyclingData(CyclingData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setSportTime(toInt(RawDataSplitter.getValue(strData, block, "time")));

			// toFloat has no catch, so non-numeric calorie text throws NumberFormatException out
			// of createFromMessage.
			runningStatus.setTotalCalories((float) (toFloat(RawDataSplitter.getValue(strData, block, "calories")) * 0.1f));
			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));
			runningStatus.setMaxSpeed((int) toInt(RawDataSplitter.getValue(strData, block, "maxSpeed")) * 0.01f);
			runningStatus.setAvgSpeed((int) toInt(RawDataSplitter.getValue(strData, block, "avgSpeed")) * 0.01f);
			runningStatus.setDistance((int) toInt(RawDataSplitter.getValue(strData, block, "distance")));
			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);
				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					SportsWalkingState info = new SportsWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same pause handling, with HealthWalkingState segments. Walking time and steps are stored
	 * unchecked, calories are scaled by 0.1 and speeds by 0.01, and distance is stored as read.
	 */
	private static void fillHealthWalking(PedometerHealthWalking healthWalking, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);
			healthWalking.setHealthWalkingTime(toInt(RawDataSplitter.getValue(strData, block, "healthWalkingTime")));
			healthWalking.setTotalSteps(toInt(RawDataSplitter.getValue(strData, block, "steps")));

			healthWalking.setTotalCalories((float) (toFloat(RawDataSplitter.getValue(strData, block, "calories")) * 0.1f));
			healthWalking.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			healthWalking.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));
			healthWalking.setMaxSpeed((int) toInt(RawDataSplitter.getValue(strData, block, "maxSpeed")) * 0.01f);
			healthWalking.setAvgSpeed((int) toInt(RawDataSplitter.getValue(strData, block, "avgSpeed")) * 0.01f);
			healthWalking.setDistance((int) toInt(RawDataSplitter.getValue(strData, block, "distance")));
			healthWalking.setBroadcastId(deviceInfo.getBroadcastID());
			healthWalking.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);

				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					HealthWalkingState info = new HealthWalkingState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					// States alternate 1, 0, 1 from the second row on, as in the sport parsers.
					info.setState(i % 2);
					preUtc = utc;
					healthWalking.add(info);
				}
			}
		}
	}

	/**
	 * Reads the runningStatus layout: running time, steps, calories, heart rates and pitches, with
	 * RunningState segments. Calories are stored as read, without the 0.1 scale the two speed
	 * layouts apply.
	 */
	private static void fillRunningStatus(PedometerRunningStatus runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setRunningTime(toInt(RawDataSplitter.getValue(strData, block, "runningTime")));
			runningStatus.setTotalSteps(toInt(RawDataSplitter.getValue(strData, block, "steps")));
			runningStatus.setMaxCalories(toFloat(RawDataSplitter.getValue(strData, block, "calories")));
			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));
			runningStatus.setMaxPitch((int) toInt(RawDataSplitter.getValue(strData, block, "maxPitch")));
			runningStatus.setAvgPitch((int) toInt(RawDataSplitter.getValue(strData, block, "avgPitch")));
			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);

				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					RunningState info = new RunningState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Reads the runningStatusSpeed layout, which adds speeds and distance. Calories are scaled by
	 * 0.1 and speeds by 0.01, and no value is tested. Example: calories 845 give 84.5.
	 */
	private static void fillRunningStatusSpeed(PedometerRunningStatus runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setRunningTime(toInt(RawDataSplitter.getValue(strData, block, "runningTime")));
			runningStatus.setTotalSteps(toInt(RawDataSplitter.getValue(strData, block, "steps")));
			runningStatus.setMaxCalories((float) (toFloat(RawDataSplitter.getValue(strData, block, "calories")) * 0.1f));
			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));
			runningStatus.setMaxSpeed((int) toInt(RawDataSplitter.getValue(strData, block, "maxSpeed")) * 0.01f);
			runningStatus.setAvgSpeed((int) toInt(RawDataSplitter.getValue(strData, block, "avgSpeed")) * 0.01f);
			runningStatus.setDistance((int) toInt(RawDataSplitter.getValue(strData, block, "distance")));
			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);

				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					RunningState info = new RunningState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Same layout as fillRunningStatusSpeed, but steps, both speeds and distance are replaced by 0
	 * when they match a bit pattern, rather than left unset as in the sport parsers.
	 */
	private static void fillRunningStatusSpeedAlt(PedometerRunningStatus runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		int ventricleTime = toInt(RawDataSplitter.getValue(strData, block, "pauseTimes"));
		if (ventricleTime != -1) {
			block.advance(ventricleTime * 2);
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);

			runningStatus.setRunningTime(toInt(RawDataSplitter.getValue(strData, block, "runningTime")));
			
			int steps = toInt(RawDataSplitter.getValue(strData, block, "steps"));
			// Any step value at or above 0xFF0000 (16711680) becomes 0.
			if(steps>=0xFF0000) {
				steps = 0;
			}
			runningStatus.setTotalSteps(steps);
			
			runningStatus.setMaxCalories((float) (toFloat(RawDataSplitter.getValue(strData, block, "calories")) * 0.1f));
			runningStatus.setMaxHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "maxHR")));
			runningStatus.setAvgHeartRate((int) toInt(RawDataSplitter.getValue(strData, block, "avgHR")));
			
			int maxSpeed = toInt(RawDataSplitter.getValue(strData, block, "maxSpeed"));
			// Only exactly 0xFFFF (65535) becomes 0; other values are scaled by 0.01, so 420 gives
			// 4.2.
			if(maxSpeed==0xFFFF) {
				maxSpeed = 0;
				runningStatus.setMaxSpeed((float) maxSpeed);
			}else {
				runningStatus.setMaxSpeed((float) maxSpeed * 0.01f);
			}
			
			int avgSpeed = toInt(RawDataSplitter.getValue(strData, block, "avgSpeed"));
			if(avgSpeed==0xFFFF) {
				avgSpeed = 0;
				runningStatus.setAvgSpeed((float) avgSpeed );
			}else {
				runningStatus.setAvgSpeed((float) avgSpeed * 0.01f);
			}
			
			int distance = toInt(RawDataSplitter.getValue(strData, block, "distance"));
			// Distance is an int here, so the mask is compared directly: any value whose bits 16
			// to 31 are all set, that is every value from -65536 to -1, becomes 0.
			if((distance & 0xFFFF0000) == 0xFFFF0000) {
				distance = 0;
			}
			runningStatus.setDistance(distance);
			
			runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
			runningStatus.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null && dataArray.length > 0) {
				int len = dataArray.length;
				long preUtc = toLong(dataArray[0][0]);

				for (int i = 1; i < len; i++) {
					long utc = toLong(dataArray[i][0]);
					RunningState info = new RunningState();
					info.setStartUTC(preUtc);
					info.setEndUTC(utc);
					info.setState(i % 2);
					preUtc = utc;
					runningStatus.add(info);
				}
			}
		}
	}

	/**
	 * Reads scalar fields only, with no table or pauses. Start and end are taken as ints, and
	 * total calories are scaled by 0.1, so 567 gives 56.7.
	 */
	private static void fillSwimmingData(SwimmingData runningStatus, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		runningStatus.setStartTime(toInt(RawDataSplitter.getValue(strData, block, "startUtc")));
		runningStatus.setEndTime(toInt(RawDataSplitter.getValue(strData, block, "endUtc")));
		runningStatus.setTotalTime(toInt(RawDataSplitter.getValue(strData, block, "totalTime")));
		runningStatus.setLaps(toInt(RawDataSplitter.getValue(strData, block, "laps")));
		runningStatus.setTotalCalories((float) (toInt(RawDataSplitter.getValue(strData, block, "totalCalories")) * 0.1f));
		runningStatus.setBroadcastId(deviceInfo.getBroadcastID());
		runningStatus.setDeviceId(deviceInfo.getDeviceId());

	}

	/**
	 * Same steps as fillSportsPace: nothing happens without cmd, and the count is advanced before
	 * the table read and stored on the result. Column 0 of each row is an integer scaled by 0.1
	 * into one calorie value, so 35 gives 3.5.
	 */
	private static void fillRunningCalorieData(PedometerRunningCalorieData calorieData, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		String strCmd = RawDataSplitter.getValue(strData, block, "cmd");
		if (isNotEmpty(strCmd)) {
			new BlockRegistry();
			int len_ = toInt(RawDataSplitter.getValue(strData, block, "currentUploadingCount"));
			block.advance(len_);// 跳过
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);
			calorieData.setUtc(toLong(RawDataSplitter.getValue(strData, block, "utc")));
			calorieData.setDeltaUtc(toInt(RawDataSplitter.getValue(strData, block, "deltaUtc")));
			calorieData.setRemainCount(toInt(RawDataSplitter.getValue(strData, block, "remainCount")));
			calorieData.setBroadcastId(deviceInfo.getBroadcastID());
			calorieData.setDeviceId(deviceInfo.getDeviceId());
			calorieData.setCurrentUploadingCount(len_);
			if (dataArray != null) {
				for (String[] item_a : dataArray) {
					calorieData.addCalorie((float) (toInt(item_a[0]) * 0.1f));
				}
			}
		}
	}

	/**
	 * Has no cmd guard and no advance: the table is read with the block as the registry returned
	 * it. Column 0 of each row becomes one oxygen value.
	 */
	private static void fillOxygenData(PedometerOxygen oxygenData, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		// 读取数据块
		String[][] dataArray = RawDataSplitter.getTable(strData, block);
		oxygenData.setUtc(toLong(RawDataSplitter.getValue(strData, block, "utc")));
		oxygenData.setDeltaUtc(toInt(RawDataSplitter.getValue(strData, block, "deltaUtc")));
		oxygenData.setRemainCount(toInt(RawDataSplitter.getValue(strData, block, "remainCount")));
		oxygenData.setBroadcastId(deviceInfo.getBroadcastID());
		oxygenData.setDeviceId(deviceInfo.getDeviceId());
		if (dataArray != null) {
			for (String[] item_a : dataArray) {
				oxygenData.addOxygenData(toInt(item_a[0]));
			}
		}
	}

	/**
	 * Only when cmd is present are the utc and the three range values read, each range doubled, so
	 * 45 gives 90.
	 */
	private static void fillHeartRateStatistics(PedometerHeartRateStatisticsData calorieData, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {

		String strCmd = RawDataSplitter.getValue(strData, block, "cmd");
		if (isNotEmpty(strCmd)) {
			new BlockRegistry();
			// 读取数据块
			RawDataSplitter.getTable(strData, block);
			calorieData.setUtc(toLong(RawDataSplitter.getValue(strData, block, "utc")));
			calorieData.setHeartRateRange1(toInt(RawDataSplitter.getValue(strData, block, "heartRateRange1")) * 2);
			calorieData.setHeartRateRange2(toInt(RawDataSplitter.getValue(strData, block, "heartRateRange2")) * 2);
			calorieData.setHeartRateRange3(toInt(RawDataSplitter.getValue(strData, block, "heartRateRange3")) * 2);
			calorieData.setBroadcastId(deviceInfo.getBroadcastID());
			calorieData.setDeviceId(deviceInfo.getDeviceId());
		}
	}

	/**
	 * The incoming block is used only to read cmd; a new registry supplies the block for
	 * everything after that.
	 */
	private static void fillSleepData(PedometerSleepData sleepData, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		String strCmd = RawDataSplitter.getValue(strData, block, "cmd");
		if (isNotEmpty(strCmd)) {
			BlockRegistry b = new BlockRegistry();
			// String.matches must match the whole string, so after upper-casing cmd has to be
			// exactly 83 or CE. Those two take the pedometerSleepData block; any other command
			// takes upZippingData shifted by adjust(-10) and also reads deltaUtc, which the first
			// branch leaves unset.
			if (strCmd.toUpperCase(Locale.getDefault()).matches("(83)|(CE)")) {
				block = b.getBlock("pedometerSleepData");
			} else {
				block = b.getBlock("upZippingData");
				block.adjust(-10);
				sleepData.setDeltaUtc(toInt(RawDataSplitter.getValue(strData, block, "deltaUtc")));
			}

			// The count is advanced before the table read, as in the other upload parsers; column
			// 0 of each row becomes one sleep value, in row order.
			int len_ = toInt(RawDataSplitter.getValue(strData, block, "currentUploadingCount"));
			block.advance(len_);// 跳过
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);
			sleepData.setUtc(toLong(RawDataSplitter.getValue(strData, block, "utc")));
			sleepData.setRemainCount(toInt(RawDataSplitter.getValue(strData, block, "remainCount")));
			sleepData.setBroadcastId(deviceInfo.getBroadcastID());
			sleepData.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null) {
				for (String[] item_a : dataArray) {
					sleepData.addSleeps((toInt(item_a[0])));
				}
			}
		}
	}

	/**
	 * Only when cmd is present. Identity fields are set first, so they stay set even when the
	 * method returns early below. Four command codes take the time-zone conversion branch; the
	 * others read the heart-rate fields and encode the zone as read.
	 */
	private static void fillPedometerInfo(PedometerInfo deviceInfo, String strData, ParamBlock block) {

		String strCmd = RawDataSplitter.getValue(strData, block, "cmd");
		if (isNotEmpty(strCmd)) {
			// String.matches is anchored to the whole string, so after upper-casing cmd must be
			// exactly one of the four codes.
			boolean sc = strCmd.toUpperCase(Locale.getDefault()).matches("(80)|(C7)|(CC)|(98)");
			deviceInfo.setMacAddress(RawDataSplitter.getValue(strData, block, "mac"));
			deviceInfo.setModelNumber(RawDataSplitter.getValue(strData, block, "model"));
			deviceInfo.setSoftwareVersion(RawDataSplitter.getValue(strData, block, "softwareVersion"));
			deviceInfo.setHardwareVersion(RawDataSplitter.getValue(strData, block, "hardwareVersion"));
			String zone = RawDataSplitter.getValue(strData, block, "currentTimeZone");
			if (sc) {
				// With those commands, a null zone ends the method before heart-rate detection or
				// the zone is set.
				if (zone == null) {
					return;
				} else {
					deviceInfo.setEnableHeartRateDetection(false);
					// The zone field is parsed as hex, multiplied by 4, offset by 48 and turned
					// back into hex for encodeTimeZone. Example: "08" gives 8 * 4 + 48 = 80,
					// passed on as "50". Non-hex text makes parseInt throw.
					zone = TimeUtil.encodeTimeZone(Integer.toHexString(Integer.parseInt(zone, 16) * 4 + 48));
				}
			} else {
				String strData_heart_rate = RawDataSplitter.getValue(strData, block, "heartRateCheckingFlag");
				int heart_flag = toInt(strData_heart_rate);
				// When the flag is 2, the eight hex characters at positions 44 to 51 of the raw
				// string become the measurement data size, and detection and its window stay
				// unset. A raw string shorter than 52 characters makes substring throw.
				if (heart_flag == 2) {
					deviceInfo.setMeasurementDataSize(ByteFormatter.formatDecimal(ByteFormatter.parseHex(strData.substring(44, 52))));
				} else {
					deviceInfo.setEnableHeartRateDetection(toBoolean(strData_heart_rate));
					deviceInfo.setDisableDetectionStartTime(RawDataSplitter.getValue(strData, block, "startTimeOfCheckingHeartRate"));
					deviceInfo.setDisableDetectionEndTime(RawDataSplitter.getValue(strData, block, "endTimeOfCheckingHeartRate"));
				}
				// Other commands encode the zone text as read; the multiply-and-offset step
				// applies only to the four codes.
				zone = TimeUtil.encodeTimeZone(zone);
			}
			deviceInfo.setCurrentTimeZone(zone);
		}
	}

	/**
	 * Returns 0 for null, empty or "null" in any case, and for text Integer.parseInt rejects,
	 * whose exception is printed rather than thrown. Callers therefore cannot tell a missing field
	 * from a real 0, and -1 comes back only from the text "-1".
	 */
	private static int toInt(String value) {
		int val = 0;
		try {
			if (isNotEmpty(value) && value != null && !value.equalsIgnoreCase("null")) {
				val = Integer.parseInt(value);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return val;
	}

	/**
	 * The table is read with the block as given. Each row's column 0 holds "value,action"; the
	 * value is added once, or, when the action is 1, as many times as column 1 says.
	 */
	private static void fillStepBatching(PedometerStepBatching steps, String strData, ParamBlock block) {
		String[][] dataArray = RawDataSplitter.getTable(strData, block);

		// Fixed here regardless of the payload.
		steps.setDeltaUtc(20);// 20秒间隔数据
		steps.setUtc(toLong(RawDataSplitter.getValue(strData, block, "utc")));
		steps.setBatteryVoltage(toFloat(RawDataSplitter.getValue(strData, block, "batteryVoltage")));
		steps.setRemainCount(toInt(RawDataSplitter.getValue(strData, block, "remainCount")));
		if (dataArray != null) {
			int len = dataArray.length;
			for (int i = 0; i < len; i++) {
				String data = dataArray[i][0];
				// A column without a comma makes indexOf return -1: the action is then parsed from
				// the whole text, and substring(0, -1) below throws
				// StringIndexOutOfBoundsException.
				int commaIndex = dataArray[i][0].indexOf(",");
				int repeat = 1;
				int action = toInt(data.substring(commaIndex + 1));
				int dataToAdd = toInt(dataArray[i][0].substring(0, dataArray[i][0].indexOf(",")));
				// with action 1 the second column holds how often the value repeats
				if (action == 1) {
					repeat = toInt(dataArray[i][1]);
				}
				// Example: "12,1" with column 1 "3" adds 12 three times; "12,0" adds it once; a
				// repeat of 0 or less adds nothing.
				for (int j = 0; j < repeat; j++) {
					steps.addSteps(dataToAdd);
				}

			}
		}
	}
	
	/**
	 * Fills a scale reading: ids, weight and both impedances as floats, the utc formatted as date
	 * text with the pattern shown, the user number, and the status fields.
	 */
	private static void fillWeightData(WeightData_A2 weightData_A2, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		weightData_A2.setDeviceId(deviceInfo.getDeviceId());
		weightData_A2.setBroadcastId(deviceInfo.getBroadcastID());
		float weight = toFloat(RawDataSplitter.getValue(strData, block, "weight"));
		weightData_A2.setWeight(weight);
		long utc = toLong(RawDataSplitter.getValue(strData, block, "utc"));
		
		String measureTime = TimeUtil.formatDate(utc, "yyyy-MM-dd HH:mm:ss");
		weightData_A2.setDate(measureTime);
		
		float resistance_1 = toFloat(RawDataSplitter.getValue(strData, block, "5kImpedance"));
		weightData_A2.setResistance_1(resistance_1);
		
		float resistance_2 = toFloat(RawDataSplitter.getValue(strData, block, "50kImpedance"));
		weightData_A2.setResistance_2(resistance_2);
		
		int userNo = toInt(RawDataSplitter.getValue(strData, block, "userId"));
		weightData_A2.setUserNo(userNo);
		
		String measurementStatus = RawDataSplitter.getValue(strData, block, "measurementStatus");
		// measurementStatus must split into at least four comma parts: weight status, impedance
		// status, append flag, and accuracy status kept as text. Fewer parts throw
		// ArrayIndexOutOfBoundsException. Example: "1,0,1,2" gives 1, 0, true and "2".
		if(isNotEmpty(measurementStatus)){
			String [] strArr = measurementStatus.split(",");
			weightData_A2.setWeightStatus(toInt(strArr[0]));
			weightData_A2.setImpedanceStatus(toInt(strArr[1]));
			weightData_A2.setHasAppendMeasurement(toBoolean(strArr[2]));
			weightData_A2.setAccuracyStatus(strArr[3]);
		}
	}

	/**
	 * Like toInt for null, empty and "null", but text Float.parseFloat rejects throws
	 * NumberFormatException to the caller.
	 */
	private static float toFloat(String value) {
		if (isNotEmpty(value) && !value.equalsIgnoreCase("null") ) {
			return Float.parseFloat(value);
		}
		return 0.0f;
	}

	/**
	 * Like toFloat: 0 for null, empty and "null", and a NumberFormatException for other text
	 * Long.parseLong rejects.
	 */
	private static long toLong(String value) {
		if (isNotEmpty(value) && !value.equalsIgnoreCase("null")) {
			return Long.parseLong(value);
		}
		return 0l;
	}

	/**
	 * Only when cmd is present. A cmd of "73" in any case sets type 1 and anything else type 0.
	 * Column 0 of each table row becomes one heart rate, in row order.
	 */
	private static void fillHeartRateData(PedometerHeartRateData hrData, String strData, ParamBlock block, LsDeviceInfo deviceInfo) {
		String strCmd = RawDataSplitter.getValue(strData, block, "cmd");
		int type = 0;
		if (isNotEmpty(strCmd)) {
			if ("73".equalsIgnoreCase(strCmd)) {
				type = 1;
			}
			// 读取数据块
			String[][] dataArray = RawDataSplitter.getTable(strData, block);
			hrData.setType(type);
			hrData.setUtc(toLong(RawDataSplitter.getValue(strData, block, "utc")));
			hrData.setDeltaUtc(toInt(RawDataSplitter.getValue(strData, block, "deltaUtc")));
			hrData.setRemainCount(toInt(RawDataSplitter.getValue(strData, block, "remainCount")));
			hrData.setBroadcastId(deviceInfo.getBroadcastID());
			hrData.setDeviceId(deviceInfo.getDeviceId());
			if (dataArray != null) {
				for (String[] item_a : dataArray) {
					hrData.addHeartRates(toInt(item_a[0]));
				}
			}
		}
	}

	/**
	 * Maps one table row onto the given PedometerData and returns that same object. A row of
	 * exactly 10 columns is read from column 2, any other length from column 0. With 10 columns:
	 * steps at 2, utc 3, exercise amount 4, calories 5, exercise time 6, distance 7, the packed
	 * column at 8 and voltage at 9.
	 */
	private static PedometerData fillPedometerData(PedometerData result, String[] rowData, LsDeviceInfo deviceInfo) {
		result.setBroadcastId(deviceInfo.getBroadcastID());
		result.setDeviceId(deviceInfo.getDeviceId());
		int offsetIndex = 0;
		if (rowData.length == 10) {
			offsetIndex = 2;
		}
		result.setWalkSteps(toInt(rowData[offsetIndex++]));
		result.setUtc(toLong(rowData[offsetIndex++]));
		result.setExamount(toFloat(rowData[offsetIndex++]));
		result.setCalories(toFloat(rowData[offsetIndex++]));
		result.setExerciseTime(toInt(rowData[offsetIndex++]));
		result.setDistance(toInt(rowData[offsetIndex++]));
		// The packed column is "battery,sleep,intensity", so "80,2,3" gives 80, 2 and 3. With one
		// comma the sleep substring's start passes its end and throws; with none, substring(0, -1)
		// throws.
		result.setBattery(toInt(rowData[offsetIndex].substring(0, rowData[offsetIndex].indexOf(","))));
		result.setSleepStatus(toInt(rowData[offsetIndex].substring(rowData[offsetIndex].indexOf(",") + 1, rowData[offsetIndex].lastIndexOf(","))));
		result.setIntensityLevel(toInt(rowData[offsetIndex].substring(rowData[offsetIndex].lastIndexOf(",") + 1)));
		// The pre-increment moves to the column after the packed one. The percent is computed only
		// after the voltage is set, because it reads it back through getBatteryVoltage.
		result.setBatteryVoltage(toFloat(rowData[++offsetIndex]));
		result.setBatteryPercent(BatteryUtil.calculatePercent(deviceInfo, result.getBatteryVoltage()));
		return result;
	}

	/**
	 * Returns a raw list of instances of type; only PedometerBatching and PedometerData are
	 * handled, and any other type gives an empty list. An instantiation failure is printed and
	 * ends the loop, returning whatever was added before it. Exceptions from toFloat, toLong and
	 * substring propagate to the caller.
	 */
	public static List parseList(Class type, HandlerMessage msg) {
		LsDeviceInfo deviceInfo = msg.getLsDevice();
		String strData = (String) msg.getData();
		List result = new ArrayList();
		BlockRegistry registry = new BlockRegistry();
		try {
			if (type == PedometerBatching.class) {
				ParamBlock block = registry.getBlock("pedometerMeasurementPerTime");
				// The table is read before cmd is checked, so getTable runs even when cmd turns
				// out to be empty.
				String[][] dataBlock = RawDataSplitter.getTable(strData, block);
				String strCmd = RawDataSplitter.getValue(strData, block, "cmd");
				// A cmd of "57" in any case sets the sending period to 1; any other value gives 0.
				int sendPeriod = "57".equalsIgnoreCase(strCmd) ? 1 : 0;
				// Rows are built only when the table exists and cmd is present. Column 6 packs
				// battery, sleep and intensity as in fillPedometerData and throws on the same
				// malformed text, and column 7 holds the voltage.
				if (dataBlock != null && isNotEmpty(strCmd)) {
					int len = dataBlock.length;
					for (int i = 0; i < len; i++) {
						Object item_a = type.newInstance();
						PedometerBatching battching = (PedometerBatching) item_a;
						battching.setSendingPeriod(sendPeriod);
						battching.setStep(toInt(dataBlock[i][0]));
						battching.setUtc(toLong(dataBlock[i][1]));
						battching.setExamout(toFloat(dataBlock[i][2]));
						battching.setCalories(toFloat(dataBlock[i][3]));
						battching.setExerciseTime(toInt(dataBlock[i][4]));
						battching.setDistance(toInt(dataBlock[i][5]));
						battching.setBatteryLevel(toInt(dataBlock[i][6].substring(0, dataBlock[i][6].indexOf(","))));
						battching.setSleepStatus(toInt(dataBlock[i][6].substring(dataBlock[i][6].indexOf(",") + 1, dataBlock[i][6].lastIndexOf(","))));
						battching.setExerciseIntensityLevel(toInt(dataBlock[i][6].substring(dataBlock[i][6].lastIndexOf(",") + 1)));
						battching.setBatteryVoltage(toFloat(dataBlock[i][7]));
						result.add(item_a);
					}
				}
			} else if (type == PedometerData.class) {

				ParamBlock block = registry.getBlock("pedometerMeasurementPerTime");
				String strCmd = RawDataSplitter.getValue(strData, block, "cmd");
				if (isNotEmpty(strCmd)) {
					// Commands 8B and C9, compared whole after upper-casing, read the table from
					// the pedometerMeasurementDetail block; others read it from the per-time
					// block. fillPedometerData then picks its starting column by the row's length.
					boolean isDetailedSteps = strCmd.toUpperCase(Locale.getDefault()).matches("(8B)|(C9)");
					// 读取数据块
					String[][] list = null;
					if (isDetailedSteps) {
						list = RawDataSplitter.getTable(strData, registry.getBlock("pedometerMeasurementDetail"));
					} else {
						list = RawDataSplitter.getTable(strData, block);
					}
					if (list != null) {
						int len = list.length;
						for (int i = 0; i < len; i++) {
							Object obj = type.newInstance();
							// fillPedometerData returns the object it was given, so the
							// reassignment keeps the same instance.
							obj = fillPedometerData((PedometerData) obj, list[i], deviceInfo);
							result.add(obj);
						}
					}
				}
			}
		} catch (InstantiationException e) {
			e.printStackTrace();

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * The profile of an A6 setting request by its two-byte operation type.
	 */
	public static PacketProfile getPacketProfile(int type) {
		// Passes the type through to PacketProfile.getPacketCmd unchanged.
		return PacketProfile.getPacketCmd(type);
	}

	/**
	 * The A6 feature characteristic: bit 0 of the first byte says the scale takes a bind, bit 1
	 * an unbind.
	 */
	public static DeviceFeature parseFeature(byte[] value) {
		DeviceFeature feature = new DeviceFeature();
		// A null or empty array returns a feature with both flags left at their defaults; bits
		// above 1 and bytes after the first are not read. Example: 0x03 sets both flags.
		if (value != null && value.length > 0) {
			feature.setBind((value[0] & 0x01) != 0);
			feature.setUnbind((value[0] & 0x02) != 0);
		}
		return feature;
	}

	/**
	 * The init request of an A6 scale: the two-byte command, then the option byte naming the fields
	 * it wants (bit 0 MTU, 1 slave latency, 2 supervisory timeout, 3 UTC, 4 time zone, 5 time
	 * stamp), the same bits the init reply carries. Null when the option byte is missing.
	 */
	public static WeightInitForA6 parseWeightInit(byte[] content) {
		// Only the option byte at index 2 is examined; bytes 0 and 1 are only counted toward the
		// length check.
		if (content == null || content.length < 3) {
			return null;
		}
		// The & 0xFF reads the byte as unsigned. The option bits only choose which setters run,
		// each with zero, and bits 6 and 7 are ignored. Example: options 0x09 call setMtu(0) and
		// setUtc(0) only.
		int options = content[2] & 0xFF;
		WeightInitForA6 init = new WeightInitForA6();
		if ((options & 0x01) != 0) {
			init.setMtu(0);
		}
		if ((options & 0x02) != 0) {
			init.setSlaveLatency(0);
		}
		if ((options & 0x04) != 0) {
			init.setSupervisoryTimeOut(0);
		}
		if ((options & 0x08) != 0) {
			init.setUtc(0);
		}
		if ((options & 0x10) != 0) {
			init.setTimeZone(0);
		}
		if ((options & 0x20) != 0) {
			init.setTimeStamp(0, 0, 0, 0, 0, 0);
		}
		return init;
	}

}
