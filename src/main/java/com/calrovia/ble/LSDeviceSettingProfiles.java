/*
 * Turns app-level device settings into encoded packets and queues them for one BLE device. Nearly
 * every public method takes the same path. A PacketCodec builder encodes the argument.
 * checkSettingPermission then checks the listener, initialization, address and data. Finally a
 * PushCommand carrying the bytes, the address and a PacketProfile goes to the CommandSender
 * singleton, which reports back through the caller's OnSettingListener. A KReminder message is
 * split into several packets: the first is sent at once and the rest stay in kchiingReminderCmds.
 * The phone GPS state is sent to every suitable connected device instead of one address. Every
 * setting fails with code -2 until initFlag is true.
 */
package com.calrovia.ble;

import android.text.TextUtils;

import com.calrovia.ble.bean.BehaviorRemindInfo;
import com.calrovia.ble.bean.DeviceFunctionInfo;
import com.calrovia.ble.bean.DeviceMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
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
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceLanguage;
import com.calrovia.ble.bean.constant.HeartRateDetectionMode;
import com.calrovia.ble.bean.constant.HourSystem;
import com.calrovia.ble.bean.constant.LengthUnit;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PedometerScreenMode;
import com.calrovia.ble.bean.constant.PedometerWearingStyles;
import com.calrovia.ble.bean.constant.PhoneGpsStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bean.kchiing.KReminder;
import com.calrovia.ble.bean.kchiing.KReminderUtils;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.call.DeviceAddressUtils;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.proto.PacketUtils;
import com.calrovia.ble.connect.DeviceSession;
import com.calrovia.ble.connect.wechat.PedometerSession;
import com.calrovia.ble.core.push.CommandSender;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.core.service.BaseBleDeviceService;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.device.DeviceRegistry;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class LSDeviceSettingProfiles extends BaseBleDeviceService implements LsBleInterface
{
	/**
	 * Cached result of the low-energy support query; once it is true, isBluetoothAvailable stops
	 * asking BluetoothStateMonitor again.
	 */
	protected boolean isSupportedLowEnergy;
	/**
	 * Gate for every setting method here: while false, checkSettingPermission and
	 * updateWeightScaleSetting report failure -2 and updatePhoneGpsStatus only logs.
	 */
	protected boolean initFlag;

	/**
	 * Caller's listener for a KReminder push, stored before the first packet is sent so it is
	 * still reachable after pushDeviceMessage returns.
	 */
	OnSettingListener mSettingListener;
	/**
	 * Listener given to CommandSender for the first KReminder packet instead of the caller's
	 * listener; it is built with this instance, so it can reach the fields below.
	 */
	OnSettingListener mKchiingSettinglistener = new KchiingSettingCallback(this);
	/**
	 * Packets produced by KReminderUtils.formatKReminders for the latest KReminder push; the
	 * packet already sent is removed, so only unsent packets remain here. A new push replaces the
	 * whole list.
	 */
	List kchiingReminderCmds;

	/**
	 * 检查设备设置
	 */
	private boolean checkSettingPermission(String mac, byte[] sourceData, OnSettingListener listener,
			PacketProfile profile)
	{
		// Checks run in a fixed order and the first failure wins. A null listener only logs and
		// returns false, because there is nobody to notify. Uninitialized gives onFailure(-2). An
		// empty address or null data gives onFailure(1). Only null data is rejected: an empty
		// array passes. A thrown exception is logged and returns false without calling the
		// listener. Example: with initFlag false and an empty mac, the listener gets -2, not 1.
		try
		{
			// Profile text used only in the log lines; a null profile prints as "null" so building
			// the message cannot throw.
			String sProfile = profile == null ? "null" : profile.getCommndValue() + "";
			if (listener == null)
			{
				this.printLogMessage(this.getPrintLogInfo("failed to update devcie's setting,no callback...", 1));
				return false;
			}
			if (!this.initFlag)
			{
				this.printLogMessage(this.getPrintLogInfo("failed to update devcie's setting,uninitialized...", 1));
				listener.onFailure(-2);
				return false;
			}
			if (TextUtils.isEmpty(mac))
			{
				this.printLogMessage(this.getGeneralLogInfo(null, "failed to update devcie's setting,no device..."
						+ sProfile, LogMessageType.Warning_Message, null, true));
				listener.onFailure(1);
				return false;
			}
			if (sourceData == null)
			{
				this.printLogMessage(this.getGeneralLogInfo(null, "failed to update device's setting,no data..."
						+ sProfile, LogMessageType.Warning_Message, null, true));
				listener.onFailure(1);
				return false;
			}
			// 检测成功
			this.printLogMessage(this.getGeneralLogInfo(mac, "update setting info=" + sProfile + "; device[" + mac
					+ "]", LogMessageType.Operating_Msg, null, true));
			return true;
		}
		catch (Exception t)
		{
			this.printLogMessage(this.getGeneralLogInfo(null, "failed to update device's setting,has exception:"
					+ profile, LogMessageType.Program_Exception, null, true));
			t.printStackTrace();
		}
		return false;
	}

	// 蓝牙是否支持低功耗且已开启
	protected boolean isBluetoothAvailable()
	{
		// Support for low energy is queried only until it is found true; after that only the
		// enabled state is read on each call.
		if (!this.isSupportedLowEnergy)
		{
			this.isSupportedLowEnergy =  BluetoothStateMonitor.getInstance().isSupportedLowEnergy();
		}
		return this.isSupportedLowEnergy && BluetoothStateMonitor.getInstance().isBluetoothEnabled();
	}

	/**
	 * Sends a generic DeviceMessage. KReminder messages leave this path before any encoding
	 * because they need several packets. Every other message is encoded whole into one packet.
	 */
	@Override
	public void pushDeviceMessage(String mac, DeviceMessage message, OnSettingListener listener)
	{
		// 克茨单独处理
		if (message != null && message instanceof KReminder)
		{
			// Stored before the push so the reminder's caller can still be notified once the first
			// packet has been handled.
			mSettingListener = listener;
			this.pushKchiingReminder(mac, (KReminder) message, listener);
			return;
		}
		byte[] sourceData = PacketCodec.extractMessageData(message);
		// A null message keeps the UNKNOWN profile; it otherwise comes from the message's command
		// value, and only affects the command and its logs.
		PacketProfile profile = PacketProfile.UNKNOWN;
		if (message != null)
		{
			profile = PacketProfile.getPacketCmd(message.getCmd());
		}
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}

		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(profile);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * 推送克茨提醒，先发送格式化后的第一条指令。
	 */
	private void pushKchiingReminder(String mac, KReminder message, OnSettingListener listener)
	{
		// The reminder is formatted into a list of packets and only packet 0 goes out here. Its
		// result arrives at mKchiingSettinglistener, and the rest stay queued in
		// kchiingReminderCmds.
		byte[] sourceData;
		PacketProfile profile;
		kchiingReminderCmds = KReminderUtils.formatKReminders(message);
		profile = PacketProfile.getPacketCmd(message.getCmd());
		// A null list is reported by calling the permission check with null data, so the caller
		// still gets onFailure(1), or an earlier -2, instead of silence.
		if (kchiingReminderCmds == null)
		{
			this.checkSettingPermission(mac, null, listener, profile);
			return;
		}
		// Packet 0 is only read here so the check sees real data; it is removed from the list only
		// after the check passes, so a rejected push leaves the full list in place.
		sourceData = (byte[]) kchiingReminderCmds.get(0);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData((byte[]) kchiingReminderCmds.remove(0));
		command.setMacAddress(mac);
		command.setPacketProfile(profile);
		// The reminder's own callback is used here instead of the caller's listener, so the caller
		// is not notified directly after this first packet.
		CommandSender.getInstance().sendCommand(mac, command, mKchiingSettinglistener);
	}

	/**
	 * Sends a minimum and maximum heart-rate pair, encoded as given; no ordering or range check is
	 * made here.
	 */
	@Override
	public void setHeartRateRange(String mac, int minValue, int maxValue, OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE;
		byte[] sourceData = PacketCodec.buildHeartRateRange(minValue, maxValue);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Sends no packet. The empty array exists only to pass the data check. After that,
	 * DeviceRegistry changes the sync state and is handed the listener.
	 */
	@Override
	// 实时传输心率
	public void setRealtimeHeartRateSyncState(String mac, boolean syncState, OnSettingListener listener)
	{
		if (!this.checkSettingPermission(mac, new byte[0], listener, PacketProfile.REAL_TIME_MEASURE_DATA))
		{
			return;
		}
		// 改变实时同步状态
		DeviceRegistry.getInstance().setRealtimeHeartRateSyncState(mac, syncState, listener);
	}

	/**
	 * Encodes the behavior reminder and pushes it as PUSH_BEHAVIOR_REMINDER; a null encoding
	 * result is reported as failure 1 by the check.
	 */
	@Override
	public void updateDeviceBehaviorReminder(String mac, BehaviorRemindInfo remindInfo, OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_BEHAVIOR_REMINDER;
		byte[] sourceData = PacketCodec.buildBehaviorRemind(remindInfo);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_BEHAVIOR_REMINDER);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Distance unit change; like the other single-packet setters, it builds the bytes before the
	 * check so a builder returning null ends as onFailure(1).
	 */
	@Override
	public void updateDeviceDistanceUnit(String mac, LengthUnit lengthUnit, OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildLengthUnitCommand(lengthUnit);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_UNIT))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_UNIT);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Function-switch settings go out as one packet; any decision about which switches the device
	 * honours is left to the encoded data.
	 */
	@Override
	public void updateDeviceFunctionInfo(String mac, DeviceFunctionInfo messageInfo, OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_FUNCTION_SWITCH;
		byte[] sourceData = PacketCodec.buildFunctionSwitch(messageInfo);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_FUNCTION_SWITCH);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Language change, encoded by PacketCodec.buildLanguageCommand and queued under PUSH_LANGUAGE.
	 */
	@Override
	public void updateDeviceLanguage(String mac, DeviceLanguage language, OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildLanguageCommand(language);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_LANGUAGE))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_LANGUAGE);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * The hour-system enum is encoded and sent under PUSH_TIME_FORMAT.
	 */
	@Override
	// 更新设备的时间显示格式
	public void updateDeviceTimeFormat(String mac, HourSystem deviceTimeFormat, OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildTimeFormatCommand(deviceTimeFormat);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_TIME_FORMAT))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_TIME_FORMAT);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Start and end times are passed as strings straight to the encoder; their format is whatever
	 * buildHeartRateDetectCommand accepts.
	 */
	@Override
	// 更新心率检测设置
	public void updateHeartRateDetection(String mac, boolean enable, String startTime, String endTime,
			OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_HEART_RATE_DETECTION_PEDOMETER;
		byte[] sourceData = PacketCodec.buildHeartRateDetectCommand(enable, startTime, endTime);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_HEART_RATE_DETECTION_PEDOMETER);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Age and the list of heart ranges are encoded together into one packet, so the whole list is
	 * replaced on the device in one command.
	 */
	@Override
	// 年龄心率区间
	public void updateHeartRateRange(String mac, int age, List heartRanges, OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE;
		byte[] sourceData = PacketCodec.buildHeartRateForAge(age, heartRanges);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Uses the same profile as the call reminder below, with the message type first mapped to the
	 * codec's own value by mapMessageType.
	 */
	@Override
	// 消息提醒
	public void updateMessageRemind(String mac, boolean enable, MessageType type, OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
		byte[] sourceData = PacketCodec.buildMessageRemindCommand(enable, PacketCodec.mapMessageType(type));
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		// This report is made only after the checks pass, so rejected requests leave no
		// message-remind entry with DisconnectReporter.
		String message = "disable message remind,type=" + type;

		if (enable == true)
		{
			message = "enable message remind,type=" + type;
		}
		DisconnectReporter.getInstance().report(mac, LogMessageType.Message_Remind, true, message, null);
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * The command carries both the encoded bytes and a list built from the same state and alarms
	 * by PacketUtils.toAlarmClockList. Both come from the same arguments, so they describe the
	 * same alarms.
	 */
	@Override
	// 更新计步器的闹钟信息
	public void updatePedometerAlarmClock(String mac, boolean state, List alarmClocks, OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER;
		byte[] sourceData = PacketCodec.buildAlarmClockCommand(state, alarmClocks);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		List alarmClocks0 = PacketUtils.alarmPackets(state, alarmClocks);
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setAlarmClocks(alarmClocks0);
		command.setPacketProfile(PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Anti-lost settings are encoded from the bean and sent as one PUSH_ANTI_LOST packet.
	 */
	@Override
	public void updatePedometerAntiLostInfo(String mac, PedometerAntiLostInfo pedometerAntiLostInfo,
			OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_ANTI_LOST;
		byte[] sourceData = PacketCodec.buildAntiLost(pedometerAntiLostInfo);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_ANTI_LOST);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * The whole list of auto-recognition entries is encoded into one packet under
	 * PUSH_AUTO_RECOGNITION.
	 */
	@Override
	public void updatePedometerAutoRecognition(String mac, List autoRecognitions, OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildAutoRecognitionCommand(autoRecognitions);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_AUTO_RECOGNITION))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_AUTO_RECOGNITION);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * The on/off state and the reminder details are encoded together under the same profile used
	 * by updateMessageRemind.
	 */
	@Override
	// 更新计步器来电提醒信息
	public void updatePedometerCallRemind(String mac, boolean state,
			PedometerCallReminderInfo pedometerCallReminderInfo, OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
		byte[] sourceData = PacketCodec.buildCallReminderCommand(state, pedometerCallReminderInfo);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * The info object must be non-null: getDialPeace is called before any check, so a null
	 * argument throws here instead of reaching onFailure.
	 */
	@Override
	public void updatePedometerDialPeace(String mac, PedometerDialPeaceInfo pedometerDialPeaceInfo,
			OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildDialStyleCommand(pedometerDialPeaceInfo.getDialPeace());
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_CLOCK_DIA_STYLE))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_CLOCK_DIA_STYLE);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Encouragement settings go out under PUSH_ENCOURAGE_MULTI, a different profile from the step
	 * goal in updatePedometerStepGoal.
	 */
	@Override
	public void updatePedometerEncourage(String mac, PedometerEncourage pedometerEncourage, OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildEncourage(pedometerEncourage);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_ENCOURAGE_MULTI))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_ENCOURAGE_MULTI);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Event reminder is encoded by buildEventReminder and queued under PUSH_EVENT_REMINDER.
	 */
	@Override
	public void updatePedometerEventReminder(String mac, PedometerEventReminder pedometerEventReminder,
			OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildEventReminder(pedometerEventReminder);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_EVENT_REMINDER))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_EVENT_REMINDER);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Detection mode enum is encoded and sent under PUSH_HEART_DETECTION, which differs from the
	 * time-window detection in updateHeartRateDetection.
	 */
	@Override
	public void updatePedometerHeartDetectionMode(String mac, HeartRateDetectionMode detectionMode,
			OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_HEART_DETECTION;
		byte[] sourceData = PacketCodec.buildHeartRateDetectionCommand(detectionMode);

		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}

		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_HEART_DETECTION);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Heart-rate alert bean is encoded and sent under PUSH_HEART_RATE_ALERT.
	 */
	@Override
	public void updatePedometerHeartRateAlert(String mac, PedometerHeartRateAlert pedometerHeartRateAlert,
			OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildHeartRateAlert(pedometerHeartRateAlert);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_HEART_RATE_ALERT))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_HEART_RATE_ALERT);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * State and night-mode details are encoded together and sent under PUSH_ATNIGHT.
	 */
	@Override
	public void updatePedometerNightMode(String mac, boolean state, PedometerNightMode pedometerNightMode,
			OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildNightModeCommand(state, pedometerNightMode);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_ATNIGHT))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_ATNIGHT);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * The list gives the order of pages, and it is encoded whole into one PUSH_PAGE_CUSTOM packet.
	 */
	@Override
	public void updatePedometerPageSequence(String mac, List pageSequences, OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildCustomPageCommand(pageSequences);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_PAGE_CUSTOM))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_PAGE_CUSTOM);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Screen mode enum is encoded and sent under PUSH_SCREEN_MODE.
	 */
	@Override
	public void updatePedometerScreenMode(String mac, PedometerScreenMode screenMode, OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildScreenModeCommand(screenMode);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_SCREEN_MODE))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_SCREEN_MODE);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Only the period list is passed to buildSedentaryCommand; the state argument is not used when
	 * building the packet.
	 */
	@Override
	// 更新计步器久坐信息
	public void updatePedometerSedentary(String mac, boolean state, List sedentaryPeriodList,
			OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_SEDENTARY_TO_PEDOMETER;
		byte[] sourceData = PacketCodec.buildSedentaryCommand(sedentaryPeriodList);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}

		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_SEDENTARY_TO_PEDOMETER);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Sports info bean is encoded and sent under PUSH_SPORTS_INFO.
	 */
	@Override
	public void updatePedometerSportsInfo(String mac, PedometerSportsInfo pedometerSportsInfo, OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildSportsInfo(pedometerSportsInfo);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_SPORTS_INFO))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_SPORTS_INFO);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * State and step count are encoded by buildEncourageInfoCommand and sent under
	 * PUSH_MOMBO_PLUS_ENCOURAGE_INFO.
	 */
	@Override
	public void updatePedometerStepGoal(String mac, boolean state, int step, OnSettingListener listener)
	{
		PacketProfile profile = PacketProfile.PUSH_MOMBO_PLUS_ENCOURAGE_INFO;
		byte[] sourceData = PacketCodec.buildEncourageInfoCommand(state, step);
		if (!this.checkSettingPermission(mac, sourceData, listener, profile))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_MOMBO_PLUS_ENCOURAGE_INFO);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Swimming info bean is encoded and sent under PUSH_SWIMMING_INFO.
	 */
	@Override
	public void updatePedometerSwimmingInfo(String mac, PedometerSwimmingInfo pedometerSwimmingInfo,
			OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildSwimmingInfo(pedometerSwimmingInfo);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_SWIMMING_INFO))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_SWIMMING_INFO);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Two encodings are chosen by product model. Example: a model of "m5" or "M5" takes the first
	 * branch and sends the bean's own getData bytes unchanged. Any other model, an empty model or
	 * a null bean goes through buildUserInfo under a different profile.
	 */
	@Override
	// 更新计步器用户信息
	public void updatePedometerUserInfo(String mac, PedometerUserInfo pedometerUserInfo, OnSettingListener listener)
	{
		if (pedometerUserInfo != null && !TextUtils.isEmpty(pedometerUserInfo.getProductModel())
				&& "M5".equalsIgnoreCase(pedometerUserInfo.getProductModel()))
		{
			PacketProfile profile = PacketProfile.PUSH_M5_USER_INFO;
			// Bytes come straight from the bean without encoding, so a bean with null data fails
			// the check with onFailure(1).
			byte[] sourceData = pedometerUserInfo.getData();
			if (!this.checkSettingPermission(mac, sourceData, listener, profile))
			{
				return;
			}
			PushCommand command = new PushCommand();
			command.setSourceData(sourceData);
			command.setMacAddress(mac);
			command.setPacketProfile(PacketProfile.PUSH_M5_USER_INFO);
			CommandSender.getInstance().sendCommand(mac, command, listener);
		}
		else
		{
			PacketProfile profile = PacketProfile.PUSH_USER_INFO_TO_PEDOMETER;
			byte[] sourceData = PacketCodec.buildUserInfo(pedometerUserInfo);
			if (!this.checkSettingPermission(mac, sourceData, listener, profile))
			{
				return;
			}
			PushCommand command = new PushCommand();
			command.setSourceData(sourceData);
			command.setMacAddress(mac);
			command.setPacketProfile(PacketProfile.PUSH_USER_INFO_TO_PEDOMETER);
			CommandSender.getInstance().sendCommand(mac, command, listener);
		}
	}

	/**
	 * Wearing style enum is encoded and sent under PUSH_WEARING_WAY.
	 */
	@Override
	public void updatePedometerWearingStyles(String mac, PedometerWearingStyles pedometerWearingStyles,
			OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildWearingStyleCommand(pedometerWearingStyles);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_WEARING_WAY))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_WEARING_WAY);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Weather bean is encoded and sent under PUSH_WEATHER.
	 */
	@Override
	public void updatePedometerWeather(String mac, PedometerWeather pedometerWeather, OnSettingListener listener)
	{
		byte[] sourceData = PacketCodec.buildWeather(pedometerWeather);
		if (!this.checkSettingPermission(mac, sourceData, listener, PacketProfile.PUSH_WEATHER))
		{
			return;
		}
		PushCommand command = new PushCommand();
		command.setSourceData(sourceData);
		command.setMacAddress(mac);
		command.setPacketProfile(PacketProfile.PUSH_WEATHER);
		CommandSender.getInstance().sendCommand(mac, command, listener);
	}

	/**
	 * Has no listener, so every failure here is only logged. The status is first stored in
	 * CommandSender, even when no device is connected. It is then pushed to each connected device
	 * that passes the filters below.
	 */
	@Override
	public void updatePhoneGpsStatus(boolean gpsState)
	{
		if (!this.initFlag)
		{
			this.printLogMessage(this.getPrintLogInfo("failed to update gps status,uninitialized..", 1));
			return;
		}
		PhoneGpsStatus status;
		if (gpsState)
		{
			status = PhoneGpsStatus.PositioningFailure;
		}
		else
		{
			status = PhoneGpsStatus.Unavailable;
		}
		// Stored before the device checks, so the value is recorded even when the method returns
		// early below.
		CommandSender.getInstance().setPhoneGpsStatus(status);
		// 更新连接设备
		Map deviceMap = DeviceRegistry.getInstance().getConnectedDevices();
		if (deviceMap == null || deviceMap.size() == 0)
		{
			return;
		}
		Collection devices = deviceMap.values();
		if (devices == null || devices.size() == 0)
		{
			return;
		}
		// Built once and shared by every command in the loop, since the payload depends only on
		// gpsState.
		byte[] sourceData = PacketCodec.buildGpsStateCommand(gpsState);
		for (Iterator iterator = devices.iterator(); iterator.hasNext();)
		{
			LsDeviceInfo deviceInfo = (LsDeviceInfo) iterator.next();
			// Only devices whose type is "04" and whose protocol equals A5 (case ignored) get the
			// packet; null entries are skipped.
			if (deviceInfo == null || !"04".equalsIgnoreCase(deviceInfo.getDeviceType()) || !ProtocolType.A5.toString().equalsIgnoreCase(deviceInfo.getProtocolType()))
			{
				continue;
			}
			DeviceSession session = DeviceRegistry.getInstance().getDeviceSession(deviceInfo.getMacAddress());
			// The device must have a session and it must be a PedometerSession; otherwise it is
			// skipped without a log.
			if (session == null || !(session instanceof PedometerSession))
			{
				// not ready
				continue;
			}
			CharacteristicStatus status2 = session.getCharacteristicStatus();
			// Only sessions whose characteristic status is ENABLE_DONE, DISABLE_DONE or READ_DONE
			// are sent to; any other status is logged as a warning and skipped.
			if (CharacteristicStatus.ENABLE_DONE != status2 && CharacteristicStatus.DISABLE_DONE != status2
					&& CharacteristicStatus.READ_DONE != status2)
			{
				this.printLogMessage(this.getGeneralLogInfo(deviceInfo.getMacAddress(),
						"failed to send gps status to device,status=" + status2, LogMessageType.Warning_Message, null,
						true));
				continue;
			}
			PushCommand command = new PushCommand();
			String mac = deviceInfo.getMacAddress();
			command.setSourceData(sourceData);
			command.setMacAddress(mac);
			command.setPacketProfile(PacketProfile.PUSH_GPS_STATE);
			// Each device gets its own GpsStatusCallback, so results are reported per device
			// rather than through a caller listener.
			CommandSender.getInstance().sendCommand(mac, command, new GpsStatusCallback(this));
		}
	}

	/**
	 * Does not use checkSettingPermission: a null listener returns silently without logging.
	 * Uninitialized gives -2. An address that formats to null or a type with no config command
	 * gives 1. The config builder returns a whole PushCommand, so only the address is set here.
	 */
	@Override
	// 体脂秤设置
	public void updateWeightScaleSetting(String mac, DeviceConfigInfoType typeType, Object typeInfo,
			OnSettingListener listener)
	{
		if (listener == null)
		{
			return;
		}
		if (!this.initFlag)
		{
			listener.onFailure(-2);
			return;
		}
		// Used only to check that the address can be formatted; the command is still given the
		// address exactly as passed in.
		String mac0 = DeviceAddressUtils.formatMacAddress(mac);
		PushCommand command = PacketCodec.buildConfigCommand(typeType, typeInfo);
		if (mac0 == null || command == null)
		{
			listener.onFailure(1);
		}
		else
		{
			command.setMacAddress(mac);
			CommandSender.getInstance().sendCommand(mac, command, listener);
		}
	}

}
