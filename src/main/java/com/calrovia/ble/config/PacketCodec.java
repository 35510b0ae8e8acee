/*
 * Encodes settings, commands and replies into the byte arrays sent to pedometers and weight
 * scales, plus helpers for time text, weekday masks and heart-rate zones. Each builder puts a
 * PacketProfile command code first and then places fields at fixed offsets. Some write bytes
 * directly; others assemble hex text and convert it through ByteFormatter in one step.
 * buildConfigCommand is the only method that wraps bytes in a PushCommand, choosing one of the
 * scale builders by config type. All methods are static and share no state; their only outside
 * effects are reading the clock and time zone, drawing a random token, logging, and answering or
 * ending a phone call.
 */
package com.calrovia.ble.config;

import com.calrovia.ble.message.AncsFrame;
import android.content.Context;
import android.text.TextUtils;

import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.bean.BehaviorRemindInfo;
import com.calrovia.ble.bean.DeviceFlashInfo;
import com.calrovia.ble.bean.DeviceFunctionInfo;
import com.calrovia.ble.bean.DeviceMessage;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerAntiLostInfo;
import com.calrovia.ble.bean.PedometerAutoRecognition;
import com.calrovia.ble.bean.PedometerCallReminderInfo;
import com.calrovia.ble.bean.PedometerControlStatus;
import com.calrovia.ble.bean.PedometerEncourage;
import com.calrovia.ble.bean.PedometerEventReminder;
import com.calrovia.ble.bean.PedometerHeartRateAlert;
import com.calrovia.ble.bean.PedometerHeartRateRange;
import com.calrovia.ble.bean.PedometerNightMode;
import com.calrovia.ble.bean.PedometerSedentaryInfo;
import com.calrovia.ble.bean.PedometerSportsInfo;
import com.calrovia.ble.bean.PedometerSwimmingInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PedometerWeather;
import com.calrovia.ble.bean.PedometerWeatherFuture;
import com.calrovia.ble.bean.SportNotify;
import com.calrovia.ble.bean.WeightInitForA6;
import com.calrovia.ble.bean.WeightScaleTarget;
import com.calrovia.ble.bean.WeightScaleTime;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.BindUserState;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceFunctionType;
import com.calrovia.ble.bean.constant.DeviceLanguage;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.DialPeaceStyle;
import com.calrovia.ble.bean.constant.HeartRateDetectionMode;
import com.calrovia.ble.bean.constant.HourSystem;
import com.calrovia.ble.bean.constant.LengthUnit;
import com.calrovia.ble.bean.constant.MessageRemindCmd;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import com.calrovia.ble.bean.constant.PedometerEncourageType;
import com.calrovia.ble.bean.constant.PedometerPage;
import com.calrovia.ble.bean.constant.PedometerScreenMode;
import com.calrovia.ble.bean.constant.PedometerTargetState;
import com.calrovia.ble.bean.constant.PedometerWearingStyles;
import com.calrovia.ble.bean.constant.PhoneGpsStatus;
import com.calrovia.ble.bean.constant.UnitType;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.bean.constant.WeekDay;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.call.CallController;
import com.calrovia.ble.call.DeviceAddressUtils;
import com.calrovia.ble.call.DeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Several methods take raw List parameters and cast each element as they read it, so a list
 * holding the wrong element type fails with ClassCastException at that cast, not at the call.
 */
@SuppressWarnings(value = {"unchecked"})
public final class PacketCodec {
    public static final int A6_BIND = 1;
    public static final int A6_MEASURED_DATA = 0;
    public static final int A6_UNBIND = 2;
    public static final int CLOCK = 5555555;
    public static final String DEFAULT_PHONE_PLATFORM = "02";
    public static final String DEFAULT_TIME_ZONE = "08";
    // Single-byte command codes. Some of these values appear as the leading byte of packets built
    // below: 33 heads createRandomToken and buildDeviceIdCommand, and 34 is the whole of
    // buildDisconnectCommand. The literal 32 in buildKeyCommand and the literal 2 in
    // buildTimeCommand have the same values as the result and UTC codes.
    public static final byte DOWNLOAD_INFORMATION_ALARM_CLOCK_COMMAND = 66;
    public static final byte DOWNLOAD_INFORMATION_BROADCAST_ID_COMMAND = 33;
    public static final byte DOWNLOAD_INFORMATION_CLAIM_USER_NUMBER_AND_SET_INFORMATION_IN_PRODUCT = 82;
    public static final byte DOWNLOAD_INFORMATION_CLAIM_USER_NUMBER_IN_PRODUCT_COMMAND = 81;
    public static final byte DOWNLOAD_INFORMATION_COMFIRM_INFORMATION_COMMAND = 80;
    public static final byte DOWNLOAD_INFORMATION_CURRENT_STATE_COMMAND = 5;
    public static final byte DOWNLOAD_INFORMATION_CURRENT_TIME_COMMAND = 1;
    public static final byte DOWNLOAD_INFORMATION_DAY_TARGET_COMMAND = 7;
    public static final byte DOWNLOAD_INFORMATION_DELETE_PAIRED_INFORMATION_COMMAND = 83;
    public static final byte DOWNLOAD_INFORMATION_DEVICE_NAME_COMMAND = 9;
    public static final byte DOWNLOAD_INFORMATION_DISPLAY_AND_FUNCTION_COMMAND = 65;
    public static final byte DOWNLOAD_INFORMATION_DRINKING_REMINDER_COMMAND = 67;
    public static final byte DOWNLOAD_INFORMATION_ENABLE_DISCONNECT_COMMAND = 34;
    public static final byte DOWNLOAD_INFORMATION_EXERCISE_REMINDER_COMMAND = 68;
    public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_COMMAND = 64;
    public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_DELETE_ALL_MEMORY_DATA_SUBCOMMAND = 1;
    public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_FLIGHT_MODE_SUBCOMMAND = 3;
    public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_INVALID_SUBCOMMAND = 0;
    public static final byte DOWNLOAD_INFORMATION_OPERATING_PRODUCT_POWER_OFF_SUBCOMMAND = 2;
    public static final byte DOWNLOAD_INFORMATION_RESULT_COMMAND = 32;
    public static final byte DOWNLOAD_INFORMATION_TARGET_STATE = 6;
    public static final byte DOWNLOAD_INFORMATION_USER_MESSAGE_COMMAND = 4;
    public static final byte DOWNLOAD_INFORMATION_USER_NAME_COMMAND = 3;
    public static final byte DOWNLOAD_INFORMATION_UTC_COMMAND = 2;
    public static final byte DOWNLOAD_INFORMATION_WEEK_TARGET_COMMAND = 8;
    // Each response code is its request code plus 10000, and the push code 30001 also has the same
    // value as PUSH.
    public static final int ECI_push_pedometerDataToDevice = 30001;
    public static final int ECI_req_auth = 10001;
    public static final int ECI_req_init = 10003;
    public static final int ECI_req_sendDataToManufacturerSvr = 10002;
    public static final int ECI_resp_auth = 20001;
    public static final int ECI_resp_init = 20003;
    public static final int ECI_resp_sendDataToManufacturerSvr = 20002;
    public static final String HEADER = "fe01";
    public static final int PUSH = 30001;

    // Dispatches on both the type and the runtime class of object. A scale user info, target, time
    // or unit is encoded by the matching builder and wrapped with that builder's own
    // PacketProfile. A null object, any other type, or a type paired with an object of the wrong
    // class yields null rather than a command with no data.
    public static PushCommand buildConfigCommand(DeviceConfigInfoType type, Object object) {
        PushCommand command = null;
        byte data[] = null;
        if (object == null)
            return null;
        if (DeviceConfigInfoType.A6_WEIGHT_SCALE_USER_INFO == type && object instanceof WeightUserInfo) {
            command = new PushCommand();
            command.setPacketProfile(PacketProfile.PUSH_USER_INFO_TO_WEIGHT_FOR_A6);
            data = PacketCodec.buildWeightUserInfo((WeightUserInfo) object);
        } else if (DeviceConfigInfoType.A6_WEIGHT_SCALE_TARGET == type && object instanceof WeightScaleTarget) {
            command = new PushCommand();
            command.setPacketProfile(PacketProfile.PUSH_TARGET_TO_WEIGHT_FOR_A6);
            data = PacketCodec.buildWeightTarget((WeightScaleTarget) object);
        } else if (DeviceConfigInfoType.A6_WEIGHT_SCALE_TIME == type && object instanceof WeightScaleTime) {
            command = new PushCommand();
            command.setPacketProfile(PacketProfile.PUSH_TIME_TO_WEIGHT_FOR_A6);
            data = PacketCodec.buildWeightTime((WeightScaleTime) object);
        } else if (DeviceConfigInfoType.A6_WEIGHT_SCALE_UNIT == type && object instanceof UnitType) {
            command = new PushCommand();
            command.setPacketProfile(PacketProfile.PUSH_UNIT_TO_WEIGHT_FOR_A6);
            data = PacketCodec.buildWeightUnitCommand((UnitType) object);
        }

        // data is set only after a branch has created the command, so a returned command always
        // carries the bytes of the builder that matches its profile.
        if (command != null)
            command.setData(data);
        return command;
    }

    // Translates the public message category into the reminder code sent to the device. Null and
    // ALL both map to DefaultMessage, and any category without a case below maps to Unknown.
    public static MessageRemindCmd mapMessageType(MessageType messageType) {
        MessageRemindCmd mapType;
        if (messageType == null) {
            mapType = MessageRemindCmd.DefaultMessage;
        } else {
            switch (messageType) {
                case ALL:
                    mapType = MessageRemindCmd.DefaultMessage;
                    break;
                case INCOMING_CALL:
                    mapType = MessageRemindCmd.IncomingCall;
                    break;
                case SMS:
                    mapType = MessageRemindCmd.Sms;
                    break;
                case WECHAT:
                    mapType = MessageRemindCmd.Wechat;
                    break;
                case QQ:
                    mapType = MessageRemindCmd.QQ;
                    break;
                case FACEBOOK:
                    mapType = MessageRemindCmd.FaceBook;
                    break;
                case TWITTER:
                    mapType = MessageRemindCmd.Twitter;
                    break;
                case LINE:
                    mapType = MessageRemindCmd.Line;
                    break;
                case GMAIL:
                    mapType = MessageRemindCmd.Gmail;
                    break;
                case KAKAO:
                    mapType = MessageRemindCmd.Kakao;
                    break;
                case WHATSAPP:
                    mapType = MessageRemindCmd.WhatsApp;
                    break;
                case SE_WELLNESS:
                    mapType = MessageRemindCmd.SeWellness;
                    break;
                case INSTAGRAM:
                    mapType = MessageRemindCmd.Instagram;
                    break;
                default:
                    mapType = MessageRemindCmd.Unknown;
                    break;
            }
        }

        return mapType;
    }

    // Produces five bytes: the broadcast-ID code followed by a new random int in big-endian order,
    // so 0x12345678 gives 33, 0x12, 0x34, 0x56, 0x78. The layout is the same as
    // buildDeviceIdCommand's; here the ID is random.
    public static byte[] createRandomToken() {
        byte data[] = new byte[5];
        int randomValue = new Random().nextInt();
        data[0] = DOWNLOAD_INFORMATION_BROADCAST_ID_COMMAND;
        data[1] = (byte) ((randomValue >> 24) & 0xff);
        data[2] = (byte) ((randomValue >> 16) & 0xff);
        data[3] = (byte) ((randomValue >> 8) & 0xff);
        data[4] = (byte) ((randomValue) & 0xff);
        return data;
    }

    // Three-byte packet whose third byte stays zero from allocation; commandType keeps only its
    // low byte.
    public static byte[] buildSimpleCommand(int commandType) {
        byte data[] = new byte[3];
        data[0] = 0x57;
        data[1] = (byte) commandType;
        return data;
    }

    // Three bytes: command, min, max. Each bound keeps only its low byte, so 300 is sent as 44.
    public static byte[] buildHeartRateRange(int min, int max) {
        int commandValue = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE.getCommndValue();
        byte data[] = new byte[3];
        data[0] = (byte) commandValue;
        data[1] = (byte) (min & 0xff);
        data[2] = (byte) (max & 0xff);
        return data;
    }


    // Fixed 18-byte name record: byte 0 is 3, byte 1 is the index, and bytes 2 to 17 hold the
    // UTF-8 name padded with spaces. The name field therefore holds at most 16 encoded bytes, and
    // a multi-byte character counts by its encoded length.
    public static byte[] buildNamePacket(int index, String name) {
        if (name == null)
            return null;
        byte data[] = new byte[18];
        try {
            byte[] nameBytes = name.getBytes("UTF-8");
            data[0] = 3;
            data[1] = (byte) index;
            int i = 0;
            do {
                if (i >= nameBytes.length || i >= 16)
                    break;
                data[i + 2] = nameBytes[i];
                i++;
            } while (true);
            // After the copy loop, i equals the name length. The extra increment lines the padding
            // loop up with the byte right after the name, because that loop writes at 1 + i. For
            // example, a 5-byte name fills 2 to 6 and spaces fill 7 to 17.
            i++;
            // pad the rest of the name field with spaces
            while (i < 17) {
                data[1 + i] = 0x20;
                i++;
            }
            return data;
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // An age outside 1 to 70 is replaced by 40 before use. Six zone bounds are computed from the
    // age and then overridden by the first three ranges, but only when at least three ranges are
    // supplied; one or two ranges are ignored entirely. The output is command, age, then the six
    // bounds as single bytes, 8 bytes in all.
    public static byte[] buildHeartRateForAge(int age, List ranges) {
        if (age < 1 || age > 70)
            age = 40;
        byte commndValue = (byte) PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE.getCommndValue();
        byte cmdData = (byte) (age & 0xff);
        int heartRates[] = computeHeartRateZones(age);
        // Range j fills slots 2j and 2j+1, so ranges 0, 1 and 2 replace slots 0-1, 2-3 and 4-5. A
        // fourth or later range is never read.
        if (ranges != null && ranges.size() >= 3) {
            int j = 0;
            do {
                if (j >= 3)
                    break;
                heartRates[j * 2] = ((PedometerHeartRateRange) ranges.get(j)).getMin();
                heartRates[1 + j * 2] = ((PedometerHeartRateRange) ranges.get(j)).getMax();
                j++;

            } while (true);
        }

        byte data2[] = new byte[heartRates.length];
        int k = 0;
        do {
            if (k >= heartRates.length)
                break;
            // Each bound keeps only its low byte. Computed bounds stay at or below 219 for ages 1
            // to 70, but caller-supplied ranges above 255 wrap.
            data2[k] = (byte) (heartRates[k] & 0xff);
            k++;
        } while (true);
        byte data[] = new byte[2 + data2.length];
        data[0] = commndValue;
        data[1] = cmdData;
        System.arraycopy(data2, 0, data, 2, data2.length);
        return data;
    }


    // Built as hex text and then converted: the two command bytes from the profile, then type,
    // then the open flag as 1 or 0. The decimal digits of type are placed into the hex text, so a
    // type of 12 goes out as the byte 0x12 rather than 0x0C.
    public static byte[] buildMeasureSetting(int type, boolean isOpen) {
        int deviceType = PacketProfile.DEVICE_A6_MEASURE_SETTING.getCommndValue();
        String devMeasureSetting = ByteFormatter.bytesToHex(ByteFormatter.shortToBytes((short) deviceType));
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(devMeasureSetting);
        sBuffer.append(ByteFormatter.formatLength("" + type, 2));
        sBuffer.append(ByteFormatter.formatLength("" + (isOpen ? 1 : 0), 2));
        byte[] sendBytes = ByteFormatter.hexCharsToBytes(sBuffer.toString().toCharArray());
        return sendBytes;
    }

    // Nine bytes: command, type, enable flag, start hour and minute, end hour and minute, then the
    // interval as two bytes at 7 and 8. The times are colon-separated strings parsed by parseHour
    // and parseMinute, which both give 0 for null or colon-free text.
    public static byte[] buildBehaviorRemind(BehaviorRemindInfo behaviorRemind) {
        if (behaviorRemind == null)
            return null;
        int cmd = PacketProfile.PUSH_BEHAVIOR_REMINDER.getCommndValue();
        byte data[] = new byte[9];
        data[0] = (byte) cmd;
        data[1] = (byte) behaviorRemind.getType();
        data[2] = (byte) (behaviorRemind.isEnable() ? 1 : 0);
        data[3] = (byte) PacketCodec.parseHour(behaviorRemind.getStartTime());
        data[4] = (byte) PacketCodec.parseMinute(behaviorRemind.getStartTime());
        data[5] = (byte) PacketCodec.parseHour(behaviorRemind.getEndTime());
        data[6] = (byte) PacketCodec.parseMinute(behaviorRemind.getEndTime());
        System.arraycopy(ByteFormatter.intToShortBytes(behaviorRemind.getIntervalTime()), 0, data, 7, 2);
        return data;
    }


    // Start and end addresses arrive as hex text and are parsed base 16, so "1000" means 4096. The
    // layout is the query command, a zero byte, the flash info type, then the start and end
    // addresses as four bytes each.
    public static byte[] buildFlashInfoQuery(DeviceFlashInfo flashInfo) {
        if (flashInfo != null) {
            byte commandContent[] = new byte[1];
            try {
                int type = PacketProfile.QUERY_DEVICE_CONFIG_INFO.getCommndValue();
                int flashInfoType = flashInfo.getFlashInfoType().getValue();
                int startAddress = Integer.parseInt(flashInfo.getStartAddress(), 16);
                int endAddress = Integer.parseInt(flashInfo.getEndAddress(), 16);
                ByteArrayOutputStream queryOutputStream = new ByteArrayOutputStream();
                queryOutputStream.write(type);
                queryOutputStream.write(0);
                queryOutputStream.write(flashInfoType);
                queryOutputStream.write(ByteFormatter.intToBytes(startAddress));
                queryOutputStream.write(ByteFormatter.intToBytes(endAddress));
                commandContent = queryOutputStream.toByteArray();
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
            return commandContent;
        }
        return null;
    }

    // Ten bytes: command, the function type's command as two bytes, then seven flag bytes of which
    // only the last carries a bit. Each supported type owns one bit in data[9]: HEARTBEAT 1,
    // LIFT_WRIST_POWER_SWITCH 2, MANUAL_EXERCISE_MODE 4, LOW_BATTERY_VIBRATION_REMINDER 8,
    // SCROLL_DISPLAY 16. So enabling SCROLL_DISPLAY sets data[9] to 0x10. A disabled function or
    // any other type leaves every flag byte zero.
    public static byte[] buildFunctionSwitch(DeviceFunctionInfo functionInfo) {
        if (functionInfo == null || functionInfo.getType() == null) return null;
        byte typeBytes[];
        byte byteValues[] = null;
        int cmd = PacketProfile.PUSH_FUNCTION_SWITCH.getCommndValue();
        byte data[] = new byte[10];
        data[0] = (byte) cmd;
        typeBytes = ByteFormatter.shortToBytes((short) functionInfo.getType().command);
        System.arraycopy(typeBytes, 0, data, 1, typeBytes.length);
        // cursor is 3 here, matching the two bytes the fixed ten-byte layout reserves for the
        // type.
        int cursor = 1 + typeBytes.length;
        byteValues = new byte[7];
        if (functionInfo.getType() == DeviceFunctionType.LIFT_WRIST_POWER_SWITCH) {
            byteValues[6] |= functionInfo.isEnable() ? 2 : 0;
        }

        if (functionInfo.getType() == DeviceFunctionType.MANUAL_EXERCISE_MODE) {
            byteValues[6] |= functionInfo.isEnable() ? 4 : 0;
        }

        if (functionInfo.getType() == DeviceFunctionType.LOW_BATTERY_VIBRATION_REMINDER) {
            byteValues[6] |= functionInfo.isEnable() ? 8 : 0;
        }

        if (functionInfo.getType() == DeviceFunctionType.HEARTBEAT) {
            byteValues[6] |= functionInfo.isEnable() ? 1 : 0;
        }

        if (functionInfo.getType() == DeviceFunctionType.SCROLL_DISPLAY) {
            byteValues[6] |= functionInfo.isEnable() ? 16 : 0;
        }

        System.arraycopy(byteValues, 0, data, cursor, byteValues.length);
        return data;
    }

    // Hands back whatever the message's getData returns; a null message gives null.
    public static byte[] extractMessageData(DeviceMessage deviceMessage) {
        if (deviceMessage == null) {
            return null;
        } else {
            return deviceMessage.getData();
        }
    }

    // Returns null unless a positive disconnect time is set, even when anti-lost itself is
    // disabled. The three bytes are command, enable flag, and the disconnect time cut to one byte.
    public static byte[] buildAntiLost(PedometerAntiLostInfo antiLost) {
        if (antiLost != null && antiLost.getEnableDisconnectTime() > 0) {
            int cmd = PacketProfile.PUSH_ANTI_LOST.getCommndValue();
            byte data[] = new byte[3];
            data[0] = (byte) cmd;
            data[1] = 0;
            if (antiLost.isEnableAntiLost())
                data[1] = 1;
            data[2] = (byte) antiLost.getEnableDisconnectTime();
            return data;
        }
        return null;
    }

    // Six bytes with bytes 1 to 4 left zero. Only the work status in byte 5 comes from status,
    // which must not be null.
    public static byte[] buildControlStatus(PedometerControlStatus status) {
        int cmd = PacketProfile.PUSH_CONTROL_STATUS.getCommndValue();
        byte data[] = new byte[6];
        data[0] = (byte) cmd;
        data[5] = (byte) status.getWorkStaus();
        return data;
    }

    // Seven bytes: command, enable flag, encourage type, then the target as a four-byte int at 3
    // to 6. Calorie targets are multiplied by ten before truncation, keeping one decimal: 123.45
    // becomes 1234. Other types are truncated directly, so 8000.9 steps becomes 8000.
    public static byte[] buildEncourage(PedometerEncourage encourage) {
        if (DeviceAddressUtils.isEmpty(encourage))
            return null;
        int cmd = PacketProfile.PUSH_ENCOURAGE_MULTI.getCommndValue();
        byte data[] = new byte[7];
        data[0] = (byte) cmd;
        data[1] = (byte) (encourage.isEnable() ? 1 : 0);
        data[2] = (byte) encourage.getPedometerEncourageType().getCommand();
        byte targetBytes[] = null;
        float target = encourage.getTarget();
        if (encourage.getPedometerEncourageType() == PedometerEncourageType.CALORIE) {
            target = target * 10F;
        }
        targetBytes = ByteFormatter.intToBytes((int) target);
        System.arraycopy(targetBytes, 0, data, 3, targetBytes.length);
        return data;
    }

    // The content is fitted to 24 characters and encoded with the platform default charset, so its
    // byte length can exceed 24 for non-ASCII text; that byte length is written just before the
    // text. The single record is added to a list, and the list is then framed as command, count
    // and records, so the count is always 1.
    public static byte[] buildEventReminder(PedometerEventReminder eventReminder) {
        if (DeviceAddressUtils.isEmpty(eventReminder))
            return null;
        int cmd = PacketProfile.PUSH_EVENT_REMINDER.getCommndValue();
        List byteArrays = new ArrayList();
        int index = eventReminder.getIndex();
        byte[] textBytes = ByteFormatter.fitLength(eventReminder.getReminderContent(), 24).getBytes();
        int length = textBytes.length;
        byte[] byteArray = new byte[10 + textBytes.length];
        byteArray[0] = (byte) index;
        byteArray[1] = (byte) length;
        System.arraycopy(textBytes, 0, byteArray, 2, textBytes.length);
        int cursor = 2 + textBytes.length;
        // A fixed tail follows the text: enable, hour, minute, weekday mask, vibration mode,
        // duration capped at 60, and two intensities. These eight bytes plus the two in front of
        // the text account for the 10 + text length allocation.
        byteArray[cursor] = (byte) (eventReminder.isEnable() == true ? 1 : 0);
        byteArray[++cursor] = (byte) eventReminder.getHour();
        byteArray[++cursor] = (byte) eventReminder.getMin();
        byteArray[++cursor] = PacketCodec.encodeWeekDays(eventReminder.getRepeatDay());
        byteArray[++cursor] = (byte) eventReminder.getVibrationMode().getValue();
        byteArray[++cursor] = (byte) (eventReminder.getVibrationDuration() <= 60 ? eventReminder.getVibrationDuration() : 60);
        byteArray[++cursor] = (byte) eventReminder.getVibrationIntensity1();
        // The last field is written at cursor + 1 without moving the cursor, which lands on the
        // final slot. With a 4-byte text, the record is 14 bytes and this byte goes at index 13.
        byteArray[cursor + 1] = (byte) eventReminder.getVibrationIntensity2();
        byteArrays.add(byteArray);
        int count = byteArrays.size();
        int bytesLength = 0;
        Iterator iterator = byteArrays.iterator();
        do {
            if (!iterator.hasNext())
                break;
            byteArray = (byte[]) iterator.next();
            bytesLength += byteArray.length;
        } while (true);
        // Two header bytes, the command and the record count, come before the concatenated
        // records.
        byte data[] = new byte[2 + bytesLength];
        data[0] = (byte) cmd;
        data[1] = (byte) count;
        bytesLength = 2;
        for (Iterator iterator1 = byteArrays.iterator(); iterator1.hasNext(); ) {
            byteArray = (byte[]) iterator1.next();
            System.arraycopy(byteArray, 0, data, bytesLength, byteArray.length);
            bytesLength += byteArray.length;
        }
        return data;
    }

    // The two limits are ordered by value, not by which getter returned them: byte 5 takes the
    // larger and byte 6 the smaller, so inputs of 160 and 100 in either order give 160 then 100.
    // Bytes 1 to 4 stay zero, and byte 7 is the enable flag.
    public static byte[] buildHeartRateAlert(PedometerHeartRateAlert heartRateAlert) {
        if (heartRateAlert == null)
            return null;
        int cmd = PacketProfile.PUSH_HEART_RATE_ALERT.getCommndValue();
        byte data[] = new byte[8];
        int upLine = heartRateAlert.getMinHeartRate();
        int downLine = heartRateAlert.getMaxHeartRate();
        data[0] = (byte) cmd;
        data[5] = (byte) (upLine > downLine ? upLine : downLine);
        data[6] = (byte) (upLine < downLine ? upLine : downLine);
        data[7] = (byte) (heartRateAlert.isEnable() ? 1 : 0);
        return data;
    }

    // Nine bytes: command, two zero bytes, speed as two bytes at 3 and 4, then distance as four
    // bytes at 5 to 8.
    public static byte[] buildSportsInfo(PedometerSportsInfo sportsInfo) {
        if (sportsInfo == null)
            return null;
        int cmd = PacketProfile.PUSH_SPORTS_INFO.getCommndValue();
        byte data[] = new byte[9];
        data[0] = (byte) cmd;
        byte letter[] = new byte[2];
        System.arraycopy(letter, 0, data, 1, letter.length);
        int cursor = 1 + letter.length;
        byte speedBytes[] = ByteFormatter.intToShortBytes(sportsInfo.getSpeed());
        System.arraycopy(speedBytes, 0, data, cursor, speedBytes.length);
        cursor += speedBytes.length;
        byte distanceBytes[] = ByteFormatter.intToBytes(sportsInfo.getDistance());
        System.arraycopy(distanceBytes, 0, data, cursor, distanceBytes.length);
        return data;
    }

    // Six bytes: command, the constant 1 as a four-byte int at 1 to 4, and the pool length's low
    // byte at 5, so a length over 255 wraps.
    public static byte[] buildSwimmingInfo(PedometerSwimmingInfo swimmingInfo) {
        if (swimmingInfo == null)
            return null;
        int cmd = PacketProfile.PUSH_SWIMMING_INFO.getCommndValue();
        byte data[] = new byte[6];
        data[0] = (byte) cmd;
        byte poolLengthBytes[] = ByteFormatter.intToBytes(1);
        System.arraycopy(poolLengthBytes, 0, data, 1, poolLengthBytes.length);
        data[1 + poolLengthBytes.length] = (byte) (swimmingInfo.getPoolLength() & 0xff);
        return data;
    }

    // Fifteen bytes: command, clear-data flag, weight and height as four-byte floats from hex
    // text, target state, and the weekly target as four bytes. Weight is clamped to 5..300 and
    // height to 0.5..3 before encoding, so a height of 175 is sent as 3. A weight or height of
    // zero or less is sent as a fixed four-byte value instead. buildDeviceInfoCommand repeats this
    // encoding at different offsets.
    public static byte[] buildUserInfo(PedometerUserInfo userInfo) {
        byte[] commData = null;
        if (userInfo != null) {
            int cmd = PacketProfile.PUSH_USER_INFO_TO_PEDOMETER.getCommndValue();
            byte data[] = new byte[15];
            data[0] = (byte) cmd;
            data[1] = (byte) 0;
            if (userInfo.isClearData()) {
                data[1] = (byte) 1;
            }
            if (userInfo.getWeight() > 0) {
                float weight = userInfo.getWeight();
                if (weight > 300F) weight = 300F;
                if (weight < 5F) weight = 5F;
                byte[] weightBytes = ByteFormatter.hexStringToBytes(ByteFormatter.floatToHex(weight));
                data[2] = weightBytes[0];
                data[3] = weightBytes[1];
                data[4] = weightBytes[2];
                data[5] = weightBytes[3];
            } else {
                data[2] = (byte) 0xff;
                data[3] = (byte) 0x00;
                data[4] = (byte) 0x02;
                data[5] = (byte) 0x58;
            }
            if (userInfo.getHeight() > 0) {
                float height = userInfo.getHeight();
                if (height > 3F) height = 3F;
                if (height < 0.5) height = 0.5F;
                byte[] heightBytes = ByteFormatter.hexStringToBytes(ByteFormatter.floatToHex(height));
                data[6] = heightBytes[0];
                data[7] = heightBytes[1];
                data[8] = heightBytes[2];
                data[9] = heightBytes[3];
            } else {
                data[6] = (byte) 0xfe;
                data[7] = (byte) 0x00;
                data[8] = (byte) 0x00;
                data[9] = (byte) 0xaf;
            }

            // A null target state is sent as 0, and none of the branches below match it, so the
            // target bytes stay zero.
            PedometerTargetState targetState = userInfo.getTargetState();
            data[10] = (byte) (targetState == null ? 0 : targetState.getValue());
            String targetValue = "";
            byte[] dataSend = new byte[4];
            // Steps are a whole count sent as eight hex digits. Calories, distance and exercise
            // amount are sent as float bit patterns. Any other state leaves targetValue empty, so
            // dataSend keeps its four zero bytes.
            if (userInfo.getTargetState() == PedometerTargetState.STEP) {//步数
                targetValue = ByteFormatter.padHexString(Long.toHexString(userInfo.getWeekTargetSteps()), 8);
            } else if (userInfo.getTargetState() == PedometerTargetState.CALORIES_KAL) {//卡路里
                float kaa = userInfo.getWeekTargetCalories();
                targetValue = ByteFormatter.floatToHex(kaa);
            } else if (userInfo.getTargetState() == PedometerTargetState.DISTANCE_M) {//距离
                float km = userInfo.getWeekTargetDistance();
                targetValue = ByteFormatter.floatToHex(km);
            } else if (userInfo.getTargetState() == PedometerTargetState.EXERCISE_AMOUNT) {
                float min = userInfo.getWeekTargetExerciseAmount();
                targetValue = ByteFormatter.floatToHex(min);
            }
            // Bytes 11 to 14 are read from dataSend, so the hex text must decode to at least four
            // bytes.
            if (targetValue != null && targetValue.length() > 1) {
                dataSend = ByteFormatter.hexStringToBytes(targetValue);
            }

            data[11] = dataSend[0];
            data[12] = dataSend[1];
            data[13] = dataSend[2];
            data[14] = dataSend[3];
            commData = data;
            return commData;
        } else {
            return null;
        }
    }


    // Each forecast takes five bytes: weather state, two temperatures and a two-byte AQI. They
    // follow a six-byte header of command, four-byte update time and count, so two forecasts give
    // 6 + 2 × 5 = 16 bytes. Temperatures and the count are cut to one byte, so a negative
    // temperature goes out as its two's complement.
    public static byte[] buildWeather(PedometerWeather weatherInfo) {
        if (DeviceAddressUtils.isEmpty(weatherInfo) || DeviceAddressUtils.isEmpty((Object) weatherInfo.getWeatherFutures())) {
            return null;
        }
        int cmd = PacketProfile.PUSH_WEATHER.getCommndValue();
        List futures = weatherInfo.getWeatherFutures();
        byte data[];
        if (futures.size() > 0) {
            data = new byte[6 + futures.size() * 5];
            data[0] = (byte) cmd;
            byte updateTimeBytes[] = ByteFormatter.intToBytes(weatherInfo.getUpdateTime());
            System.arraycopy(updateTimeBytes, 0, data, 1, updateTimeBytes.length);
            int cursor = 1 + updateTimeBytes.length;
            data[cursor] = (byte) futures.size();
            // cursor always points at the last byte written, starting on the count byte at 5, so
            // each field goes at ++cursor; the first forecast fills 6 to 10 and the second 11 to
            // 15.
            for (int i = 0; i < futures.size(); i++) {
                PedometerWeatherFuture future = (PedometerWeatherFuture) futures.get(i);
                data[++cursor] = (byte) future.getWeatherState().getCommand();
                data[++cursor] = (byte) future.getTemperature1();
                data[++cursor] = (byte) future.getTemperature2();
                byte aqiBytes[] = ByteFormatter.shortToBytes((short) future.getAqi());
                System.arraycopy(aqiBytes, 0, data, ++cursor, aqiBytes.length);
                // leave the cursor on the last written byte, as each field above is written at ++cursor
                cursor += aqiBytes.length - 1;
            }
        } else {
            // If the list has no entries yet passed the check above, only the command byte is
            // sent.
            data = new byte[1];
            data[0] = (byte) cmd;
        }
        return data;
    }

    // Ten bytes: command, request type, a status byte, then seven zero bytes. For request type 1
    // the status is the phone GPS status, with null treated as Unavailable; for every other
    // request type it is 1.
    public static byte[] buildSportsNotify(SportNotify notify, PhoneGpsStatus gpsStatus) {
        if (notify == null) {
            return null;
        } else {
            byte data[] = new byte[10];
            data[0] = (byte) PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue();
            data[1] = (byte) notify.getRequestType();
            if (notify.getRequestType() == 1) {
                if (gpsStatus == null) {
                    data[2] = (byte) PhoneGpsStatus.Unavailable.getGpsStatus();
                } else {
                    data[2] = (byte) gpsStatus.getGpsStatus();
                }
                for (int i = 0; i < 7; i++) {
                    data[3 + i] = 0;
                }
            } else {
                data[2] = 1;
                for (int i = 0; i < 7; i++) {
                    data[3 + i] = 0;
                }
            }
            return data;
        }
    }


    // Starts with the two-byte command and an option byte whose bits say which fields follow: MTU
    // 0x01, slave latency 0x02, supervisory timeout 0x04, UTC 0x08, time zone 0x10, timestamp
    // 0x20. Fields are appended in the same order as these bits, so the receiver can walk them.
    // For example, MTU 185 plus UTC gives option 0x09, then 0xB9, then four UTC bytes.
    public static byte[] buildWeightInitCommand(WeightInitForA6 weightInit) {
        int deviceCmd = PacketProfile.DEVICE_A6_RESPONSE_INIT.getCommndValue();
        String devResponseInit = ByteFormatter.bytesToHex(ByteFormatter.shortToBytes((short) deviceCmd));
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(devResponseInit);
        int byteOptions = 0;
        if (weightInit.isMtu()) {
            byteOptions |= (0x01);
        }
        if (weightInit.isSlaveLatency()) {
            byteOptions |= (0x02);
        }
        if (weightInit.isSupervisoryTimeOut()) {
            byteOptions |= (0x04);
        }

        if (weightInit.isSettingUtc()) {
            byteOptions |= (0x08);
        }

        if (weightInit.isSettingTimeZone()) {
            byteOptions |= (0x10);
        }
        if (weightInit.isSettingTimeStamp()) {
            byteOptions |= (0x20);
        }

        // Integer.toHexString drops leading zeros, so the option byte is padded back to two hex
        // digits; each one-byte field below is padded the same way.
        String deviceOption = Integer.toHexString(byteOptions & 0xFF);
        sBuffer.append(ByteFormatter.formatLength(deviceOption, 2));
        if (weightInit.isMtu()) {
            String mtuHex = Integer.toHexString(weightInit.getMtu());
            sBuffer.append(ByteFormatter.formatLength(mtuHex, 2));
        }
        if (weightInit.isSlaveLatency()) {
            String slaveHex = Integer.toHexString(weightInit.getSlaveLatency());
            sBuffer.append(ByteFormatter.formatLength(slaveHex, 2));
        }
        if (weightInit.isSupervisoryTimeOut()) {
            String supervisoryHex = Integer.toHexString(weightInit.getSupervisoryTimeOut());
            sBuffer.append(ByteFormatter.formatLength(supervisoryHex, 2));
        }

        // UTC goes out as the bytes from intToBytes rather than as padded hex text, so it keeps
        // its full width.
        if (weightInit.isSettingUtc()) {
            byte[] utcHex = ByteFormatter.intToBytes(weightInit.getUtc());
            sBuffer.append(ByteFormatter.bytesToHex(utcHex));
        }

        if (weightInit.isSettingTimeZone()) {
            String timeZoneHex = Integer.toHexString(weightInit.getTimeZone());
            sBuffer.append(ByteFormatter.formatLength(timeZoneHex, 2));
        }

        // Seven-byte timestamp: two-byte year, then month, day, hour, minute and second, each cut
        // to one byte.
        if (weightInit.isSettingTimeStamp()) {
            byte[] dateHex = new byte[7];
            byte[] yearHex = ByteFormatter.shortToBytes((short) weightInit.getYear());
            System.arraycopy(yearHex, 0, dateHex, 0, yearHex.length);
            dateHex[0 + yearHex.length] = (byte) (weightInit.getMonth() & 0xFF);
            dateHex[1 + yearHex.length] = (byte) (weightInit.getDay() & 0xFF);
            dateHex[2 + yearHex.length] = (byte) (weightInit.getHour() & 0xFF);
            dateHex[3 + yearHex.length] = (byte) (weightInit.getMin() & 0xFF);
            dateHex[4 + yearHex.length] = (byte) (weightInit.getSecond() & 0xFF);
            sBuffer.append(ByteFormatter.bytesToHex(dateHex));
        }
        return ByteFormatter.hexCharsToBytes(sBuffer.toString().toCharArray());
    }

    // Six bytes: two-byte command, user number, a constant 1, and the target times 100 as a
    // two-byte value, so 65.5 becomes 6550, or 0x1996. The int cast truncates, and a product above
    // 32767 wraps when cast to short.
    public static byte[] buildWeightTarget(WeightScaleTarget scaleTarget) {
        int deviceCmd = PacketProfile.PUSH_TARGET_TO_WEIGHT_FOR_A6.getCommndValue();
        byte data[] = new byte[6];
        byte cmd[] = ByteFormatter.shortToBytes((short) deviceCmd);
        byte userNumber = (byte) (scaleTarget.getUserNumber() & 0xff);
        byte[] pBytes = ByteFormatter.shortToBytes((short) ((int) (scaleTarget.getTarget() * 100)));
        System.arraycopy(cmd, 0, data, 0, cmd.length);
        data[0 + cmd.length] = userNumber;
        data[1 + cmd.length] = 1;
        System.arraycopy(pBytes, 0, data, 2 + cmd.length, pBytes.length);
        return data;
    }


    // A null argument is replaced by a default WeightScaleTime, so null input does not fail. The
    // length starts at 3 for the two command bytes and the flag byte, then grows with each
    // requested field: UTC adds 4 and sets bit 0, time zone adds 1 and sets bit 1, timestamp adds
    // 7 and sets bit 2. With all three, the packet is 15 bytes and the flag is 0x07.
    public static byte[] buildWeightTime(WeightScaleTime scaleTime) {
        if (scaleTime == null) scaleTime = new WeightScaleTime();
        int deviceCmd = PacketProfile.PUSH_TIME_TO_WEIGHT_FOR_A6.getCommndValue();
        int contentLength = 3;
        //时间处理
        byte[] cmd = ByteFormatter.shortToBytes((short) deviceCmd);
        Byte flag = 0;
        byte utcBytes[] = null;
        if (scaleTime.isSettingUtc()) {
            flag = (byte) (flag | (byte) (1 << 0));
            utcBytes = ByteFormatter.intToBytes(scaleTime.getUtc());
            contentLength += utcBytes.length;
        }

        // timezoneByte stays null when no time zone is requested; that is how the assembly step
        // below knows to skip it.
        Byte timezoneByte = null;
        if (scaleTime.isSettingTimeZone()) {
            flag = (byte) (flag | (byte) (1 << 1));
            timezoneByte = (byte) (scaleTime.getTimeZone() & 0xFF);
            contentLength += 1;
        }

        byte[] dateByte = null;
        if (scaleTime.isSettingTimeStamp()) {
            flag = (byte) (flag | (byte) (1 << 2));
            dateByte = new byte[7];
            byte[] yearHex = ByteFormatter.shortToBytes((short) scaleTime.getYear());
            System.arraycopy(yearHex, 0, dateByte, 0, yearHex.length);
            dateByte[0 + yearHex.length] = (byte) (scaleTime.getMonth() & 0xFF);
            dateByte[1 + yearHex.length] = (byte) (scaleTime.getDay() & 0xFF);
            dateByte[2 + yearHex.length] = (byte) (scaleTime.getHour() & 0xFF);
            dateByte[3 + yearHex.length] = (byte) (scaleTime.getMin() & 0xFF);
            dateByte[4 + yearHex.length] = (byte) (scaleTime.getSecond() & 0xFF);
            contentLength += 7;
        }
        // Fields are copied in flag-bit order after the command and flag, which matches the length
        // counted above.
        int cursor = 0;
        byte data[] = new byte[contentLength];
        System.arraycopy(cmd, 0, data, cursor, cmd.length);
        cursor += cmd.length;
        data[cursor++] = flag;
        if (utcBytes != null) {
            System.arraycopy(utcBytes, 0, data, cursor, utcBytes.length);
            cursor += utcBytes.length;
        }

        if (timezoneByte != null) {
            data[cursor++] = timezoneByte;
        }
        if (dateByte != null) {
            System.arraycopy(dateByte, 0, data, cursor, dateByte.length);
            cursor += dateByte.length;
        }
        return data;
    }


    // Eleven bytes: two-byte command, user number, sex code, age, height times 100 as two bytes,
    // athlete flag, activity level, and weight times 100 as two bytes. A height of 1.75 gives 175,
    // or 0x00AF. A null argument becomes a default WeightUserInfo, and the sex must not be null.
    public static byte[] buildWeightUserInfo(WeightUserInfo userInfo) {
        if (userInfo == null) userInfo = new WeightUserInfo();
        int deviceCmd = PacketProfile.PUSH_USER_INFO_TO_WEIGHT_FOR_A6.getCommndValue();
        byte data[] = new byte[11];
        byte cmd[] = ByteFormatter.shortToBytes((short) deviceCmd);
        int cursor = 0;
        System.arraycopy(cmd, 0, data, 0, cmd.length);
        // Inside the index expression, cursor jumps to 2, the byte after the command. Each later
        // ++cursor moves one slot: sex at 3, age at 4, height at 5 and 6, athlete at 7, level at
        // 8, weight at 9 and 10.
        data[cursor += cmd.length] = (byte) (userInfo.getProductUserNumber() & 0xFF);
        data[++cursor] = (byte) userInfo.getSex().getCommand();
        data[++cursor] = (byte) (userInfo.getAge());
        byte[] heightHex = ByteFormatter.shortToBytes((short) ((int) (userInfo.getHeight() * 100)));
        System.arraycopy(heightHex, 0, data, ++cursor, heightHex.length);

        cursor += heightHex.length;
        data[cursor] = (byte) (userInfo.isAthlete() ? 1 : 0);
        data[++cursor] = (byte) ((userInfo.getAthleteActivityLevel()));
        byte[] weightHex = ByteFormatter.shortToBytes((short) ((int) (userInfo.getWeight() * 100)));
        // A weight of zero or less is sent as 0xFFFF instead of a scaled value.
        if (userInfo.getWeight() <= 0) {
            weightHex = new byte[]{(byte) 0xff, (byte) 0xff};
        }
        System.arraycopy(weightHex, 0, data, ++cursor, weightHex.length);
        cursor += weightHex.length;
        return data;
    }


    // Two command bytes followed by the state code, built as hex text. The code's decimal digits
    // are used as hex digits, so a code of 10 would go out as 0x10.
    public static byte[] buildUserStateCommand(BindUserState bindUserState) {
        int bindUserCmd = PacketProfile.DEVICE_A6_UNBIND_NOTICE.getCommndValue();
        String bindUserotice = ByteFormatter.bytesToHex(ByteFormatter.shortToBytes((short) bindUserCmd));
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(bindUserotice);
        sBuffer.append(ByteFormatter.formatLength("" + bindUserState.getCommand(), 2));
        byte[] sendBytes = ByteFormatter.hexCharsToBytes(sBuffer.toString().toCharArray());
        return sendBytes;
    }


    // Two bytes: the query command and a selector from 1 to 6 for the listed config types. Any
    // other type, including null, leaves the selector at 0.
    public static byte[] buildConfigQuery(DeviceConfigInfoType configInfoType) {
        byte data[] = new byte[2];
        data[0] = (byte) PacketProfile.QUERY_DEVICE_CONFIG_INFO.getCommndValue();
        if (DeviceConfigInfoType.A5_PEDOMETER_USER_INFO == configInfoType)
            data[1] = 1;
        else if (DeviceConfigInfoType.A5_PEDOMETER_ALARM_CLOCK == configInfoType)
            data[1] = 2;
        else if (DeviceConfigInfoType.PEDOMETER_INCOMING_CALL_MESSAGE == configInfoType)
            data[1] = 3;
        else if (DeviceConfigInfoType.A5_HEART_RATE_DETECTION == configInfoType)
            data[1] = 4;
        else if (DeviceConfigInfoType.A5_PEDOMETER_SEDENTARY == configInfoType)
            data[1] = 5;
        else if (DeviceConfigInfoType.A5_PEDOMETER_ANTI_LOST == configInfoType)
            data[1] = 6;
        return data;
    }


    // Command, the language code in the platform default charset with a trailing NUL, then four
    // zero bytes, so a two-letter code gives 1 + 3 + 4 = 8 bytes.
    public static byte[] buildLanguageCommand(DeviceLanguage language) {
        if (language == null)
            return null;
        int cmd = PacketProfile.PUSH_LANGUAGE.getCommndValue();
        byte contentBytes[] = (language.getLanguageCode() + "\000").getBytes();
        byte data[] = new byte[5 + contentBytes.length];
        data[0] = (byte) cmd;
        System.arraycopy(contentBytes, 0, data, 1, contentBytes.length);
        byte tmpArray[] = new byte[4];
        System.arraycopy(tmpArray, 0, data, 1 + contentBytes.length, tmpArray.length);
        return data;
    }


    // Two-byte packet of command and code; the heart detection, time format, length unit, screen
    // mode and wearing style builders have the same shape and also return null for a null
    // argument.
    public static byte[] buildDialStyleCommand(DialPeaceStyle dialPeaceStyle) {
        if (dialPeaceStyle == null)
            return null;
        int cmd = PacketProfile.PUSH_CLOCK_DIA_STYLE.getCommndValue();
        return new byte[]{(byte) cmd, (byte) dialPeaceStyle.getCommand()};
    }


    public static byte[] buildHeartRateDetectionCommand(HeartRateDetectionMode heartDetectionMode) {
        if (heartDetectionMode == null)
            return null;
        int cmd = PacketProfile.PUSH_HEART_DETECTION.getCommndValue();
        return new byte[]{(byte) cmd, (byte) heartDetectionMode.getCommand()};
    }


    public static byte[] buildTimeFormatCommand(HourSystem hourSystem) {
        if (hourSystem == null)
            return null;
        int cmd = PacketProfile.PUSH_TIME_FORMAT.getCommndValue();
        return new byte[]{(byte) cmd, (byte) hourSystem.getCommand()};
    }


    public static byte[] buildLengthUnitCommand(LengthUnit lengthUnit) {
        if (lengthUnit == null)
            return null;
        int cmd = PacketProfile.PUSH_UNIT.getCommndValue();
        return new byte[]{(byte) cmd, (byte) lengthUnit.getCommand()};
    }


    // Two command bytes, user number and confirm state, built as hex text. Both values are
    // inserted as decimal text read as hex digits, so user number 3 and state 1 give 0x03 0x01
    // after the command.
    public static byte[] buildPairedConfirmCommand(PairedConfirmState confirmState, int userNumber) {
        int bindUserCmd = PacketProfile.DEVICE_A6_BIND_NOTICE.getCommndValue();
        String bindUserotice = ByteFormatter.bytesToHex(ByteFormatter.shortToBytes((short) bindUserCmd));
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(bindUserotice);
        sBuffer.append(ByteFormatter.formatLength("" + userNumber, 2));
        sBuffer.append(ByteFormatter.formatLength("" + confirmState.getCommand(), 2));
        byte[] sendBytes = ByteFormatter.hexCharsToBytes(sBuffer.toString().toCharArray());
        return sendBytes;
    }


    public static byte[] buildScreenModeCommand(PedometerScreenMode mode) {
        if (mode == null)
            return null;
        int cmd = PacketProfile.PUSH_SCREEN_MODE.getCommndValue();
        return new byte[]{(byte) cmd, (byte) mode.getCommand()};
    }


    public static byte[] buildWearingStyleCommand(PedometerWearingStyles wearingStyle) {
        if (wearingStyle == null)
            return null;
        int cmd = PacketProfile.PUSH_WEARING_WAY.getCommndValue();
        return new byte[]{(byte) cmd, (byte) wearingStyle.getCommand()};
    }

    // Three bytes: the two-byte command and the unit code; unitType must not be null.
    public static byte[] buildWeightUnitCommand(UnitType unitType) {
        int deviceCmd = PacketProfile.PUSH_UNIT_TO_WEIGHT_FOR_A6.getCommndValue();
        byte data[] = new byte[3];
        byte cmd[] = ByteFormatter.shortToBytes((short) deviceCmd);
        byte unitCmd = (byte) unitType.getCommand();
        System.arraycopy(cmd, 0, data, 0, cmd.length);
        data[0 + cmd.length] = unitCmd;
        return data;
    }

    // The ID is hex text, and its first four decoded bytes follow the broadcast-ID code, so it
    // needs at least eight hex digits. For example, "A1B2C3D4" gives 33, 0xA1, 0xB2, 0xC3, 0xD4.
    // Null or empty text returns null.
    public static byte[] buildDeviceIdCommand(String deviceId) {
        if (deviceId != null && deviceId.length() > 0) {
            byte deviceIdData[] = new byte[5];
            deviceIdData[0] = DOWNLOAD_INFORMATION_BROADCAST_ID_COMMAND;
            byte deviceIdByte[] = ByteFormatter.hexStringToBytes(deviceId);
            deviceIdData[1] = deviceIdByte[0];
            deviceIdData[2] = deviceIdByte[1];
            deviceIdData[3] = deviceIdByte[2];
            deviceIdData[4] = deviceIdByte[3];
            return deviceIdData;
        }
        return null;
    }


    // Two-byte command, every byte decoded from the hex ID, then the register state. The length
    // follows the ID, so a six-byte ID makes a nine-byte packet.
    public static byte[] buildRegisterCommand(String registerDeviceId, DeviceRegisterState registerState) {
        byte deviceIdCmd[] = ByteFormatter.shortToBytes((short) PacketProfile.DEVICE_REGISTE_DEVIEC_ID.getCommndValue());
        byte deviceIdBytes[] = ByteFormatter.hexStringToBytes(registerDeviceId);
        byte data[] = new byte[deviceIdCmd.length + deviceIdBytes.length + 1];
        int i = 0;
        System.arraycopy(deviceIdCmd, 0, data, 0, deviceIdCmd.length);
        i += deviceIdCmd.length;
        System.arraycopy(deviceIdBytes, 0, data, i, deviceIdBytes.length);
        i += deviceIdBytes.length;
        data[i] = (byte) registerState.getCommand();
        return data;
    }


    // Hex text made of pkHeader, the current time bytes, a one-byte zone and the platform code
    // "02", all converted to bytes in one step, so pkHeader must itself be hex text.
    // androidVersion only chooses the branch by its length and is then reused as scratch; its own
    // text is never sent.
    public static byte[] buildTimeSyncCommand(String pkHeader, String androidVersion) {
        String zone = null, phonePlatform = DEFAULT_PHONE_PLATFORM;
        // For text longer than two characters, the zone comes from DeviceUtils.formatTimeZone,
        // with "50" used when that returns nothing.
        if (androidVersion != null && androidVersion.length() > 2) {
            zone = DeviceUtils.formatTimeZone(DeviceAddressUtils.getTimeZone());
            if (zone == null || zone.length() == 0)
                zone = "50";
        } else {
            // Otherwise the offset in whole hours becomes two hex digits, and half-hour zones
            // truncate. +8 hours gives "08". −5 hours formats as "FFFFFFFB" and is cut to its last
            // two characters, "FB", which is its two's complement byte.
            int scale = 3600000;
            long offset = Long.parseLong(Integer.toHexString(DeviceAddressUtils.getTimeZoneOffset() / scale), 16);
            androidVersion = String.format("%02X", offset);
            if (androidVersion != null && androidVersion.length() > 2)
                androidVersion = androidVersion.substring(androidVersion.length() - 2, androidVersion.length());
            zone = androidVersion;
        }
        String index = ByteFormatter.bytesToHex(DeviceUtils.getCurrentTimeBytes());
        String data = pkHeader + index + zone + phonePlatform;
        byte pkBytes[] = ByteFormatter.hexCharsToBytes(data.toCharArray());
        return pkBytes;
    }


    // Command, an inverted verify flag (true sends 0, false sends 1), then the random text in the
    // default charset; pairRandom must not be null.
    public static byte[] buildPairingRandomCommand(String pairRandom, boolean verify) {
        int cmd = PacketProfile.PEDOMETER_PAIRING_RANDOM.getCommndValue();
        byte pairBytes[] = pairRandom.getBytes();
        byte data[] = new byte[2 + pairBytes.length];
        data[0] = (byte) cmd;
        data[1] = (byte) (verify ? 0 : 1);
        System.arraycopy(pairBytes, 0, data, 2, pairBytes.length);
        return data;
    }


    // Frames the first four bytes of computeKeyBytes behind a leading 32. If computeKeyBytes
    // returns null, the packet is null.
    public static byte[] buildKeyCommand(String deviceId, byte typeBytes[]) {
        byte keyBytes[] = ByteFormatter.computeKeyBytes(deviceId, typeBytes);
        if (keyBytes == null) {
            return null;
        } else {
            byte data[] = new byte[5];
            data[0] = 32;
            data[1] = keyBytes[0];
            data[2] = keyBytes[1];
            data[3] = keyBytes[2];
            data[4] = keyBytes[3];
            return data;
        }
    }


    // Command, page count, then one code byte per page in list order. An empty list gives just the
    // two header bytes, and null gives null.
    public static byte[] buildCustomPageCommand(List pagers) {
        if (pagers == null)
            return null;
        int length = pagers.size();
        byte data[] = new byte[2 + length];
        byte cmd = (byte) PacketProfile.PUSH_PAGE_CUSTOM.getCommndValue();
        byte size = (byte) length;
        byte pagerBytes[] = new byte[length];
        for (int i = 0; i < length; i++) {
            PedometerPage pager = (PedometerPage) pagers.get(i);
            pagerBytes[i] = (byte) pager.getCommand();
        }
        data[0] = cmd;
        data[1] = size;
        System.arraycopy(pagerBytes, 0, data, 2, length);
        return data;
    }


    // Ten bytes: command, a constant 1, the signal flag, then seven zero bytes from allocation.
    public static byte[] buildGpsStateCommand(boolean signal) {
        int cmd = PacketProfile.PUSH_GPS_STATE.getCommndValue();
        byte data[] = new byte[10];
        data[0] = (byte) cmd;
        data[1] = 1;
        data[2] = (byte) (signal ? 1 : 0);
        return data;
    }


    // Assembled as hex text: command, verify flag ("00" when true, "01" when false), current time
    // bytes, zone, platform "02", then weight and height as float hex. Weight is clamped to 5..300
    // and height to 0.5..3, and the zone falls back to "50" just as in buildTimeSyncCommand.
    public static byte[] buildPairingConfirmCommand(boolean verify, float weight, float height) {
        int cmd = PacketProfile.PEDOMETER_PAIRING_CONFIRM.getCommndValue();
        String zone = DeviceUtils.formatTimeZone(DeviceAddressUtils.getTimeZone());
        if (zone == null || zone.length() == 0)
            zone = "50";
        byte[] macBytes = DeviceUtils.getCurrentTimeBytes();
        String index = ByteFormatter.bytesToHex(macBytes);
        String platformCode = DEFAULT_PHONE_PLATFORM;

        if (weight > 300F) weight = 300F;
        if (weight < 5F) weight = 5F;
        String weightValue = ByteFormatter.floatToHex(weight);

        if (height > 3) height = 3;
        if (height < 0.5) height = (float) 0.5;
        String heightValue = ByteFormatter.floatToHex(height);

        StringBuffer sb = new StringBuffer();
        sb.append(Integer.toHexString(cmd));
        sb.append(verify ? "00" : "01");
        sb.append(index);
        sb.append(zone);
        sb.append(platformCode);
        sb.append(weightValue);
        sb.append(heightValue);

        byte[] datas = ByteFormatter.hexCharsToBytes(sb.toString().toCharArray());

        return datas;
    }


    // Off sends only the command and 0. On sends the command, 1, and the heart rate as a
    // big-endian int, so 150 becomes 00 00 00 96.
    public static byte[] buildEncourageInfoCommand(boolean encourage, int heartRate) {
        int commndValue = PacketProfile.PUSH_MOMBO_PLUS_ENCOURAGE_INFO.getCommndValue();
        byte[] data = null;
        if (encourage == false) {//不鼓励
            data = new byte[1 + 1];
            data[0] = (byte) commndValue;
            data[1] = 0;
        } else {//鼓励
            data = new byte[1 + 5];
            data[0] = (byte) commndValue;
            data[1] = 1;
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.BIG_ENDIAN);
            buffer.asIntBuffer().put(heartRate);
            byte[] array = buffer.array();
            data[2] = array[0];
            data[3] = array[1];
            data[4] = array[2];
            data[5] = array[3];
        }

        return data;
    }

    // Null info gives null whatever isOpen is. Closed sends command, 1, 0. Open sends eight bytes:
    // command, reminder code, 1, delay, vibration mode, duration capped at 60, and two
    // intensities.
    public static byte[] buildCallReminderCommand(boolean isOpen, PedometerCallReminderInfo info) {
        byte data[] = null;
        if (info == null)
            return null;
        if (isOpen) {
            data = new byte[8];
            data[0] = (byte) PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue();
            data[1] = (byte) (info.getRemindType());
            // Remind type 1 is written unchanged. Every other type goes through
            // MessageType.getMessageType and then mapMessageType, and the resulting reminder
            // code's value is sent.
            if (info.getRemindType() != 1) {
                data[1] = (byte) PacketCodec.mapMessageType(MessageType.getMessageType(info.getRemindType())).getValue();
            }

            data[2] = 1;
            data[3] = (byte) info.getVibrationDelay();
            VibrationMode vibrationMode = info.getVibrationMode();

            // A missing vibration mode falls back to continuous vibration.
            if (vibrationMode == null) {
                vibrationMode = VibrationMode.CONTINUOUS_VIBRATION;
            }

            data[4] = (byte) vibrationMode.getValue();
            data[5] = (byte) (info.getVibrationTime() <= 60 ? info.getVibrationTime() : 60);
            data[6] = (byte) info.getVibrationIntensity1();
            data[7] = (byte) info.getVibrationIntensity2();
        } else {
            data = new byte[3];
            data[0] = (byte) PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue();
            data[1] = 1;
            data[2] = 0;
        }

        return data;
    }

    // Six bytes: command, switch flag, start hour and minute at 2 and 3, end hour and minute at 4
    // and 5, each cut to one byte.
    public static byte[] buildNightModeCommand(boolean openSwitch, PedometerNightMode nightMode) {
        if (nightMode == null)
            return null;
        int cmd = PacketProfile.PUSH_ATNIGHT.getCommndValue();
        byte data[] = new byte[6];
        byte start[] = {
                (byte) nightMode.getStartHour(), (byte) nightMode.getStartMinute()
        };
        byte end[] = {
                (byte) nightMode.getEndHour(), (byte) nightMode.getEndMinute()
        };
        data[0] = (byte) cmd;
        data[1] = (byte) (openSwitch ? 1 : 0);
        System.arraycopy(start, 0, data, 2, start.length);
        System.arraycopy(end, 0, data, 4, end.length);
        return data;
    }


    // When enabled, sends the reminder code with a fixed set of vibration settings instead of user
    // values, eight bytes in all. When disabled, sends only command, code and 0. messageRemindCmd
    // must not be null.
    public static byte[] buildMessageRemindCommand(boolean remind, MessageRemindCmd messageRemindCmd) {
        if (remind)
            return (new byte[]{
                    (byte) PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue(), (byte) messageRemindCmd.getValue(), 1, 3, (byte) VibrationMode.INTERMITTENT_VIBRATION2.getValue(),
                    8, 6, 9
            });
        else
            return (new byte[]{
                    (byte) PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER.getCommndValue(), (byte) messageRemindCmd.getValue(), 0
            });
    }


    // The whole packet is built as hex text: two-byte command, "01" for waterType or "02"
    // otherwise, serviceUUID as given, the length as decimal digits read as hex, and a trailing
    // "02". serviceUUID must therefore be hex text.
    public static byte[] buildAuthCommand(boolean waterType, String serviceUUID, int length) {
        int cmd = PacketProfile.DEVICE_A6_AUTH.getCommndValue();
        byte data[] = ByteFormatter.hexStringToBytes(ByteFormatter.bytesToHex(ByteFormatter.shortToBytes((short) cmd)) + (waterType ? "01" : "02") + serviceUUID + ByteFormatter.formatLength("" + length, 2) + "02");
        return data;
    }


    // Six bytes. disable true sends 1 and four zero time bytes, ignoring both times; false sends 0
    // followed by the start and end hour and minute parsed from the strings.
    public static byte[] buildHeartRateDetectCommand(boolean disable, String detectStartTime, String detectEndTime) {
        int cmd = PacketProfile.PUSH_HEART_RATE_DETECTION_PEDOMETER.getCommndValue();
        byte data[] = new byte[6];
        data[0] = (byte) cmd;
        if (disable) {
            data[1] = 1;
            data[2] = 0;
            data[3] = 0;
            data[4] = 0;
            data[5] = 0;
        } else {
            data[1] = 0;
            data[2] = (byte) parseHour(detectStartTime);
            data[3] = (byte) parseMinute(detectStartTime);
            data[4] = (byte) parseHour(detectEndTime);
            data[5] = (byte) parseMinute(detectEndTime);
        }
        return data;
    }


    // When switched off, returns command, 1, 0 without reading the list. When switched on, a null
    // or empty list gives null. Otherwise the header is command, 1, 1 and the list size, followed
    // by nine-byte entries for at most six clocks. The buffer is sized for every clock in the
    // list, so space past the sixth entry stays zero while the count byte still reports the full
    // size.
    public static byte[] buildAlarmClockCommand(boolean openSwitch, List alarmClocks) {
        if (!openSwitch) {
            byte data[] = new byte[3];
            data[0] = (byte) PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER.getCommndValue();
            data[1] = 1;
            data[2] = 0;
            return data;
        }
        if (alarmClocks == null || alarmClocks.size() <= 0)
            return null;
        int cmd = PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER.getCommndValue();
        int count = alarmClocks.size();
        byte data[] = new byte[4 + 9 * count];
        data[0] = (byte) cmd;
        data[1] = 1;
        data[2] = 1;
        data[3] = (byte) count;
        int max = 6;
        if (alarmClocks.size() < 6)
            max = alarmClocks.size();
        // write offsets advance with both the cursor and the entry index
        int cursor = 4;
        // Each entry holds index, enable, hour, minute, weekday mask, vibration mode, duration
        // capped at 60 and two intensities. The cursor advances eight times per entry, not nine,
        // and adding i supplies the missing step: entry 0 fills 4 to 12 and entry 1 fills 13 to
        // 21.
        for (int i = 0; i < max; i++) {
            data[cursor + i] = (byte) i;
            cursor++;
            PedometerAlarmClock alarmClock = (PedometerAlarmClock) alarmClocks.get(i);
            if (alarmClock != null) {
                data[cursor + i] = 0;
                if (alarmClock.isEnableSwitch())
                    data[cursor + i] = 1;
                cursor++;
                data[cursor + i] = (byte) parseHour(alarmClock.getTime());
                cursor++;
                data[cursor + i] = (byte) parseMinute(alarmClock.getTime());
                cursor++;
                data[cursor + i] = encodeWeekDays(alarmClock.getRepeatDay());
                cursor++;
                // A null mode defaults to continuous vibration, as in buildCallReminderCommand.
                VibrationMode vibrationMode = alarmClock.getVibrationMode();
                if (vibrationMode == null)
                    vibrationMode = VibrationMode.CONTINUOUS_VIBRATION;
                data[cursor + i] = (byte) vibrationMode.getValue();
                cursor++;
                data[cursor + i] = (byte) (alarmClock.getVibrationDuration() <= 60 ? alarmClock.getVibrationDuration() : 60);
                cursor++;
                data[cursor + i] = (byte) alarmClock.getVibrationIntensity1();
                cursor++;
                data[cursor + i] = (byte) alarmClock.getVibrationIntensity2();
            } else {
                cursor += 7;
            }
        }

        return data;
    }

    // Handles a call-control request from the device and returns the seven-byte reply. A null
    // request or one shorter than seven bytes gives null and leaves the call alone. Bytes 2 to 4
    // are summed and compared with the checksum field in bytes 5 and 6. Only a matching request
    // whose byte 3 is 1 acts on the call.
    public static byte[] buildPhoneCommandResponse(byte phoneCommand[], Context ctx) {
        if (phoneCommand == null || phoneCommand.length < 7)
            return null;
        MessageLogger.log(null, "receivePhoneCommand-command:" + ByteFormatter.formatBytes(phoneCommand), 1);
        byte respon[] = null;
        byte compareVal = phoneCommand[1];
        {
            int packageSum = ((phoneCommand[5] & 0xFF) << 8) + (phoneCommand[6] & 0xFF);
            int sum = (phoneCommand[2] & 0xFF) + (phoneCommand[3] & 0xFF) + (phoneCommand[4] & 0xFF);
            MessageLogger.log(null, "receivePhoneCommand-commandSum:" + packageSum + "-sum:" + sum, 1);
            respon = new byte[7];
            respon[0] = 1;
            respon[1] = 5;
            // Reply layout: 1, 5, 0xC0, the request's byte 3 echoed, a result flag, 0, and a
            // one-byte sum of reply bytes 2 to 4.
            respon[2] = -64;
            respon[3] = phoneCommand[3];
            if (packageSum == sum) {
                if (phoneCommand[3] == 1) {
                    // A byte 4 of 1 answers the call and reports whether answering succeeded. Any
                    // other value ends the call and always reports 1.
                    if (phoneCommand[4] == 1) {
                        if (CallController.answerCall(ctx))
                            respon[4] = 1;
                        else
                            respon[4] = 0;
                    } else {
                        CallController.endCall(ctx);
                        respon[4] = 1;
                    }
                } else {
                    respon[4] = 0;
                }
            } else {
                respon[4] = 0;
            }
            respon[5] = 0;
            // The reply checksum keeps only the low byte, so a successful answer gives 0xC0 + 1 +
            // 1 = 0xC2.
            respon[6] = (byte) ((respon[2] & 0xFF) + (respon[3] & 0xFF) + (respon[4] & 0xFF));
            MessageLogger.log(null, "receivePhoneCommand-respon:" + ByteFormatter.formatBytes(respon), 1);
        }
        return respon;
    }


    // Two bytes with the second left zero.
    public static byte[] buildVersionCommand() {
        byte data[] = new byte[2];
        data[0] = 0x56;
        return data;
    }


    // address keeps only its low byte.
    public static byte[] buildDeleteCommand(int address) {
        byte data[] = new byte[2];
        data[0] = 0x53;
        data[1] = (byte) address;
        return data;
    }

    // Seven bytes: two-byte command, the user number's low byte, then receiveUserNumber as four
    // bytes at 3 to 6.
    public static byte[] buildClearDataCommand(int userNumber, int receiveUserNumber) {
        int deviceCmd = PacketProfile.PUSH_CLEAR_DATA_TO_WEIGHT_FOR_A6.getCommndValue();
        byte data[] = new byte[7];
        byte cmd[] = ByteFormatter.shortToBytes((short) deviceCmd);
        byte receiveUserNumberBytes[] = ByteFormatter.intToBytes(receiveUserNumber);
        System.arraycopy(cmd, 0, data, 0, cmd.length);
        data[0 + cmd.length] = (byte) userNumber;
        System.arraycopy(receiveUserNumberBytes, 0, data, 1 + cmd.length, receiveUserNumberBytes.length);
        return data;
    }


    // Twenty-eight bytes encoded like buildUserInfo but with the current time bytes at 1 to 4.
    // Weight therefore sits at 5 to 8, height at 9 to 12, target state at 13 and target at 14 to
    // 17. Bytes 18 to 22 are zero except the clear-data flag at 21. Byte 23 is the heart-rate
    // detection flag, and 24 to 27 hold the start and end of the disabled detection window.
    public static byte[] buildDeviceInfoCommand(PedometerUserInfo userInfo) {
        if (userInfo != null) {
            int deviceInfoCommand = PacketProfile.PEDOMETER_DEVIE_INFO.getCommndValue();
            byte[] data = new byte[28];
            data[0] = (byte) deviceInfoCommand;
            // Only the first four bytes from getCurrentTimeBytes are copied.
            byte[] macBytes = DeviceUtils.getCurrentTimeBytes();
            data[1] = macBytes[0];
            data[2] = macBytes[1];
            data[3] = macBytes[2];
            data[4] = macBytes[3];
            if (userInfo.getWeight() > 0) {
                float weight = userInfo.getWeight();
                if (weight > 300F) weight = 300F;
                if (weight < 5F) weight = 5F;
                byte[] weightBytes = ByteFormatter.hexStringToBytes(ByteFormatter.floatToHex(weight));
                data[5] = weightBytes[0];
                data[6] = weightBytes[1];
                data[7] = weightBytes[2];
                data[8] = weightBytes[3];
            } else {
                data[5] = (byte) 0xff;
                data[6] = (byte) 0x00;
                data[7] = (byte) 0x02;
                data[8] = (byte) 0x58;
            }
            if (userInfo.getHeight() > 0) {
                float height = userInfo.getHeight();
                if (height > 3F) height = 3F;
                if (height < 0.5) height = (float) 0.5;
                byte[] heightBytes = ByteFormatter.hexStringToBytes(ByteFormatter.floatToHex(height));
                data[9] = heightBytes[0];
                data[10] = heightBytes[1];
                data[11] = heightBytes[2];
                data[12] = heightBytes[3];
            } else {
                data[9] = (byte) 0xfe;
                data[10] = (byte) 0x00;
                data[11] = (byte) 0x00;
                data[12] = (byte) 0xaf;
            }

            PedometerTargetState targetState = userInfo.getTargetState();
            data[13] = (byte) (targetState == null ? 0 : targetState.getValue());
            String targetValue = "";
            byte[] dataSend = new byte[4];
            if (userInfo.getTargetState() == PedometerTargetState.STEP) {
                targetValue = ByteFormatter.padHexString(Long.toHexString(userInfo.getWeekTargetSteps()), 8);
            } else if (userInfo.getTargetState() == PedometerTargetState.CALORIES_KAL) {
                float kaa = userInfo.getWeekTargetCalories();
                targetValue = ByteFormatter.floatToHex(kaa);
            } else if (userInfo.getTargetState() == PedometerTargetState.DISTANCE_M) {
                float km = userInfo.getWeekTargetDistance();
                targetValue = ByteFormatter.floatToHex(km);
            } else if (userInfo.getTargetState() == PedometerTargetState.EXERCISE_AMOUNT) {
                float min = userInfo.getWeekTargetExerciseAmount();
                targetValue = ByteFormatter.floatToHex(min);
            }
            if (targetValue != null && targetValue.length() > 1) {
                dataSend = ByteFormatter.hexStringToBytes(targetValue);
            }

            data[14] = dataSend[0];
            data[15] = dataSend[1];
            data[16] = dataSend[2];
            data[17] = dataSend[3];

            data[18] = 0;
            data[19] = 0;
            data[20] = 0;
            data[21] = 0;

            if (userInfo.isClearData())
                data[21] = (byte) 1;

            data[22] = 0;
            data[23] = 1;
            if (!userInfo.isEnableHeartRateDetect())
                data[23] = 0;

            // Unset window times parse to 0, so a null start and end send 00:00 to 00:00.
            data[24] = (byte) parseHour(userInfo.getDisableDetectStartTime());
            data[25] = (byte) parseMinute(userInfo.getDisableDetectStartTime());
            data[26] = (byte) parseHour(userInfo.getDisableDetectEndTime());
            data[27] = (byte) parseMinute(userInfo.getDisableDetectEndTime());

            return data;
        } else {
            return null;
        }
    }


    // Always returns the single byte decoded from "03"; deviceId is not read.
    public static byte[] buildFixedCommand(String deviceId) {
        String pakCode = "03";
        byte pkBytes[] = ByteFormatter.hexCharsToBytes(pakCode.toCharArray());
        return pkBytes;
    }


    // Both strings must be hex text, and deviceId comes first, so "A1B2" and "05" give A1 B2 05.
    public static byte[] buildCombinedCommand(String pkCode, String deviceId) {
        byte pkBytes[] = ByteFormatter.hexCharsToBytes((deviceId + pkCode).toCharArray());
        return pkBytes;
    }


    // Command, count, a type code and enable flag per entry, then a closing zero byte, so two
    // entries give 3 + 4 = 7 bytes. A null or empty list gives null.
    public static byte[] buildAutoRecognitionCommand(List recognitions) {
        if (DeviceAddressUtils.isEmpty((Object) recognitions))
            return null;
        int cmd = PacketProfile.PUSH_AUTO_RECOGNITION.getCommndValue();

        int count = recognitions.size();
        byte data[] = new byte[2 * count];
        for (int i = 0; i < recognitions.size(); i++) {
            PedometerAutoRecognition recognition = (PedometerAutoRecognition) recognitions.get(i);
            data[i * 2] = (byte) recognition.getType().getCommand();
            data[i * 2 + 1] = (byte) (recognition.isEnable() ? 1 : 0);
        }

        byte temp[] = new byte[3 + data.length];
        temp[0] = (byte) cmd;
        temp[1] = (byte) count;
        System.arraycopy(data, 0, temp, 2, data.length);
        int index = 2 + data.length;
        temp[index] = 0;

        return temp;
    }


    // Takes the text before the last colon, so "08:30" gives 8. Null or colon-free text gives 0,
    // and a non-numeric hour throws NumberFormatException.
    public static int parseHour(String time) {
        int hour = 0;
        if (time == null || time.lastIndexOf(":") == -1) {//小时
            return hour;
        } else {
            String hourStr = time.substring(0, time.lastIndexOf(":"));
            hour = Integer.parseInt(hourStr);
            return hour;
        }
    }


    // Minutes from start to end on the same day, with no wrap past midnight: "08:00" to "22:00"
    // gives 840, and "22:00" to "06:00" gives -960. If either time is missing or lacks a colon,
    // the result is 0.
    public static int computeDurationMinutes(String timeStart, String timeEnd) {
        if (timeStart == null || timeStart.lastIndexOf(":") == -1 || timeEnd == null || timeEnd.lastIndexOf(":") == -1) {
            return 0;
        } else {
            int differ = 0;
            int start = parseHour(timeStart) * 60 + parseMinute(timeStart);
            int end = parseHour(timeEnd) * 60 + parseMinute(timeEnd);
            differ = end - start;
            return differ;
        }
    }

    // Five bytes: 2, then the first four UTC bytes from DeviceUtils.
    public static byte[] buildTimeCommand() {
        byte pkCmd[] = new byte[1];
        pkCmd[0] = 0x02;
        byte timeBytes[] = DeviceUtils.getUtcBytes();
        return (new byte[]{
                pkCmd[0], timeBytes[0], timeBytes[1], timeBytes[2], timeBytes[3]
        });
    }


    // Works like buildAlarmClockCommand but with twelve-byte entries for at most three intervals:
    // index, enable, start hour and minute, end hour and minute, detection minutes, weekday mask,
    // vibration mode, duration capped at 60, and two intensities. The buffer is sized for the
    // whole list.
    public static byte[] buildSedentaryCommand(List intervals) {
        if (intervals == null || intervals.size() <= 0)
            return null;
        int cmd = PacketProfile.PUSH_SEDENTARY_TO_PEDOMETER.getCommndValue();
        int count = intervals.size();
        byte data[] = new byte[4 + 12 * count];
        data[0] = (byte) cmd;
        data[1] = 1;
        data[2] = 1;
        data[3] = (byte) count;
        int max = 3;
        if (intervals.size() < 3)
            max = intervals.size();
        // write offsets advance with both the cursor and the entry index
        int cursor = 4;
        // As in the alarm builder, the cursor advances eleven times per entry and adding i makes
        // up the twelfth, so entry 0 fills 4 to 15 and entry 1 fills 16 to 27.
        for (int i = 0; i < max; i++) {
            data[cursor + i] = (byte) i;
            cursor++;
            PedometerSedentaryInfo info = (PedometerSedentaryInfo) intervals.get(i);
            if (info != null) {
                data[cursor + i] = 0;
                if (info.isEnableSedentaryReminder())
                    data[cursor + i] = 1;
                String time1 = info.getReminderStartTime();
                String time2 = info.getReminderEndTime();
                cursor++;
                data[cursor + i] = (byte) parseHour(time1);
                cursor++;
                data[cursor + i] = (byte) parseMinute(time1);
                cursor++;
                data[cursor + i] = (byte) parseHour(time2);
                cursor++;
                data[cursor + i] = (byte) parseMinute(time2);
                cursor++;
                // Detection time is the window length in minutes. It becomes 0 when the end is
                // before the start, and is otherwise lowered to the configured sedentary time when
                // that is shorter. A 09:00 to 12:00 window with 60 configured sends 60, and a
                // value over 255 wraps in the byte.
                int detectTime = computeDurationMinutes(time1, time2);
                if (detectTime < 0)
                    detectTime = 0;
                else if (info.getEnableSedentaryTime() < detectTime)
                    detectTime = info.getEnableSedentaryTime();
                data[cursor + i] = (byte) detectTime;
                cursor++;
                data[cursor + i] = encodeWeekDays(info.getRepeatDay());
                cursor++;
                data[cursor + i] = (byte) info.getVibrationMode().getValue();
                cursor++;
                data[cursor + i] = (byte) (info.getVibrationDuration() <= 60 ? info.getVibrationDuration() : 60);
                cursor++;
                data[cursor + i] = (byte) info.getVibrationIntensity1();
                cursor++;
                data[cursor + i] = (byte) info.getVibrationIntensity2();
            }
        }

        return data;
    }


    // Takes 220 minus age as the maximum, then 60, 70 and 85 percent of it with integer division.
    // Age 40 gives 180 and the array 108, 126, 126, 153, 153, 180. The repeated values make each
    // zone's upper bound equal the next zone's lower bound.
    public static int[] computeHeartRateZones(int age) {
        int heartRates[] = new int[6];
        int i = 220 - age;
        // 燃脂
        heartRates[0] = (i * 60) / 100;

        // 有氧
        heartRates[1] = (i * 70) / 100;
        heartRates[2] = (i * 70) / 100;

        // 无氧
        heartRates[3] = (i * 85) / 100;
        heartRates[4] = (i * 85) / 100;

        // 运动极限
        heartRates[5] = i;
        return heartRates;
    }


    // One bit per day, from Monday at 0x01 to Sunday at 0x40, and a repeated day adds nothing.
    // Monday and Friday give 0x11, and a null or empty list gives 0.
    public static byte encodeWeekDays(List weekDays) {
        byte data = 0;
        if (weekDays != null && weekDays.size() > 0) {
            for (Iterator iterator = weekDays.iterator(); iterator.hasNext(); ) {
                WeekDay weekDay = (WeekDay) iterator.next();
                switch (weekDay) {
                    case MONDAY:
                        data |= 1;
                        break;
                    case TUESDAY:
                        data |= 2;
                        break;
                    case WEDNESDAY:
                        data |= 4;
                        break;
                    case THURSDAY:
                        data |= 8;
                        break;
                    case FRIDAY:
                        data |= 16;
                        break;
                    case SATURDAY:
                        data |= 32;
                        break;
                    case SUNDAY:
                        data |= 64;
                        break;
                }
            }

        }
        return data;
    }


    // Takes the text after the last colon, so "08:30" gives 30. Null or colon-free text gives 0,
    // and non-numeric minute text throws NumberFormatException.
    public static int parseMinute(String time) {
        int minute = 0;
        if (time == null || time.lastIndexOf(":") == -1) {
            return minute;
        } else {
            String min = time.substring(time.lastIndexOf(":") + 1, time.length());
            minute = Integer.parseInt(min);
            return minute;
        }
    }


    // Returns the address in upper case only when it differs, ignoring case, from the broadcast
    // address with its colons removed. Equal addresses, or either one null or empty, give null.
    // For example, "a1b2" against "A1:B2" gives null, and against "C3:D4" gives "A1B2".
    public static String normalizeAddress(String address, String broadcastAddress) {
        String result = null;
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(broadcastAddress)) {
            try {
                broadcastAddress = broadcastAddress.replace(":", "");
                if (!address.equalsIgnoreCase(broadcastAddress))
                    result = address.toUpperCase();
            } catch (Exception e) {
                result = null;
                e.printStackTrace();
            }
        }
        return result;
    }


    // The answer to a device's random number: the result code, then each of the four random
    // bytes XORed with the byte of the device password at the same place.
    public static byte[] computeXor(byte key[], byte randoms[]) {
        byte data[] = new byte[1 + randoms.length];
        data[0] = DOWNLOAD_INFORMATION_RESULT_COMMAND;
        for (int i = 0; i < randoms.length; i++) {
            data[1 + i] = (byte) (randoms[i] ^ key[i % key.length]);
        }
        return data;
    }


    // One-byte packet made of the enable-disconnect code alone.
    public static byte[] buildDisconnectCommand() {
        byte data[] = new byte[1];
        data[0] = DOWNLOAD_INFORMATION_ENABLE_DISCONNECT_COMMAND;
        return data;
    }


    // Fallback user profile: weight 60, height 1.7, a weekly step target of 100000, clear-data
    // off, and heart-rate detection enabled with the disabled window set from 08:00 to 22:00.
    public static PedometerUserInfo createDefaultUserInfo() {
        PedometerUserInfo info = new PedometerUserInfo();
        info.setWeight(60F);
        info.setHeight(1.7F);
        info.setTargetState(PedometerTargetState.STEP);
        info.setWeekTargetSteps(100000);
        info.setPreviousDeviceSteps(0);
        info.setClearData(false);
        info.setEnableHeartRateDetect(true);
        info.setDisableDetectStartTime("08:00");
        info.setDisableDetectEndTime("22:00");

        return info;
    }

    // Splits the hex text after its sixth character, parses both parts base 16, and prints each as
    // eight zero-padded decimal digits. "00000A000014" gives 10 and 20, so the result is
    // "0000001000000020". Text that is null, shorter than 12 characters or not hex gives null, and
    // a part over eight decimal digits makes the result longer.
    public static String convertHexToDecimalString(String value) {
        if (value != null && value.length() >= 12) {
            try {
                String sPackage = value.substring(0, 6);
                String hPackage = value.substring(6, value.length());

                long lStep1 = Long.parseLong(sPackage, 16);
                long lStep2 = Long.parseLong(hPackage, 16);

                String sTimes = String.format("%08d", lStep1) + String.format("%08d", lStep2);
                return sTimes;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } else {
            return null;
        }
    }


    /** The acknowledgement (status 0) of a request the device sent over its call service. */
    public static byte[] createResponsePacket(byte[] request) {
        return AncsFrame.build(request[2] & 0xFF, new byte[]{0x00});
    }
}
