/*
 * Decodes a blood-pressure measurement packet into a BloodPressureData. Byte 0 is a flag byte, and
 * bytes 1–6 hold systolic, diastolic and mean arterial pressure as unsigned 16-bit values. The
 * flag bits then select which optional fields follow, in this order: timestamp, pulse rate, user
 * ID and measurement status. A running offset walks those fields, and if any field the flags
 * announce does not fit in the array, the whole parse returns null.
 */
package com.calrovia.ble.parser;

import com.calrovia.ble.bean.BPMeasurementStatus;
import com.calrovia.ble.bean.BloodPressureData;
import com.calrovia.ble.bean.CurrentTime;
import com.calrovia.ble.call.ByteFormatter;

import java.util.UUID;

/**
 * 血压测量数据包解析类
 * 
 */
public class BloodPressureParser extends BaseParser {
	
	/**
	 * 解析返回测量结果
	 * 
	 * @param data
	 * @return
	 */
	public static BloodPressureData parseBloodPressure(byte[] data) {
		// Seven bytes is the fixed part: one flag byte plus three two-byte pressures.
		if (null == data || data.length < 7) {
			return null;
		}
		
		BloodPressureData bloodPressureData = new BloodPressureData();

		int flag = data[0]; // 1个字节，设备状态 时间 MAP MAP单位等
		byte[] bytes = new byte[2]; 
		byte filter = 0x01;
		// 第1~2字节：血压值Systolic 收缩压
		System.arraycopy(data, 1, bytes, 0, 2);
		bloodPressureData.setSystolic(ByteFormatter.toUnsignedShort(bytes)); // 收缩压
		// 第3~4字节：血压值Diastolic 舒张压
		System.arraycopy(data, 3, bytes, 0, 2);
		bloodPressureData.setDiastolic(ByteFormatter.toUnsignedShort(bytes)); // 舒张压

		System.arraycopy(data, 5, bytes, 0, 2);
		bloodPressureData.setMeanArterialPressure(ByteFormatter
				.toUnsignedShort(bytes));// 平均动脉压(mean arterial pressure)

		// Bit 0 picks the unit (set means kPa, clear means mmHg), bit 1 a 7-byte timestamp, bit 2
		// a 2-byte pulse rate, bit 3 a 1-byte user ID and bit 4 a 2-byte status.
		boolean haskPa=(flag & filter) == 1;
		boolean hasTimestamp = (flag & 0x02) == 2; //时间戳
		boolean hasPulseRate = (flag & 0x04) == 4; 
		boolean hasUserID = (flag & 0x08) == 8; //用户ID
		boolean hasMeasurementStatus = (flag & 0x10) == 0x10; // 测量状态
		// Example: flag 0x06 puts the timestamp at bytes 7–13 and the pulse rate at 14–15, so at
		// least 16 bytes are needed.
		int offset = 7; //字节偏移量

		//单位
		bloodPressureData.setDeviceSelectedUnit("mmHg"); //设置测量单位
		if(haskPa){
			bloodPressureData.setDeviceSelectedUnit("kPa"); //设置测量单位
		}

		if (hasTimestamp) {
			if (data.length < offset + 7) {
				return null;
			}
			bytes = new byte[7];
			System.arraycopy(data, 7, bytes, 0, 7); // 时间戳数据
			CurrentTime timestamp = new CurrentTime(bytes);
			bloodPressureData.setUtc(timestamp.getUtc());
			bloodPressureData.setDate(timestamp.getTime()); // 时间
			offset += 7;
		}
		if (hasPulseRate) {
			if (data.length < offset + 2) {
				return null;
			}
			bytes = new byte[2];
			System.arraycopy(data, offset, bytes, 0, 2); // 心率
			bloodPressureData.setPulseRate(ByteFormatter.toUnsignedShort(bytes));
			offset += 2;

		}
		if (hasUserID) {
			if (data.length < offset + 1) {
				return null;
			}
			byte byte0 = data[offset];
			offset += 1;
			bloodPressureData.setUserId(ByteFormatter.toUnsignedByte(byte0));
		}
		if (hasMeasurementStatus) {
			if (data.length < offset + 2) {
				return null;
			}
			bytes = new byte[2];
			System.arraycopy(data, offset, bytes, 0, 2);
			bloodPressureData.setMeasurementStatus(new BPMeasurementStatus(bytes));
		}

		return bloodPressureData;
	}
	
	@Override
	public void handlePacket(UUID characterUuid, byte[] value, String macAddress) {
		
	};

}
