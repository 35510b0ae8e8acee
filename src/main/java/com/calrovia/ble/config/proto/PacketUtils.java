/*
 * Builds the hex strings sent to a device and reads the data out of bytes it sends back. Outgoing
 * bodies are protocol messages (DeviceResponse, SimpleResponse, TimeSyncResponse, RemindRequest)
 * serialized and turned to hex. Each body gets a header of start flag fe01, a two-byte length, a
 * packet type and a code. splitHex then cuts the result into chunks of 40 hex characters, 20 bytes
 * each. Incoming bytes are decoded as DeviceRequest and their data field returned as text.
 * Two-character codes are also mapped to PacketProfile values, and alarm clocks are encoded into a
 * fixed byte layout.
 */
package com.calrovia.ble.config.proto;

import com.a.a.fb;
import com.a.a.i;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.VibrationMode;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.call.ProfileUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Packet Utils
 */
public class PacketUtils {
    private static final String TAG = "ai";
    public static final byte PUSH_COMMAND_DELETE_FLAG_SAVE = 0;
    public static final byte PUSH_COMMAND_DELETE_FLAG_DELETE = 1;
    public static final byte PUSH_COMMAND_DELETE_FLAG_RESEND = 2;
    public static final byte PUSH_COMMAND_TARGET_STATE_STEP = 1;
    public static final byte PUSH_COMMAND_TARGET_STATE_CALORIES = 2;
    public static final byte PUSH_COMMAND_TARGET_STATE_DISTANCE = 3;
    public static final byte PUSH_COMMAND_TARGET_STATE_EXERCISE_AMOUNT = 4;

    /**
     * Every builder here except the alarm, query and command ones, which use RemindHeader, sets
     * this code-1 BaseResponse as its base response.
     */
    public static BaseResponse defaultRequest() {
        BaseResponseBuilder baseRequestBuilder = BaseResponse.newBuilder();
        baseRequestBuilder.setCode(1);
        return  baseRequestBuilder.j();
    }

    /**
     * Pads on the left only, and input at or beyond length comes back unchanged, never cut.
     * Example: "1f4" with length 6 gives "0001f4". A null input throws NullPointerException.
     */
    private static String padLeftWithZeros(String inputString, int length) {
        StringBuilder start= new StringBuilder();
        if (inputString.length() >= length) {
            return inputString;
        }
        else {
            for (int i = 0; i < length - inputString.length(); i++) {
                start.append("0");
            }
            return start + inputString;
        }
    }

    /**
     * Slices into 40-character chunks, 20 bytes each, then removes spaces from each chunk. Slicing
     * counts spaces, so a chunk that held spaces ends up shorter. Example: 90 characters give
     * chunks of 40, 40 and 10.
     */
    public static List<String> splitHex(String profileOriginalData, int protocolPacketType) {
        List<String> packets = new ArrayList<>();
        // 每个包的内容的长度
        int perPacketLen = 40;
        int perPacketTotalLen = 40;
        int length = profileOriginalData.length();

        int count = length / perPacketTotalLen; // 全包个数
        int remainder = length % perPacketTotalLen; // 尾包字节
        for (int j = 0; j < count; j++) { // 遍历全包
            String subString = profileOriginalData.substring(j * perPacketTotalLen, j * perPacketTotalLen + perPacketTotalLen);
            packets.add(subString.replace(" ", ""));
        }
        if (remainder > 0) { // 将尾字节加入子字符串队列
            String subString = profileOriginalData.substring(count * perPacketTotalLen, profileOriginalData.length());
            // Only packet type 30001 gets its short tail padded to 40 characters. The buildPackets
            // callers here pass 20001 to 20003 and the alarm builders pass 5555555, so their tails
            // keep their own length.
            if (protocolPacketType == 30001) {
                subString = ByteFormatter.padRight(subString, perPacketLen);
            }
            packets.add(subString.replace(" ", ""));
        }
        return packets;
    }

    /**
     * Decodes the bytes as a DeviceRequest and returns getData().f(). On a parse failure the stack
     * trace is printed and the empty string is returned.
     */
    public static String parseResponseHex(byte[] responseData) {
        DeviceRequest packetRequest = null;
        String responseHex = "";
        try {
            packetRequest = DeviceRequest.parseFrom(responseData);
            responseHex = packetRequest.getData().f();
        } catch (fb invalidProtocolBufferException) {
            invalidProtocolBufferException.printStackTrace();
        }
        return responseHex;
    }

    /**
     * Like parseResponseHex, but turns the data field's bytes from getData().e() into hex with
     * ByteFormatter.bytesToHex. Returns the empty string when the bytes cannot be parsed.
     */
    public static String parseResponseData(byte[] responseData) {
        DeviceRequest packetRequest = null;
        String responseHex = "";
        try {
            packetRequest = DeviceRequest.parseFrom(responseData);

        } catch (fb invalidProtocolBufferException) {
            invalidProtocolBufferException.printStackTrace();
        }

        if (packetRequest != null && packetRequest.getData() != null) {
            responseHex = ByteFormatter.bytesToHex(packetRequest.getData().e());
        }

        return responseHex;
    }

    /**
     * Concatenates code, the serial code from ProfileUtils, then FE plus height in hundredths as
     * six hex digits, FE plus whole weight as six hex digits, then 01, step and sleep in hex.
     * Example: height 1.75 gives 175, written 0000af; weight 70.9 is cut to 70, written 000046.
     */
    public static String buildPacketHex(String code, float height, float weight, int step, int sleep) {
        StringBuilder profile_hex = new StringBuilder(code);
        String userSerialNumber = ProfileUtils.getSerialCode();
        profile_hex.append(userSerialNumber);
        profile_hex.append("FE");// HEIGHT TYPE
        profile_hex.append(padLeftWithZeros(Integer.toHexString((int) (height * 100)), 6));
        profile_hex.append("FE");// WEIGHT TYPE
        profile_hex.append(padLeftWithZeros(Integer.toHexString((int) weight), 6));
        profile_hex.append("01");
        String hexStep = Integer.toHexString(step);
        // Only code 50 pads step to 8 digits and sleep to 6. Other codes write them at their
        // natural hex width, so step 10000 becomes 2710 rather than 00002710.
        if(code.equals("50")) {
            hexStep = padLeftWithZeros(hexStep, 8);
        }
        profile_hex.append(hexStep);

        String hexSleep = Integer.toHexString(sleep);
        if(code.equals("50")) {
            hexSleep = padLeftWithZeros(hexSleep, 6);
        }
        profile_hex.append(hexSleep);

        return profile_hex.toString();
    }

    private static byte[] timeSyncBytes(String packetCode){


        TimeSyncResponseBuilder siSynBuilder = TimeSyncResponse.newBuilder();
        siSynBuilder.setBaseResponse(defaultRequest());
        siSynBuilder.setSyncType(1);
        siSynBuilder.setReturnType(2);
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        long rawOffset = tz.getRawOffset();
        // The raw offset leaves out daylight saving and is cut toward zero to whole hours.
        // Example: +5:30 (19800000 ms) gives 5, and -3:30 gives -3.
        int timeZoneOffset = (int) (rawOffset / (1000 * 3600));
        siSynBuilder.setTimeZone(timeZoneOffset);
        // Seconds since the epoch, narrowed to int.
        siSynBuilder.setUtcTime((int) (calendar.getTimeInMillis() / 1000));

        return siSynBuilder.j().e();

    }

    private static byte[] requestBytes(String packetCode){
        SimpleResponseBuilder requestBuilder = SimpleResponse.newBuilder();
        requestBuilder.setBaseResponse(defaultRequest());
        requestBuilder.setData(i.a("0"));
        return  requestBuilder.j().e();
    }

    /**
     * Every case only breaks, so the result is true for any non-null profile. A null argument
     * makes the switch throw NullPointerException.
     */
    public static boolean isKnownProfile(PacketProfile pf) {

        switch (pf) {
            case PEDOMETER_DATA_C7:
                break;
            case PEDOMETER_DATA_CA:
                break;
            case PEDOMETER_DATA_C9:
                break;
            case PEDOMETER_DATA_CE:
                break;
            case WEIGHT_DATA_CC:
                break;
            case WEIGHT_DATA_C3:
                break;
            case PEDOMETER_DATA_80:
                break;
            case PEDOMETER_DATA_82:
                break;
            case PEDOMETER_DATA_8B:
                break;
            case PEDOMETER_DATA_83:
                break;
            case PEDOMETER_DATA_8C:
                break;
            default:
                break;
        }
        return true;
    }
    /**
     * Data is dateStr followed by 01 when flagSwith is true, or 00 otherwise, sent as a
     * DeviceResponse with packet type 20002. If the encoding call throws, only the stack trace is
     * printed and the message is built without data.
     */
    public static List<String>flaggedPackets(String packetCode, boolean flagSwith, String dateStr){

        List<String> packets = null;

        DeviceResponseBuilder responseBuilder = DeviceResponse.newBuilder();
        responseBuilder.setBaseResponse(defaultRequest());
        try {
            responseBuilder.setData(i.a(dateStr + ((flagSwith) ? "01" : "00"), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        DeviceResponse response = responseBuilder.j();
        byte[] responseBody = response.e();
        packets = buildPackets(packetCode, responseBody, 20002);

        return packets;
    }

    /**
     * Gives the same packets as flaggedPackets for the same arguments.
     */
    public static List<String>togglePackets(String packetCode, boolean flagSwith, String dateStr){

        List<String> packets = null;

        DeviceResponseBuilder responseBuilder = DeviceResponse.newBuilder();
        responseBuilder.setBaseResponse(defaultRequest());
        try {
            responseBuilder.setData(i.a(dateStr + ((flagSwith) ? "01" : "00"), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        DeviceResponse response = responseBuilder.j();
        byte[] responseBody = response.e();
        packets = buildPackets(packetCode, responseBody, 20002);

        return packets;
    }

    /**
     * Data is dateStr, then dateStrNormal, then a fixed 01, then 01 or 00 for flagSwith; the
     * packet type is 20002.
     */
    public static List<String>suffixedPackets(String packetCode, boolean flagSwith, String dateStr, String dateStrNormal){
        List<String> packets = null;
        DeviceResponseBuilder responseBuilder = DeviceResponse.newBuilder();
        responseBuilder.setBaseResponse(defaultRequest());

        try {
            StringBuffer sb = new StringBuffer();
            sb.append(dateStr);
            sb.append(dateStrNormal);
            sb.append("01");
            if (flagSwith) {
                sb.append("01");
            }
            else {
                sb.append("00");
            }

            responseBuilder.setData(i.a(sb.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        DeviceResponse response = responseBuilder.j();
        byte[] responseBody = response.e();
        packets = buildPackets(packetCode, responseBody, 20002);

        return packets;
    }

    /**
     * A SimpleResponse whose data is built from the text update mode, sent as packet type 20001.
     */
    public static List<String> updateModePackets(String packetCode) {
        List<String> packets = null;
        i updateMode = i.a("update mode");
        BaseResponse baseResponse = defaultRequest();
        SimpleResponseBuilder responseBuilder = SimpleResponse.newBuilder();
        responseBuilder.setBaseResponse(baseResponse);
        responseBuilder.setData(updateMode);
        SimpleResponse response = responseBuilder.j();
        byte[] responseBody = response.e();

        packets = buildPackets(packetCode, responseBody, 20001);

        return packets;
    }

    /**
     * The answer to a device's login (auth request) with the given sequence code while it is to be
     * upgraded: the auth response that tells it to restart in update mode.
     */
    public static List<String> parseResponseList(String packetCode) {
        return updateModePackets(packetCode);
    }

    /**
     * The body comes from timeSyncBytes and goes out as packet type 20003.
     */
    public static List<String> profilePackets(String packetCode) {
        byte[] timeSyncBytes = timeSyncBytes(packetCode);
        List<String> packets = buildPackets(packetCode, timeSyncBytes, 20003);
        return packets;
    }

    /**
     * The body is the SimpleResponse from requestBytes, sent as packet type 20001.
     */
    public static List<String> hexPackets(String packetCode) {
        byte[] bytes = requestBytes(packetCode);
        List<String> packets = buildPackets(packetCode, bytes, 20001);
        return packets;
    }

    /**
     * 根据响应数据，拼装包Header与包Body,并将拼装好的数据包进行分割
     */
    public static List<String> buildPackets(String packetCode, byte[] responseBody, int packetType) {
        String responseContentHex = ByteFormatter.bytesToHex(responseBody);

        String responseData = "fe01";// 包头起始标志
        // Counts body bytes (hex length / 2) plus 8, which matches the header's own size when
        // packetCode is four hex digits: fe01, length, type and code take two bytes each. Example:
        // a 12-byte body gives 20, written 0014. A length over ffff keeps all five digits.
        String lengthHex = Integer.toHexString(responseContentHex.length() / 2 + 8); // 响应数据长度
        lengthHex = padLeftWithZeros(lengthHex, 4);
        responseData += lengthHex; // 数据长度
        // Not padded: 20001, 20002 and 20003 come out as 4e21, 4e22 and 4e23, four digits each.
        responseData += Integer.toHexString(packetType); // 数据包类型
        responseData += packetCode;
        responseData += responseContentHex;
        return  splitHex(responseData, packetType);
    }

    /**
     * Matches a two-character code ignoring case. Null, empty or any code not listed gives
     * UNKNOWN. Example: C7 and c7 both give PEDOMETER_DATA_C7.
     */
    public static PacketProfile getPacketProfile(String code) {
        if (code == null || code.length() <= 0) return PacketProfile.UNKNOWN;

        if (code.equalsIgnoreCase("c7")) {
            return PacketProfile.PEDOMETER_DATA_C7;
        } else if (code.equalsIgnoreCase("ca")) {
            return PacketProfile.PEDOMETER_DATA_CA;
        } else if (code.equalsIgnoreCase("c9")) {
            return PacketProfile.PEDOMETER_DATA_C9;
        } else if (code.equalsIgnoreCase("ce")) {
            return PacketProfile.PEDOMETER_DATA_CE;
        }else if (code.equalsIgnoreCase("cc")) {
            return PacketProfile.WEIGHT_DATA_CC;
        } else if (code.equalsIgnoreCase("c3")) {
            return PacketProfile.WEIGHT_DATA_C3;
        } else if (code.equalsIgnoreCase("80")) {
            return PacketProfile.PEDOMETER_DATA_80;
        } else if (code.equalsIgnoreCase("82")) {
            return PacketProfile.PEDOMETER_DATA_82;
        } else if (code.equalsIgnoreCase("8b")) {
            return PacketProfile.PEDOMETER_DATA_8B;
        } else if (code.equalsIgnoreCase("83")) {
            return PacketProfile.PEDOMETER_DATA_83;
        } else if (code.equalsIgnoreCase("8c")) {
            return PacketProfile.PEDOMETER_DATA_8C;
        } else if (code.equalsIgnoreCase("50")) {
            return PacketProfile.PEDOMETER_DEVIE_INFO;
        } else if (code.equalsIgnoreCase("51")) {
            return PacketProfile.DAILY_MEASUREMENT_DATA;
        } else if (code.equalsIgnoreCase("52")) {
            return PacketProfile.SLEEP_DATA;
        }  else if (code.equalsIgnoreCase("98")) {
            return PacketProfile.GLUCOSE_METER_98;
        } else if (code.equalsIgnoreCase("99")) {
            return PacketProfile.GLUCOSE_METER_99;
        }

        return PacketProfile.UNKNOWN;
    }

    public static List<String> alarmPackets(boolean isMuti, List<PedometerAlarmClock> alarmClockArray) {
        // When isMuti is false, the alarm list is ignored and the query packets are returned
        // instead.
        if (!isMuti) {
            return queryPackets();
        }
        // buildAlarmPayload returns null for a null or empty list: there are no packets then, as
        // PacketCodec.buildAlarmClockCommand gives no command for it.
        StringBuffer strbuffer = buildAlarmPayload("91", alarmClockArray);
        if (strbuffer == null) {
            return null;
        }

        RemindRequestBuilder remindBuilder = RemindRequest.newBuilder();
        remindBuilder.setHeader(RemindHeader.getDefaultInstance());
        try {
            remindBuilder.setData(i.a(strbuffer.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] remindByte = remindBuilder.j().e();
        String remindHex = ByteFormatter.bytesToHex(remindByte);
        String lengthHex = Integer.toHexString(remindHex.length() / 2 + 8); //包结构
        String requestHex = "fe01";
        requestHex += padLeftWithZeros(lengthHex, 4);
        // 7531 is 30001 in hex, written straight into the type slot and followed by 0000 in the
        // code slot. The length is worked out the same way as in buildPackets.
        requestHex += "7531";
        requestHex += "0000";
        requestHex += remindHex;

        List<String> packets =  splitHex(requestHex, 5555555);

        return packets;
    }

    /***
     * 查询闹钟
     */
    public static List<String> queryPackets() {

        // The query command bytes 91 01 00, formatted by ByteFormatter.formatHex and carried in
        // the RemindRequest data.
        byte[] bytes = new byte[] { (byte) 0x91 , (byte) 0x01 , (byte) 0x00};
        StringBuffer strbuffer = new StringBuffer();
        String output = ByteFormatter.formatHex(bytes);
        strbuffer.append(output);

        RemindRequestBuilder remindBuilder = RemindRequest.newBuilder();
        remindBuilder.setHeader(RemindHeader.getDefaultInstance());
        try {
            remindBuilder.setData(i.a(strbuffer.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        byte[] remindByte = remindBuilder.j().e();
        String remindHex = ByteFormatter.bytesToHex(remindByte);
        String lengthHex = Integer.toHexString(remindHex.length() / 2 + 8); //包结构
        String requestHex = "fe01";
        requestHex += padLeftWithZeros(lengthHex, 4);
        requestHex += "7531";
        requestHex += "0000";
        requestHex += remindHex;

        List<String> packets =  splitHex(requestHex, 5555555);
        return packets;
    }

    /**
     * Wraps any command bytes the same way queryPackets wraps its three fixed bytes: a
     * RemindRequest with the default header, type 7531 and code 0000.
     */
    public static List<String> commandPackets(byte[] command) {

        StringBuffer strbuffer = new StringBuffer();
        strbuffer.append(ByteFormatter.formatHex(command));

        RemindRequestBuilder remindBuilder = RemindRequest.newBuilder();
        remindBuilder.setHeader(RemindHeader.getDefaultInstance());
        try {
            remindBuilder.setData(i.a(strbuffer.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] remindByte = remindBuilder.j().e();
        String remindHex = ByteFormatter.bytesToHex(remindByte);
        String lengthHex = Integer.toHexString(remindHex.length() / 2 + 8); //包结构
        String requestHex = "fe01";
        requestHex += padLeftWithZeros(lengthHex, 4);
        requestHex += "7531";
        requestHex += "0000";
        requestHex += remindHex;

        List<String> packets =  splitHex(requestHex, 5555555);
        return packets;
    }

    /**
     * The layout is 0x91, 1, 1, the alarm count (low 8 bits), then 9 bytes per alarm: index,
     * enable, hour, minute, week days, vibration mode, duration, intensity 1, intensity 2. The
     * array is sized for every alarm, but at most five are written. Example: 7 alarms make 67
     * bytes; byte 3 holds 7 and bytes 49 to 66 stay zero.
     */
    private static StringBuffer buildAlarmPayload(String remindHexVal, List<PedometerAlarmClock> alarmClockArray) {

        if ( alarmClockArray == null || alarmClockArray.size() <= 0)
            return null;

        StringBuffer buffer=new StringBuffer();
        byte[] bytes = new byte[alarmClockArray.size()*9 + 4];
        int mutiEventNumber = alarmClockArray.size();
        int bytesIndex = 0;

        bytes[bytesIndex] = (byte) 0x91;
        bytesIndex++;
        bytes[bytesIndex] = Integer.valueOf(1).byteValue();
        bytesIndex++;
        bytes[bytesIndex] = Integer.valueOf(1).byteValue();
        bytesIndex++;
        bytes[bytesIndex] = Integer.valueOf(mutiEventNumber).byteValue();
        bytesIndex++;

        int packetCount = 5;
        if (alarmClockArray.size() < 5) {
            packetCount = alarmClockArray.size();
        }
        // each alarm takes 9 bytes; the loop counter supplies the ninth step of the offset
        for(int i=0; i<packetCount; i++){
            bytes[bytesIndex + i] = Integer.valueOf(i).byteValue();
            bytesIndex ++;
            PedometerAlarmClock clock = alarmClockArray.get(i);
            // A null entry leaves the 8 bytes after its index at zero. The 7 added here plus the 1
            // already added keeps the offset in step with the other alarms.
            if (clock == null) {
                bytesIndex += 7;
                continue;
            }
            bytes[bytesIndex + i]= 0;
            if (clock.isEnableSwitch()){
                bytes[bytesIndex + i]= 1;
            }
            bytesIndex ++;

            bytes[bytesIndex + i] = Integer.valueOf(PacketCodec.parseHour(clock.getTime())).byteValue();
            bytesIndex ++;
            bytes[bytesIndex + i] = Integer.valueOf(PacketCodec.parseMinute(clock.getTime())).byteValue();
            bytesIndex ++;
            bytes[bytesIndex + i] = PacketCodec.encodeWeekDays(clock.getRepeatDay());
            bytesIndex ++;
            // A null mode defaults to continuous vibration, as in PacketCodec.buildAlarmClockCommand.
            VibrationMode vibrationMode = clock.getVibrationMode() == null ? VibrationMode.CONTINUOUS_VIBRATION : clock.getVibrationMode();
            bytes[bytesIndex + i] = Integer.valueOf(vibrationMode.getValue()).byteValue();
            bytesIndex ++;
            // A duration above 60 is capped at 60; intensities and the other values keep only
            // their low 8 bits.
            bytes[bytesIndex + i] = Integer.valueOf(clock.getVibrationDuration() > 60 ?  60: clock.getVibrationDuration()).byteValue();
            bytesIndex ++;
            bytes[bytesIndex + i] = Integer.valueOf(clock.getVibrationIntensity1()).byteValue();
            bytesIndex ++;
            bytes[bytesIndex + i] = Integer.valueOf(clock.getVibrationIntensity2()).byteValue();
        }

        String payload = ByteFormatter.formatHex(bytes);
        buffer.append(payload);
        return buffer;
    }


}
