/*
 * Constant GATT service and characteristic UUIDs for the supported device families, plus read-only
 * lookup tables built from them once, when the class is initialised. The tables form a chain.
 * deviceServiceMap turns a discovered service string straight into a DeviceType.
 * unmarshalServiceUuid turns the same string into a two-digit type code, and marshalServiceUuid
 * turns that code back into every service string of the family. marshalDeviceType and
 * unmarshalDeviceType convert between codes and DeviceType values. Service keys are always
 * UUID.toString output, so they are lowercase and fully expanded, and static blocks run top to
 * bottom, so each table sees the constants and lists declared above it.
 */
package com.calrovia.ble.config;

import com.calrovia.ble.core.service.BaseBleDeviceService;
import com.calrovia.ble.bean.constant.DeviceType;
import com.calrovia.ble.bean.constant.ProtocolType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Abstract and extending BaseBleDeviceService, so subclasses reach the constants and tables here
 * by simple name; the static members need no instance to be read.
 */
public abstract class GattUuids extends BaseBleDeviceService {

	// 设备信息
	public static final UUID DEVICEINFO_SERVICE_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
	/** 生产商名字 **/
	public static final UUID DEVICEINFO_SERVICE_MANUFACTURER_CHARACTERISTIC_UUID = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
	/** 生产商型号 **/
	public static final UUID DEVICEINFO_SERVICE_MODEL_CHARACTERISTIC_UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
	/** 生产商序列号 **/
	public static final UUID DEVICEINFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
	/** 硬件版本号 **/
	public static final UUID DEVICEINFO_SERVICE_HARDWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
	/** 固件版本号 **/
	public static final UUID DEVICEINFO_SERVICE_FIRMWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
	/** 软件版本号 **/
	public static final UUID DEVICEINFO_SERVICE_SOFTWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
	/** 生产商ID**/
	public static final UUID DEVICEINFO_SERVICE_SYSTEM_ID_CHARACTERISTIC_UUID = UUID.fromString("00002a23-0000-1000-8000-00805f9b34fb");

	/**
	 * PnP ID and the constant below belong to the device information service but are not among the
	 * short ids in READ_DEVICE_INFO_CHARACTERISTIC, so a read pass driven by that list leaves them
	 * out.
	 */
	public static final UUID DEVICEINFO_SERVICE_PNP_ID_CHARACTERISTIC_UUID = UUID.fromString("00002a50-0000-1000-8000-00805f9b34fb");
	public static final UUID DEVICEINFO_SERVICE_UNKNOWN_CHARACTERISTIC_UUID = UUID.fromString("00002a2a-0000-1000-8000-00805f9b34fb");

	public static final UUID DOWNLOAD_INFORMATION_OR_COMMAND_CHARACTERISTIC_UUID = UUID.fromString("00008a81-0000-1000-8000-00805f9b34fb");
	public static final UUID UPLOAD_INFORMATION_OR_EVENT_CHARACTERISTIC_UUID = UUID.fromString("00008a82-0000-1000-8000-00805f9b34fb");
	/**
	 * 0x2902 is the standard Client Characteristic Configuration descriptor, which is written on a
	 * characteristic to switch its notifications or indications on or off.
	 */
	public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/** 标准秤 **/
	public static final UUID WEIGHT_SCALE_SERVICE_UUID = UUID.fromString("00007802-0000-1000-8000-00805f9b34fb");
	/**
	 * Each vendor family keeps its characteristics in one 0x8aXX block beside its 0x78XX service:
	 * weight 8a20 to 8a23, blood pressure 8a90 to 8a92, pedometer 8a10 and 8a11, kitchen scale
	 * 8aa0 to 8aa2, height 8a30 to 8a32, with the feature characteristic always at the block's
	 * zero slot.
	 */
	public static final UUID WEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00008a21-0000-1000-8000-00805f9b34fb");
	public static final UUID WEIGHT_SCLAE_APPEND_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00008a22-0000-1000-8000-00805f9b34fb");
	public static final UUID INTERMEDIATE_WEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00008a23-0000-1000-8000-00805f9b34fb");
	public static final UUID WEIGHT_SCLAE_FEATURE_CHARACTERISTIC_UUID = UUID.fromString("00008a20-0000-1000-8000-00805f9b34fb");
	/** 血压计 **/
	public static final UUID BLOOD_PRESSURE_SERVICE_UUID = UUID.fromString("00007809-0000-1000-8000-00805f9b34fb");
	public static final UUID BLOOD_PRESSURE_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00008a91-0000-1000-8000-00805f9b34fb");
	public static final UUID INTERMEDIATE_CUFF_PRESSURE_CHARACTERISTIC_UUID = UUID.fromString("00008a92-0000-1000-8000-00805f9b34fb");
	public static final UUID BLOOD_PRESSURE_FEATURE_CHARACTERISTIC_UUID = UUID.fromString("00008a90-0000-1000-8000-00805f9b34fb");
	/** 计步器 **/
	public static final UUID PEDOMETER_SERVICE_UUID = UUID.fromString("00007801-0000-1000-8000-00805f9b34fb");
	public static final UUID PEDOMETER_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00008a11-0000-1000-8000-00805f9b34fb");
	public static final UUID PEDOMETER_FEATURE_CHARACTERISTIC_UUID = UUID.fromString("00008a10-0000-1000-8000-00805f9b34fb");
	/** 厨房称 **/
	public static final UUID KITCHEN_SCALE_SERVICE_UUID = UUID.fromString("0000780a-0000-1000-8000-00805f9b34fb");
	public static final UUID KITCHEN_SCALE_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00008aa1-0000-1000-8000-00805f9b34fb");
	public static final UUID KITCHEN_SCALE_INTERMEDIATE_CHARACTERISTIC_UUID = UUID.fromString("00008aa2-0000-1000-8000-00805f9b34fb");
	public static final UUID KITCHEN_SCALE_FEATURE_CHARACTERISTIC_UUID = UUID.fromString("00008aa0-0000-1000-8000-00805f9b34fb");
	/** 身高尺 **/
	public static final UUID HEIGHT_SERVICE_UUID = UUID.fromString("00007803-0000-1000-8000-00805f9b34fb");
	public static final UUID HEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00008a31-0000-1000-8000-00805f9b34fb");
	public static final UUID INTERMEDIATE_HEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00008a32-0000-1000-8000-00805f9b34fb");
	public static final UUID HEIGHT_SCLAE_FEATURE_CHARACTERISTIC_UUID = UUID.fromString("00008a30-0000-1000-8000-00805f9b34fb");
	/** A3 **/
	public static final UUID FAT_SCALE_A3_SERVICE_UUID = UUID.fromString("00007892-0000-1000-8000-00805f9b34fb");
	public static final UUID BLOOD_PRESSURE_A3_SERVICE_UUID = UUID.fromString("00007889-0000-1000-8000-00805f9b34fb");
	/**
	 * 8A24 continues the weight block after the intermediate characteristic 8a23.
	 */
	public static final UUID WEIGHT_SCALE_MEASUREMENT_UUID = UUID.fromString("00008A24-0000-1000-8000-00805f9b34fb");
	/**
	 * UUID.fromString ignores hex letter case, so this equals
	 * WEIGHT_SCLAE_APPEND_MEASUREMENT_CHARACTERISTIC_UUID (both 8a22); equals and hashCode treat
	 * the two constants as the same key.
	 */
	public static final UUID WEIGHT_SCALE_APPEND_MEASUREMENT_UUID = UUID.fromString("00008A22-0000-1000-8000-00805f9b34fb");
	
	/** A3体脂秤 **/
	public static final UUID FAT_SCALE_A3_SALTER_SERVICE_UUID = UUID.fromString("00007882-0000-1000-8000-00805f9b34fb");
	/** 血糖 **/
	public static final UUID GLUCOSE_SEVICE_UUID = UUID.fromString("00001808-0000-1000-8000-00805f9b34fb");
	/**
	 * Glucose characteristics use standard 16-bit ids, and GLUCOSE_SEVICE_UUID is entered in
	 * neither deviceServiceMap nor unmarshalServiceUuid, so its service string looks up null in
	 * both.
	 */
	public static final UUID GLUCOSE_MEASUREMENT_CHARACTERISTIC_UUID = UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb");
	public static final UUID GLUCOSE_MEASUREMENT_CONTEXT_CHARACTERISTIC_UUID = UUID.fromString("00002a34-0000-1000-8000-00805f9b34fb");
	public static final UUID GLUCOSE_FEATURE_CHARACTERISTIC_UUID = UUID.fromString("00002a51-0000-1000-8000-00805f9b34fb");
	
	public final UUID RECORD_ACCESS_CONTROL_POINT_UUID = UUID.fromString("00002a52-0000-1000-8000-00805f9b34fb");
	
	/** A3 **/
	public static final UUID GENERIC_FAT_SCALE_SERVICE_UUID = UUID.fromString("000078a2-0000-1000-8000-00805f9b34fb");

	/** A4 **/
	public static final UUID PEDOMETER_SERVICE_UUID_A4 = UUID.fromString("0000A400-0000-1000-8000-00805f9b34fb");
	/**
	 * In the A4 group the write characteristic ends in 01 and the other in 02; the A5 group below
	 * reverses this, with indicate at 01 and write at 02, so the two pairs cannot be swapped.
	 */
	public static final UUID PEDOMETER_CHARACTERISTIC_UUID_A4 = UUID.fromString("0000A402-0000-1000-8000-00805f9b34fb");
	public static final UUID PEDOMETER_WRITE_CHARACTERISTIC_UUID_A4 = UUID.fromString("0000A401-0000-1000-8000-00805f9b34fb");

	/** A5：微信运动 **/
	public static final UUID PEDOMETER_SERVICE_UUID_WECHAT = UUID.fromString("0000FEE7-0000-1000-8000-00805f9b34fb");
	/**
	 * Indicate FEC8 and write FEC7 belong to PEDOMETER_SERVICE_UUID_WECHAT, a service that the
	 * tables below place in the weight, pedometer, fat and glucose lists at once.
	 */
	public static final UUID PEDOMETER_WECHAT_INDICATE_CHARACTERISTIC_UUID = UUID.fromString("0000FEC8-0000-1000-8000-00805f9b34fb");
	public static final UUID PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000FEC7-0000-1000-8000-00805f9b34fb");

	/**
	 * Treated as a blood pressure service everywhere it appears: SPHYGMOMANOMETER in
	 * deviceServiceMap, an entry in sphygmomanMeterServiceList, and code 08 in
	 * unmarshalServiceUuid.
	 */
	public static final UUID BLOOD_PRESSURE_SERVICE_UUID_COMMAND_START = UUID.fromString("000078E9-0000-1000-8000-00805f9b34fb");
	public static final UUID FAT_SCALE_A3_PHILIPS_SERVICE_UUID = UUID.fromString("000078D2-0000-1000-8000-00805f9b34fb");
	public static final UUID BLOOD_PRESSURE_A3_PHILIPS_SERVICE_UUID = UUID.fromString("00007899-0000-1000-8000-00805f9b34fb");

	
	/** 计步器 A5 **/
	public static final UUID PEDOMETER_SERVICE_UUID_A5 = UUID.fromString("0000A500-0000-1000-8000-00805f9b34fb");
	
	public static final UUID PEDOMETER_A5_INDICATE_CHARACTERISTIC_UUID = UUID.fromString("0000A501-0000-1000-8000-00805f9b34fb");

	public static final UUID PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000A502-0000-1000-8000-00805f9b34fb");


	/** 计步器 透传苹果系统来电 ANCS **/
	public static final UUID PEDOMETER_ANCS_SERVICE_UUID = UUID.fromString("0000fcc0-0000-1000-8000-00805f9b34fb");

	/**
	 * ANCS write, indicate and read end in c6, c7 and c8 under service fcc0; that service maps to
	 * PEDOMETER in deviceServiceMap but is missing from pedometerServiceList and
	 * unmarshalServiceUuid, so the code route returns null for it.
	 */
	public static final UUID PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000fcc6-0000-1000-8000-00805f9b34fb");

	public static final UUID PEDOMETER_ANCS_INDICATE_CHARACTERISTIC_UUID = UUID.fromString("0000fcc7-0000-1000-8000-00805f9b34fb");

	public static final UUID PEDOMETER_ANCS_READ_CHARACTERISTIC_UUID = UUID.fromString("0000fcc8-0000-1000-8000-00805f9b34fb");

	/** 计步器 OTA  **/

	/*Service UUID: 00001530-1212-EFDE-1523-785FEABCD123*/
	public static final UUID DEVICE_DFU_SERVICE_UUID= UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123");
	/*读写使能 UUID */
	public static final UUID DEVICE_DFU_CONTROL_POINT_UUID= UUID.fromString("00001531-1212-EFDE-1523-785FEABCD123");
	/*写数据 UUID */
	public static final UUID DEVICE_DFU_PACKET_UUID= UUID.fromString("00001532-1212-EFDE-1523-785FEABCD123");
	/*读设备版本UUID*/
	public static final UUID DEVICE_DFU_VERSION_UUID= UUID.fromString("00001534-1212-EFDE-1523-785FEABCD123");

	/** APOLLO计步器 OTA  **/
	public static final UUID APOLLO_DEVICE_DFU_SERVICE_UUID = UUID.fromString("0000A700-0000-1000-8000-00805f9b34fb");
	/**
	 * APOLLO DFU has one indicate characteristic and two write characteristics, one for writes
	 * answered with a response and one for writes sent without.
	 */
	public static final UUID APOLLO_DEVICE_DFU_INDICATE_UUID = UUID.fromString("0000A701-0000-1000-8000-00805f9b34fb");
	public static final UUID APOLLO_DEVICE_DFU_WRITE_RESPONSE_UUID = UUID.fromString("0000A702-0000-1000-8000-00805f9b34fb");
	public static final UUID APOLLO_DEVICE_DFU_WRITE_WITHOUT_RESPONSE_UUID = UUID.fromString("0000A703-0000-1000-8000-00805f9b34fb");
	/**
	 * deviceServiceMap classes this standard heart rate service as PEDOMETER, yet it is in neither
	 * pedometerServiceList nor unmarshalServiceUuid.
	 */
	public static final UUID STANDARD_HEART_RATE_SERVICE_UUID = UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb");
	public static final UUID STANDARD_HEART_RATE_MEASUREMENT_UUID = UUID.fromString("00002A37-0000-1000-8000-00805f9b34fb");
	/**
	 * Further blood pressure service, entered in deviceServiceMap, sphygmomanMeterServiceList and
	 * unmarshalServiceUuid with code 08.
	 */
	public static final UUID BLOOD_PRESSURE_A3_3_SERVICE_UUID = UUID.fromString("000078A9-0000-1000-8000-00805f9b34fb");


	/***    A6协议 体脂秤(计步器) ***/
	public static final UUID DEVICE_SERVICE_UUID_A6 = UUID.fromString("0000A602-0000-1000-8000-00805f9b34fb");
	/**
	 * A6 splits data and acknowledgement onto separate characteristics for each direction: notify
	 * data A621 and notify ack A625 come from the device, write data A624 and write ack A622 go to
	 * it.
	 */
	public static final UUID DEVICE_A6_NOTIFY_DATA_UUID = UUID.fromString("0000A621-0000-1000-8000-00805f9b34fb");
	public static final UUID DEVICE_A6_WRITE_DATA_UUID= UUID.fromString("0000A624-0000-1000-8000-00805f9b34fb");
	public static final UUID DEVICE_A6_WRITE_ACK_UUID= UUID.fromString("0000A622-0000-1000-8000-00805f9b34fb");
	public static final UUID DEVICE_A6_NOTIFY_ACK_UUID= UUID.fromString("0000A625-0000-1000-8000-00805f9b34fb");


	/***    A6协议独有 体脂秤 ***/
	public static final UUID DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID = UUID.fromString("0000A641-0000-1000-8000-00805f9b34fb");

	/**
	 * Voltage A640 and feature A641 are A6-only scale characteristics and appear in no table.
	 */
	public static final UUID DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID = UUID.fromString("0000A640-0000-1000-8000-00805f9b34fb");

	public static final UUID  WRITE_WIFI_SSID_PASSWORD = UUID.fromString("00008ab1-0000-1000-8000-00805f9b34fb");

	/**
	 * Both DMD services are full 128-bit UUIDs outside the Bluetooth base form, yet they are keyed
	 * by toString like the rest: the A6 one becomes WEIGHT_SCALE and code 01, the A3 one FAT_SCALE
	 * and code 02.
	 */
	public static final UUID DMD_A6_SCALE_SERVICE_UUID = UUID.fromString("20568521-5acd-4c5a-9294-eb2691c8b8bf");

	public static final UUID DMD_A3_SCALE_SERVICE_UUID = UUID.fromString("0d005750-c36b-11e3-9c1a-0800200c9a66");

	/**  通用蓝牙血压计 */
	public static final UUID STANDARD_BLOOD_PRESSURE_SERVICE_UUID = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");

	/**
	 * Raw Map, so callers must cast the DeviceType they get back. A key must be the exact
	 * lowercase toString form: text "0000A400-..." in uppercase will not match the stored
	 * "0000a400-..." key.
	 */
	public final static Map deviceServiceMap;
	static {
		Map map = new HashMap();
		map.put(WEIGHT_SCALE_SERVICE_UUID.toString(), DeviceType.WEIGHT_SCALE);
		map.put(PEDOMETER_SERVICE_UUID.toString(), DeviceType.PEDOMETER);
		map.put(PEDOMETER_SERVICE_UUID_A4.toString(), DeviceType.PEDOMETER);
		map.put(PEDOMETER_SERVICE_UUID_A5.toString(), DeviceType.PEDOMETER);
		map.put(PEDOMETER_SERVICE_UUID_WECHAT.toString(), DeviceType.PEDOMETER);
		map.put(PEDOMETER_ANCS_SERVICE_UUID.toString(),DeviceType.PEDOMETER);
		// Heart rate and both DFU services are classed as PEDOMETER here, so a device exposing
		// only one of them still resolves to a pedometer.
		map.put(STANDARD_HEART_RATE_SERVICE_UUID.toString(),DeviceType.PEDOMETER);
		map.put(DEVICE_DFU_SERVICE_UUID.toString(),DeviceType.PEDOMETER);
		map.put(APOLLO_DEVICE_DFU_SERVICE_UUID.toString() ,DeviceType.PEDOMETER);
		map.put(HEIGHT_SERVICE_UUID.toString(), DeviceType.HEIGHT_RULER);
		map.put(BLOOD_PRESSURE_SERVICE_UUID.toString(), DeviceType.SPHYGMOMANOMETER);
		map.put(BLOOD_PRESSURE_A3_SERVICE_UUID.toString(), DeviceType.SPHYGMOMANOMETER);
		map.put(BLOOD_PRESSURE_SERVICE_UUID_COMMAND_START.toString(), DeviceType.SPHYGMOMANOMETER);
		map.put(FAT_SCALE_A3_SERVICE_UUID.toString(), DeviceType.FAT_SCALE);
		map.put(FAT_SCALE_A3_SALTER_SERVICE_UUID.toString(), DeviceType.FAT_SCALE);
		map.put(GENERIC_FAT_SCALE_SERVICE_UUID.toString(), DeviceType.FAT_SCALE);
		map.put(KITCHEN_SCALE_SERVICE_UUID.toString(), DeviceType.KITCHEN_SCALE);
		map.put(FAT_SCALE_A3_PHILIPS_SERVICE_UUID.toString(), DeviceType.FAT_SCALE);
		map.put(BLOOD_PRESSURE_A3_PHILIPS_SERVICE_UUID.toString(), DeviceType.SPHYGMOMANOMETER);
		map.put(BLOOD_PRESSURE_A3_3_SERVICE_UUID.toString(),DeviceType.SPHYGMOMANOMETER);
		map.put(DEVICE_SERVICE_UUID_A6.toString(),DeviceType.WEIGHT_SCALE);
		map.put(DMD_A6_SCALE_SERVICE_UUID.toString(),DeviceType.WEIGHT_SCALE);
		map.put(DMD_A3_SCALE_SERVICE_UUID.toString(),DeviceType.FAT_SCALE);
		map.put(STANDARD_BLOOD_PRESSURE_SERVICE_UUID.toString(),DeviceType.SPHYGMOMANOMETER);
		// Only the unmodifiable view is published; any put on deviceServiceMap throws
		// UnsupportedOperationException, and the local HashMap is not kept anywhere else.
		deviceServiceMap = Collections.unmodifiableMap(map);
	}

	/**
	 * Like the other family lists, this holds lowercase service strings in insertion order and
	 * serves as a value in marshalServiceUuid.
	 */
	public final static List weightServiceList;
	static {
		List arrayList = new ArrayList();
		arrayList.add(WEIGHT_SCALE_SERVICE_UUID.toString());
		// A service string may sit in several lists: PEDOMETER_SERVICE_UUID_WECHAT is in the
		// weight, pedometer, fat and glucose lists, so membership alone cannot pick a single
		// family.
		arrayList.add(PEDOMETER_SERVICE_UUID_WECHAT.toString());
		arrayList.add(DEVICE_SERVICE_UUID_A6.toString());
		arrayList.add(DMD_A6_SCALE_SERVICE_UUID.toString());
		arrayList.add(DMD_A3_SCALE_SERVICE_UUID.toString());
		weightServiceList = Collections.unmodifiableList(arrayList);
	}

	public final static List pedometerServiceList;
	static {
		List arrayList = new ArrayList();
		arrayList.add(PEDOMETER_SERVICE_UUID.toString());
		arrayList.add(PEDOMETER_SERVICE_UUID_A4.toString());
		arrayList.add(PEDOMETER_SERVICE_UUID_WECHAT.toString());
		arrayList.add(PEDOMETER_SERVICE_UUID_A5.toString());
	  	arrayList.add(DEVICE_DFU_SERVICE_UUID.toString());
		arrayList.add(APOLLO_DEVICE_DFU_SERVICE_UUID.toString());
		pedometerServiceList = Collections.unmodifiableList(arrayList);
	}

	public final static List heightServiceList;
	static {
		List arrayList = new ArrayList();
		arrayList.add(HEIGHT_SERVICE_UUID.toString());
		heightServiceList = Collections.unmodifiableList(arrayList);
	}

	/**
	 * Six blood pressure services, including the standard 0x1810 service, which sits outside the
	 * vendor 0x78XX range.
	 */
	public final static List sphygmomanMeterServiceList;
	static {
		List arrayList = new ArrayList();
		arrayList.add(BLOOD_PRESSURE_SERVICE_UUID.toString());
		arrayList.add(BLOOD_PRESSURE_A3_SERVICE_UUID.toString());
		arrayList.add(BLOOD_PRESSURE_SERVICE_UUID_COMMAND_START.toString());
		arrayList.add(BLOOD_PRESSURE_A3_PHILIPS_SERVICE_UUID.toString());
		arrayList.add(BLOOD_PRESSURE_A3_3_SERVICE_UUID.toString());
		arrayList.add(STANDARD_BLOOD_PRESSURE_SERVICE_UUID.toString());
		sphygmomanMeterServiceList = Collections.unmodifiableList(arrayList);
	}

	public final static List fatServiceList;
	static {
		List arrayList = new ArrayList();
		arrayList.add(FAT_SCALE_A3_SERVICE_UUID.toString());
		arrayList.add(FAT_SCALE_A3_SALTER_SERVICE_UUID.toString());
		arrayList.add(GENERIC_FAT_SCALE_SERVICE_UUID.toString());
		arrayList.add(FAT_SCALE_A3_PHILIPS_SERVICE_UUID.toString());
		// The fat list repeats four entries of weightServiceList (the shared service, the A6
		// service and both DMD services), so the lists for codes 01 and 02 overlap.
		arrayList.add(PEDOMETER_SERVICE_UUID_WECHAT.toString());
		arrayList.add(DEVICE_SERVICE_UUID_A6.toString());
		arrayList.add(DMD_A6_SCALE_SERVICE_UUID.toString());
		arrayList.add(DMD_A3_SCALE_SERVICE_UUID.toString());
		fatServiceList = Collections.unmodifiableList(arrayList);
	}

	public final static List kitchenScaleServiceList;

	static {
		List arrayList = new ArrayList();
		arrayList.add(KITCHEN_SCALE_SERVICE_UUID.toString());
		kitchenScaleServiceList = Collections.unmodifiableList(arrayList);
	}

	public final static List glucoseMeterServiceList;
	static {
		List arrayList = new ArrayList();
		// Its only entry is the shared PEDOMETER_SERVICE_UUID_WECHAT; GLUCOSE_SEVICE_UUID is not
		// listed.
		arrayList.add(PEDOMETER_SERVICE_UUID_WECHAT.toString());
		glucoseMeterServiceList = Collections.unmodifiableList(arrayList);
	}

	/**
	 * DeviceType to two-digit code for eight types; get returns null for any other DeviceType.
	 */
	public final static Map marshalDeviceType;

	static {
		Map map = new HashMap();
		map.put(DeviceType.UNKNOWN, "00");
		map.put(DeviceType.WEIGHT_SCALE, "01");
		map.put(DeviceType.PEDOMETER, "04");
		map.put(DeviceType.SPHYGMOMANOMETER, "08");
		map.put(DeviceType.KITCHEN_SCALE, "09");
		map.put(DeviceType.HEIGHT_RULER, "03");
		map.put(DeviceType.FAT_SCALE, "02");
		map.put(DeviceType.BLOOD_GLUCOSE_METER, "06");
		marshalDeviceType = Collections.unmodifiableMap(map);
	}

	public final static Map unmarshalDeviceType;

	static {
		Map map = new HashMap();
		// All eight codes are mapped back, so each code from marshalDeviceType decodes to its
		// DeviceType.
		map.put("00", DeviceType.UNKNOWN);
		map.put("01", DeviceType.WEIGHT_SCALE);
		map.put("04", DeviceType.PEDOMETER);
		map.put("08", DeviceType.SPHYGMOMANOMETER);
		map.put("03", DeviceType.HEIGHT_RULER);
		map.put("02", DeviceType.FAT_SCALE);
		map.put("09", DeviceType.KITCHEN_SCALE);
		map.put("06", DeviceType.BLOOD_GLUCOSE_METER);

		unmarshalDeviceType = Collections.unmodifiableMap(map);
	}

	/**
	 * The family lists must already exist when this block runs. Static blocks execute in source
	 * order, so moving this block above them would store null values. "00" has no list, so
	 * UNKNOWN's code gets null.
	 */
	public final static Map marshalServiceUuid;

	static {
		Map map = new HashMap();
		map.put("01", weightServiceList);
		map.put("08", sphygmomanMeterServiceList);
		map.put("03", heightServiceList);
		map.put("04", pedometerServiceList);
		map.put("02", fatServiceList);
		map.put("09", kitchenScaleServiceList);
		map.put("06", glucoseMeterServiceList);
		marshalServiceUuid = Collections.unmodifiableMap(map);
	}

	/**
	 * Service string to one code each, so a service shared by several lists keeps only one code.
	 * Trace for PEDOMETER_SERVICE_UUID_WECHAT: its toString gives "04",
	 * marshalServiceUuid.get("04") gives pedometerServiceList, and unmarshalDeviceType.get("04")
	 * gives PEDOMETER, even though the same string is also in the weight and fat lists.
	 */
	public final static Map unmarshalServiceUuid;

	static {
		Map map = new HashMap();
		map.put(WEIGHT_SCALE_SERVICE_UUID.toString(), "01");
		map.put(BLOOD_PRESSURE_SERVICE_UUID.toString(), "08");
		map.put(HEIGHT_SERVICE_UUID.toString(), "03");
		map.put(PEDOMETER_SERVICE_UUID.toString(), "04");
		map.put(PEDOMETER_SERVICE_UUID_A4.toString(), "04");
		map.put(PEDOMETER_SERVICE_UUID_A5.toString(), "04");
		map.put(PEDOMETER_SERVICE_UUID_WECHAT.toString(), "04");
		map.put(APOLLO_DEVICE_DFU_SERVICE_UUID.toString(), "04");
		map.put(DEVICE_DFU_SERVICE_UUID.toString(), "04");
		map.put(BLOOD_PRESSURE_A3_SERVICE_UUID.toString(), "08");
		map.put(FAT_SCALE_A3_SERVICE_UUID.toString(), "02");
		map.put(FAT_SCALE_A3_SALTER_SERVICE_UUID.toString(), "02");
		map.put(KITCHEN_SCALE_SERVICE_UUID.toString(), "09");
		map.put(BLOOD_PRESSURE_SERVICE_UUID_COMMAND_START.toString(), "08");
		map.put(GENERIC_FAT_SCALE_SERVICE_UUID.toString(), "02");
		map.put(FAT_SCALE_A3_PHILIPS_SERVICE_UUID.toString(), "02");
		map.put(BLOOD_PRESSURE_A3_PHILIPS_SERVICE_UUID.toString(), "08");

		map.put(BLOOD_PRESSURE_A3_3_SERVICE_UUID.toString(),"08");
		// A6 and DMD A6 code to 01 and DMD A3 to 02, matching their deviceServiceMap types
		// WEIGHT_SCALE, WEIGHT_SCALE and FAT_SCALE.
		map.put(DEVICE_SERVICE_UUID_A6.toString(),"01");
		map.put(DMD_A6_SCALE_SERVICE_UUID.toString(),"01");
		map.put(DMD_A3_SCALE_SERVICE_UUID.toString(),"02");
		map.put(STANDARD_BLOOD_PRESSURE_SERVICE_UUID.toString(),"08");
		unmarshalServiceUuid = Collections.unmodifiableMap(map);
	}

	/**
	 * Model code to display name. Keys are five characters and several end in a space, such as
	 * "102B ", so a lookup must keep that trailing space. Many codes share a name, for example
	 * "402A0" and "402A1" both give "LS402-B".
	 */
	public static Map marshalModelNumber = null;
	static {
		Map map = new HashMap();
		//pedometers
		map.put("406A0", "LS406-B");
		map.put("402A0", "LS402-B");
		map.put("402A1", "LS402-B");
		map.put("401A0", "LS401-B");
		map.put("405A0", "LS405-B");

		//sphygmomanometers
		map.put("1014B", "TMB-1014-BT");
		map.put("810A0", "LS810-B/TENSIO");
		map.put("802A0", "LS802-B");
		map.put("805A0", "LS805-B");
		map.put("1018B", "TMB-1018-BT");
		map.put("808A0", "LS808-B");

		map.put("13950", "BU 550 connect");
		map.put("13930", "BU 575 connect");
		map.put("13960", "BW 300 connect");

		map.put("10140", "vs-4300-w");
		map.put("810A1", "LS810-B");
		map.put("802A1", "vs-4400");
		map.put("805A1", "vs-4000");
		map.put("10180", "TMB-1018-BT");

		map.put("10141", "vs-4300-b");
		map.put("802A2", "LS802-B");
		map.put("10181", "TMB-1018-BT");

		map.put("10142", "TMB-1014-BT");
		map.put("802A3", "LS802-B");
		map.put("10182", "TMB-1018-BT");

		map.put("10143", "RWBPM01");
		map.put("802A4", "TENSIO SCREEN");
		map.put("10144", "TMB-1014-BT");
		map.put("10145", "TMB-1014-BT");
		map.put("10146", "BPW-9154");
		map.put("10147", "TMB-1014-BT");
		map.put("10148", "TMB-1014-BT");
		map.put("10149", "TMB-1014-BT");
		map.put("1014A", "TMB-1014-BT");
		map.put("1014C", "TMB-1014-BT");
		map.put("995A0", "TMB995(BT4.0)");

		//weight scales
		map.put("102B ", "LS102-B");
		map.put("103B ", "LS103-B");
		map.put("106A0", "BS-705-BT");
		map.put("12660", "WEB COACH One");
		map.put("102B1", "LS102-B");
		map.put("12661", "WEB COACH One");
		map.put("12662", "WEB COACH One");
		map.put("101A0", "LS101-B");
		map.put("12300", "A2");
		map.put("12690", "B1");
		map.put("922A0", "S1-B");
		map.put("202B ", "LS202-B");
		map.put("203B ", "LS203-B");
		map.put("102B0", "LS102-B");
		map.put("12301", "A2");
		map.put("106A1", "BS-705-B");
		map.put("922A1", "S1-B");
		map.put("1251B", "GBF-1251-B");
		map.put("1255B", "BF-1255-B");
		map.put("1256B", "BF-1256-B");
		map.put("1257B", "GBF-1257-B");
		map.put("12571", "GBF-1257-B");
		map.put("1144B","GBF-1144-B");

		map.put("12670", "WEB COACH");
		map.put("13190", "7222F");

		// These two keys were already put above with the same values; HashMap.put replaces the
		// earlier entry, so each key still holds one entry.
		map.put("202B ", "LS202-B");
		map.put("203B ", "LS203-B");
		map.put("202B5", "202");
		map.put("203B0", "vs-3200-w");
		map.put("12510", "GBF-1251-B");
		map.put("12550", "vs-3100");
		map.put("12560", "BF-1256-B");
		map.put("12570", "GBF-1257-B");
		map.put("12671", "WEB COACH");
		map.put("13191", "7224FBOW");
		map.put("202B6", "BS 440 connect");
		map.put("203B1", "vs-3200-b");
		map.put("13192", "SC-902");
		map.put("203B2", "9154 BK3R");
		map.put("203B3", "9154 WH3R");
		map.put("203B4","LS203-B");
		map.put("202B0", "LS202-B");
		map.put("1136B", "GKS-1136-BT");
		// Codes from different families can share a name: "1136B" and "305A0" both resolve to
		// "GKS-1136-BT".
		map.put("305A0", "GKS-1136-BT");

		marshalModelNumber = Collections.unmodifiableMap(map);
	}

	/**
	 * Uppercase short ids of the seven device information characteristics, in the order of the
	 * constants above: manufacturer, model, serial, hardware, firmware, software, system id.
	 * UUID.toString gives lowercase, so matching a full UUID string against these needs a
	 * case-insensitive comparison.
	 */
	public final static List  READ_DEVICE_INFO_CHARACTERISTIC;
	static {
		List arrayList = new ArrayList();
		arrayList.add("2A29");
		arrayList.add("2A24");
		arrayList.add("2A25");
		arrayList.add("2A27");
		arrayList.add("2A26");
		arrayList.add("2A28");
		arrayList.add("2A23");
		READ_DEVICE_INFO_CHARACTERISTIC = Collections.unmodifiableList(arrayList);
	}

	/**
	 * Keyed by whatever ProtocolType's toString returns, and only three protocols have an entry,
	 * so others get null. PEDOMETER_ANCS_SERVICE_UUID is reachable here by protocol although it
	 * has no code in unmarshalServiceUuid.
	 */
	public static final Map protocolServiceMap;
	static {
		HashMap map = new HashMap();
		map.put(ProtocolType.A5.toString(), PEDOMETER_SERVICE_UUID_A5.toString());
		map.put(ProtocolType.WECHAT_PEDOMETER.toString(), PEDOMETER_SERVICE_UUID_WECHAT.toString());
		map.put(ProtocolType.WECHAT_CALL_PEDOMETER.toString(), PEDOMETER_ANCS_SERVICE_UUID.toString());
		protocolServiceMap = Collections.unmodifiableMap(map);
	}

}
