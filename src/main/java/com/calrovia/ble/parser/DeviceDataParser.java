/*
 * Turns raw characteristic values from one known device into typed measurement objects and hands
 * each to a ParseListener together with the device MAC. parseDeviceData chooses a decoder from the
 * device type code and, for scales, also from the characteristic UUID and protocol type. It then
 * stamps the device serial number, broadcast ID and device ID onto the result before notifyResult
 * delivers it. Scale readings can come as a weight packet followed by a separate append packet;
 * the fatData and weightData fields hold the weight part between the two calls, so one device's
 * packets must reach the same instance in arrival order.
 */
package com.calrovia.ble.parser;

import android.text.TextUtils;

import com.calrovia.ble.bean.BloodPressureData;
import com.calrovia.ble.bean.HeightData;
import com.calrovia.ble.bean.KitchenScaleData;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerData;
import com.calrovia.ble.bean.WeightData_A2;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.call.DataDecoder;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.config.GattUuids;

import java.util.UUID;

/**
 * 设备数据解析
 */
public class DeviceDataParser extends BaseParser {

	/**
	 * Source of device type, protocol type, MAC and identity fields; when null, parseDeviceData
	 * only logs a warning.
	 */
	private LsDeviceInfo deviceInfo;
	private ParseListener listener;
	/**
	 * Last A2-format weight packet, kept so a later append packet can be merged with it; each
	 * A2-format weight packet replaces it, even when decoding yields null.
	 */
	private WeightData_A2 fatData;
	/**
	 * Last A3 weight packet, kept for merging with the A3 append packet; each A3 weight packet
	 * replaces it.
	 */
	private WeightData_A3 weightData;

	/**
	 * 设备数据解析
	 * @param macString
	 * @param listener
	 */
	public DeviceDataParser(String macString, ParseListener listener) {

	}
	
	/**
	 * 设备数据解析
	 * @param sycBLEDevice
	 * @param listener
	 */
	public DeviceDataParser( LsDeviceInfo sycBLEDevice, ParseListener listener) {
		this.deviceInfo = sycBLEDevice;
		this.listener = listener;
		fatData = null; //初始化
		weightData = null; //初始化 A3
	}

	/**
	 * Null-safe MAC lookup for log entries and listener callbacks, since deviceInfo may be absent.
	 */
	private String getDeviceMac() {
		if (deviceInfo == null) {
			return null;
		} else {
			return deviceInfo.getMacAddress();
		}

	}

	/**
	 * 数据结果回调
	 * @param result
	 */
	private void notifyResult(Object result) {
		// A null result or a missing listener is only logged as a warning; nothing is thrown and
		// the result is dropped.
		if (result == null) {
			String message = "failed to call back parse result,is null...";
			printLogMessage(getGeneralLogInfo(getDeviceMac(), message,
					LogMessageType.Warning_Message, null, true));
		} else {
			if (listener == null) {
				String message = "failed to call back parse result,no listener...";
				printLogMessage(getGeneralLogInfo(getDeviceMac(), message,
						LogMessageType.Warning_Message, null, true));
			} else {
				listener.onResult(getDeviceMac(), result);
			}
		}
		
	}

	
	/**
	 * 解析设备数据
	 * @param value
	 * @param featureId
	 */
	public void parseDeviceData(byte[] value, UUID featureId) {
		// logString and messageType are set only on the two failure paths; every delivered or
		// ignored decode returns before the final log call.
		String logString;
		LogMessageType messageType;
		if (value == null) {
			logString = "failed to parse device data,is null";
			messageType = LogMessageType.Warning_Message;
		} else {
			if (deviceInfo == null
					|| TextUtils.isEmpty(deviceInfo.getDeviceType())) {
				logString = "failed to parse device data,no device...."
						+ deviceInfo;
				messageType = LogMessageType.Warning_Message;
			} else {
				Object result = null;
				String deviceType = deviceInfo.getDeviceType();
				//测量数据
				if (deviceType.equals("04")) {
					result = DataDecoder.decodePedometer(value);
					((PedometerData) result).setDeviceSn(deviceInfo
							.getDeviceSn());
					((PedometerData) result).setBroadcastId(deviceInfo
							.getBroadcastID());
					((PedometerData) result).setDeviceId(deviceInfo
							.getDeviceId());

				} else if (deviceType
						.equals("03")) {

					result = DataDecoder.decodeHeight(value);
					((HeightData) result).setDeviceSn(deviceInfo.getDeviceSn());
					((HeightData) result).setBroadcastId(deviceInfo
							.getBroadcastID());
					((HeightData) result).setDeviceId(deviceInfo.getDeviceId());
				} else if (deviceType.equals("01")) {

					//A2体重数据和脂肪数据异步处理;
					if (GattUuids.WEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID.equals(featureId)) {
						fatData = DataDecoder.decodeWeightA2(value);
						if(fatData!=null && !this.fatData.isHasAppendMeasurement()){
							MessageLogger.log(this, "Weight(A2) measure data-no fat data",
									3);
						    result = fatData;
						}else{
							return;
						}
						
					} else if (GattUuids.WEIGHT_SCLAE_APPEND_MEASUREMENT_CHARACTERISTIC_UUID.equals(featureId)) {
						// decodeAppendA2 receives the held weight packet so the merged result
						// carries both parts.
						MessageLogger.log(this, "Weight(A2) measure data-has fat data",
								3);
						//脂肪数据不相关属性根据体重数据补齐
						result = DataDecoder.decodeAppendA2(fatData, value);
					}else{
						return;
					}
					
					((WeightData_A2) result).setDeviceSn(deviceInfo
							.getDeviceSn());
					((WeightData_A2) result).setBroadcastId(deviceInfo
							.getBroadcastID());
					((WeightData_A2) result).setDeviceId(deviceInfo
							.getDeviceId());
				} else if (deviceType
						.equals("08")) {
					result = DataDecoder.decodeBloodPressure(value);
					((BloodPressureData) result).setDeviceSn(deviceInfo
							.getDeviceSn());
					((BloodPressureData) result).setBroadcastId(deviceInfo
							.getBroadcastID());
					((BloodPressureData) result)
							.setDeviceId(deviceInfo.getDeviceId());
				} else if (deviceType
						.equals("09")) {
					result = DataDecoder.decodeKitchenScale(value);
					((KitchenScaleData) result)
							.setDeviceId(deviceInfo.getDeviceId());
					((KitchenScaleData) result).setDeviceSn(deviceInfo
							.getDeviceSn());
				} else if (deviceType
						.equals("02")) {
					//A3体脂秤的体重和阻抗数据也与原A2秤处理的相同;
					if(ProtocolType.GENERIC_FAT.toString().equalsIgnoreCase(deviceInfo.getProtocolType())){
						if (GattUuids.WEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID.equals(featureId)){
							MessageLogger.log(this, "Fat(Generic_fat) measure data...",
									3);
							this.fatData = DataDecoder.decodeFatGeneric(value);	
							result = this.fatData;
						}else{
							//其他if情况不处理
							return;
						}
						((WeightData_A2) result).setDeviceSn(deviceInfo
								.getDeviceSn());
						((WeightData_A2) result).setBroadcastId(deviceInfo
								.getBroadcastID());
						((WeightData_A2) result).setDeviceId(deviceInfo
								.getDeviceId());
					}else if(ProtocolType.A3.toString().equalsIgnoreCase(deviceInfo.getProtocolType()) || ProtocolType.A3_1.toString().equalsIgnoreCase(deviceInfo.getProtocolType())){
						if (GattUuids.WEIGHT_SCALE_MEASUREMENT_UUID.equals(featureId)) {
							this.weightData=DataDecoder.decodeWeightA3(value);
							if(null!=weightData){
								weightData.setDeviceSn(deviceInfo.getDeviceSn());
								weightData.setBroadcastId(deviceInfo.getBroadcastID());
								weightData.setDeviceId(deviceInfo.getDeviceId());
								MessageLogger.log(this, "Weight(A3) measure data-has append measurement ?"+weightData.isAppendMeasurement()+";impedance="+weightData.getImpedance(),
										1);
								//数据处理
								double impedance=weightData.getImpedance();
								// Example: impedance 500 with the append flag set holds the record
								// and returns; impedance 0, or no append flag, falls through and
								// delivers it.
								boolean hasFat=weightData.isAppendMeasurement();
								result = this.weightData;
								//判断是否有脂肪数据
								if(impedance>0 && hasFat){
									//不处理有脂肪数据的记录，等脂肪数据
									MessageLogger.log(this, "has append measure data,wait for 0x8a22",
											1);
									return;
								}else{
									MessageLogger.log(this, "no append measure data,return measure data from 0x8a24",
											1);
									
								}
							}else{
								return;
							}
							
						}else if(GattUuids.WEIGHT_SCALE_APPEND_MEASUREMENT_UUID.equals(featureId)){
							// An append packet with no held A3 weight packet is ignored.
							if(null==weightData){
								return;
							}
							MessageLogger.log(this, "Weight(A3) measure data-has fat data ?"+weightData.isAppendMeasurement()+";",
									3);
							//结合体重数据解析;
							result = DataDecoder.decodeAppendA3(weightData, value);
							((WeightData_A3) result).setDeviceSn(deviceInfo.getDeviceSn());
							((WeightData_A3) result).setBroadcastId(deviceInfo.getBroadcastID());
							((WeightData_A3) result).setDeviceId(deviceInfo.getDeviceId());
							MessageLogger.log(this, "return measure data from 0x8a22",
									1);
							// The merged record is delivered only if the held weight packet
							// announced an append and has a positive body fat ratio; otherwise it
							// is logged as a repeat and dropped.
							if(weightData.isAppendMeasurement() && weightData.getBodyFatRatio()> 0){
								//继续发送结果
							}else{
								String message="no permission to callback the same weight data >>"+((WeightData_A3) result).getWeight()+"; utc="+((WeightData_A3) result).getUtc();
								printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), message,
										LogMessageType.Warning_Message, null, true));
								return;
							}
						}else if (GattUuids.WEIGHT_SCLAE_MEASUREMENT_CHARACTERISTIC_UUID.equals(featureId)){
							//A3体脂数据模拟A2数据生成
							this.fatData = DataDecoder.decodeWeightA2(value);
							// Only an A2-format weight packet without an append flag is delivered,
							// copied into a new WeightData_A3 with resistance_2 as impedance and
							// the user number as user ID; statuses are mapped through the new
							// object's getImpedanceStatus and getWeightStatus.
							if (fatData != null && !this.fatData.isHasAppendMeasurement()) {
								MessageLogger.log(this, "Weight(A3) measure data-no fat data",
										3);
								result = new WeightData_A3();
								((WeightData_A3) result).setDate(fatData.getDate());
								((WeightData_A3) result).setWeight(fatData.getWeight());
								((WeightData_A3) result).setImpedance(fatData.getResistance_2());
								((WeightData_A3) result).setUserId(fatData.getUserNo());
								((WeightData_A3) result).setImpedanceStatus(((WeightData_A3) result).getImpedanceStatus(fatData.getImpedanceStatus()));
								((WeightData_A3) result).setWeightStatus(((WeightData_A3) result).getWeightStatus(fatData.getWeightStatus()));

							} else {
								return;
							}
							((WeightData_A3) result).setDeviceSn(deviceInfo.getDeviceSn());
							((WeightData_A3) result).setBroadcastId(deviceInfo.getBroadcastID());
							((WeightData_A3) result).setDeviceId(deviceInfo.getDeviceId());
						}else if(GattUuids.WEIGHT_SCLAE_APPEND_MEASUREMENT_CHARACTERISTIC_UUID.equals(featureId)){
							//体成分数据
							MessageLogger.log(this, "Weight(A2) measure data-has fat data",
									3);
							//脂肪数据不相关属性根据体重数据补齐
							WeightData_A2 fatData = DataDecoder.decodeAppendA2(this.fatData, value);
							// The local fatData holds the decoded append packet and shadows the
							// field; the base fields are copied from this.fatData only if it
							// exists, while the composition values always come from the local one.
							result = new WeightData_A3();
							if (this.fatData != null) {
								((WeightData_A3) result).setDate(this.fatData.getDate());
								((WeightData_A3) result).setWeight(this.fatData.getWeight());
								((WeightData_A3) result).setImpedance(this.fatData.getResistance_2());
								((WeightData_A3) result).setUserId(this.fatData.getUserNo());
								((WeightData_A3) result).setImpedanceStatus(((WeightData_A3) result).getImpedanceStatus(this.fatData.getImpedanceStatus()));
								((WeightData_A3) result).setWeightStatus(((WeightData_A3) result).getWeightStatus(this.fatData.getWeightStatus()));

							}

							((WeightData_A3) result).setBasalMetabolism(fatData.getBasalMetabolism());
							((WeightData_A3) result).setBodyFatRatio(fatData.getBodyFatRatio());
							((WeightData_A3) result).setBodyWaterRatio(fatData.getBodyWaterRatio());
							((WeightData_A3) result).setBoneDensity(fatData.getBoneDensity());
							((WeightData_A3) result).setMuscleMassRatio(fatData.getMuscleMassRatio());
							((WeightData_A3) result).setDeviceSn(deviceInfo.getDeviceSn());
							((WeightData_A3) result).setBroadcastId(deviceInfo
									.getBroadcastID());
							((WeightData_A3) result).setDeviceId(deviceInfo.getDeviceId());
							// This branch notifies and returns itself instead of reaching the
							// shared notifyResult below.
							notifyResult(result);
							return;
						}else{
							return;
						}
					}else{
						//其他类型处理
						return;
					}
				}else{
					// Unknown device types return silently, without the warning logged for null
					// input or a missing device.
					return;
				}
				//回调测量结果
				notifyResult(result);
				return;
			}
		}
		printLogMessage(getGeneralLogInfo(getDeviceMac(), logString,
				messageType, null, true));
	}




	@Override
	public void handlePacket(UUID characterUuid, byte[] value, String macAddress) {
		
	};
	
	

}
