package com.calrovia.ble.call;

import com.calrovia.ble.bean.BloodPressureData;
import com.calrovia.ble.bean.CurrentTime;
import com.calrovia.ble.bean.HeightData;
import com.calrovia.ble.bean.KitchenScaleData;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.WeightData_A2;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.parser.BloodPressureParser;

/**
 * Decodes the measurement characteristics of the scales, rulers and pedometers into beans. Numbers
 * are little-endian and unsigned, as in the GATT measurement characteristics.
 * <p>
 * Weight measurement (A2 0x8a21, A3 0x8a24): a flags byte, the weight as two bytes in 0.005 kg
 * (0.01 lb when flag bit 0 is set), then, each present when its flag bit is set: bit 1 a seven-byte
 * time stamp, bit 2 the user number, bit 3 the impedance (A2: two resistances, A3: one, two bytes
 * each, in ohm) and bit 5 a status byte (bits 0-1 weight status, bits 2-3 impedance status). Bit 4
 * says that an append measurement follows.
 * <p>
 * Append measurement (0x8a22): body fat, body water and muscle mass ratio in 0.1 %, bone density
 * in 0.1 kg and basal metabolism in kcal, two bytes each.
 */
public final class DataDecoder {

	private static final int UNIT_LB = 0x01;
	private static final int TIME_STAMP = 0x02;
	private static final int USER = 0x04;
	private static final int IMPEDANCE = 0x08;
	private static final int APPEND = 0x10;
	private static final int STATUS = 0x20;
	private static final double KG_PER_LB = 0.45359237;
	private static final int COMPOSITION_LENGTH = 10;

	private DataDecoder() {
	}

	public static WeightData_A2 decodeWeightA2(byte[] value) {
		WeightData_A2 data = new WeightData_A2();
		return decodeWeight(data, value, 2) < 0 ? null : data;
	}

	public static WeightData_A3 decodeWeightA3(byte[] value) {
		WeightData_A3 data = new WeightData_A3();
		return decodeWeight(data, value, 1) < 0 ? null : data;
	}

	/**
	 * A generic fat scale sends one weight measurement with the body composition after it.
	 */
	public static WeightData_A2 decodeFatGeneric(byte[] value) {
		WeightData_A2 data = new WeightData_A2();
		int offset = decodeWeight(data, value, 2);
		if (offset < 0) {
			return null;
		}
		if (value.length >= offset + COMPOSITION_LENGTH) {
			decodeComposition(data, value, offset);
		}
		return data;
	}

	/**
	 * Adds the body composition to the weight measurement it belongs to and gives that record; a
	 * new one when there is no weight measurement. Null when the bytes are too short.
	 */
	public static WeightData_A2 decodeAppendA2(WeightData_A2 weight, byte[] value) {
		WeightData_A2 data = weight != null ? weight : new WeightData_A2();
		return decodeComposition(data, value, 0) ? data : null;
	}

	public static WeightData_A3 decodeAppendA3(WeightData_A3 weight, byte[] value) {
		WeightData_A3 data = weight != null ? weight : new WeightData_A3();
		return decodeComposition(data, value, 0) ? data : null;
	}

	/**
	 * Blood pressure measurement, as BloodPressureParser reads it.
	 */
	public static BloodPressureData decodeBloodPressure(byte[] value) {
		return BloodPressureParser.parseBloodPressure(value);
	}

	/**
	 * Height measurement: a flags byte (bit 0: inch), the height as two bytes in mm (0.1 inch).
	 */
	public static HeightData decodeHeight(byte[] value) {
		if (value == null || value.length < 3) {
			return null;
		}
		HeightData data = new HeightData();
		boolean inch = (value[0] & UNIT_LB) != 0;
		int raw = readUnsignedShort(value, 1);
		data.setUnit(inch ? "inch" : "m");
		data.setHeight(inch ? raw * 0.1f : raw * 0.001f);
		return data;
	}

	/**
	 * Kitchen scale measurement: a flags byte (bit 0: ounce), the weight as two bytes in 0.1 g
	 * (0.01 oz).
	 */
	public static KitchenScaleData decodeKitchenScale(byte[] value) {
		if (value == null || value.length < 3) {
			return null;
		}
		KitchenScaleData data = new KitchenScaleData();
		boolean ounce = (value[0] & UNIT_LB) != 0;
		int raw = readUnsignedShort(value, 1);
		data.setUnit(ounce ? "oz" : "g");
		data.setWeight(ounce ? raw * 0.01f : raw * 0.1f);
		return data;
	}

	/**
	 * Pedometer measurement: steps and UTC as four bytes each, distance in m, calories in 0.1 kcal,
	 * two bytes each, then the battery level.
	 */
	public static PedometerData decodePedometer(byte[] value) {
		if (value == null || value.length < 13) {
			return null;
		}
		PedometerData data = new PedometerData();
		data.setWalkSteps((int) readUnsignedInt(value, 0));
		data.setUtc(readUnsignedInt(value, 4));
		data.setDistance(readUnsignedShort(value, 8));
		data.setCalories(readUnsignedShort(value, 10) * 0.1f);
		data.setBattery(value[12] & 0xFF);
		return data;
	}

	/**
	 * Reads a weight measurement into data; A2 carries two resistances, A3 one impedance. Gives the
	 * offset after the measurement, or -1 when the bytes are too short.
	 */
	private static int decodeWeight(WeightData_A2 data, byte[] value, int resistances) {
		if (value == null || value.length < 3) {
			return -1;
		}
		int flags = value[0] & 0xFF;
		boolean pound = (flags & UNIT_LB) != 0;
		int raw = readUnsignedShort(value, 1);
		data.setWeight(pound ? raw * 0.01 * KG_PER_LB : raw * 0.005);
		data.setDeviceSelectedUnit(pound ? "lb" : "kg");
		int offset = 3;
		if ((flags & TIME_STAMP) != 0) {
			if (value.length < offset + 7) {
				return -1;
			}
			byte[] stamp = new byte[7];
			System.arraycopy(value, offset, stamp, 0, 7);
			CurrentTime time = new CurrentTime(stamp);
			data.setDate(time.getTime());
			if (data instanceof WeightData_A3) {
				((WeightData_A3) data).setUtc(time.getUtc());
			}
			offset += 7;
		}
		if ((flags & USER) != 0) {
			if (value.length < offset + 1) {
				return -1;
			}
			data.setUserNo(value[offset] & 0xFF);
			if (data instanceof WeightData_A3) {
				((WeightData_A3) data).setUserId(value[offset] & 0xFF);
			}
			offset += 1;
		}
		if ((flags & IMPEDANCE) != 0) {
			if (value.length < offset + 2 * resistances) {
				return -1;
			}
			if (data instanceof WeightData_A3) {
				((WeightData_A3) data).setImpedance(readUnsignedShort(value, offset));
			} else {
				data.setResistance_1(readUnsignedShort(value, offset));
				data.setResistance_2(readUnsignedShort(value, offset + 2));
			}
			offset += 2 * resistances;
		}
		boolean append = (flags & APPEND) != 0;
		data.setHasAppendMeasurement(append);
		if (data instanceof WeightData_A3) {
			((WeightData_A3) data).setAppendMeasurement(append);
		}
		if ((flags & STATUS) != 0) {
			if (value.length < offset + 1) {
				return -1;
			}
			data.setWeightStatus(value[offset] & 0x03);
			data.setImpedanceStatus((value[offset] >> 2) & 0x03);
			offset += 1;
		}
		return offset;
	}

	private static boolean decodeComposition(WeightData_A2 data, byte[] value, int offset) {
		if (value == null || value.length < offset + COMPOSITION_LENGTH) {
			return false;
		}
		data.setBodyFatRatio(readUnsignedShort(value, offset) * 0.1);
		data.setBodyWaterRatio(readUnsignedShort(value, offset + 2) * 0.1);
		data.setMuscleMassRatio(readUnsignedShort(value, offset + 4) * 0.1);
		data.setBoneDensity(readUnsignedShort(value, offset + 6) * 0.1);
		data.setBasalMetabolism(readUnsignedShort(value, offset + 8));
		return true;
	}

	private static int readUnsignedShort(byte[] value, int offset) {
		return (value[offset] & 0xFF) | ((value[offset + 1] & 0xFF) << 8);
	}

	private static long readUnsignedInt(byte[] value, int offset) {
		return (readUnsignedShort(value, offset) & 0xFFFFL) | ((long) readUnsignedShort(value, offset + 2) << 16);
	}
}
