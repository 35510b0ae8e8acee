/*
 * Holds one reply to be written to a Bluetooth device during configuration: the target service and
 * write characteristic UUIDs, the reply string and its byte form, the command answered, reply type
 * and write mode.
 */
package com.calrovia.ble.config.packet;

import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.call.DeviceAddressUtils;

import java.util.UUID;

/**
 * 配置蓝牙设备 命令回复数据包
 * 
 *
 */
public class ResponsePacket {

	
	/**
	 * 服务UUID
	 */
	private UUID serviceUuid;

	/**
	 * 写入UUID
	 */
	private UUID writeCharacteristicUuid;

	/**
	 * 回复数据
	 */
	private String responseData;
	
	private byte[]  responseBytes;

	/**
	 * 回复数据长度
	 */
	private int length;

	/**
	 * 命令
	 */
	private PacketProfile  cmdCode;

	/**
	 * 回复类型
	 */
	private PacketResponseType  responseType;

	/**
	 * 写入模式
	 */
	private int writeMode;
	
	
	public PacketResponseType getResponseType() {
		return responseType;
	}

	public PacketResponseType getType() {
		return responseType;
	}



	public void setWriteMode(int writeMode) {
		this.writeMode = writeMode;
	}

	public void setResponseType(PacketResponseType responseType) {
		this.responseType = responseType;
	}

	public void setCmdCode(PacketProfile  cmdCode) {
		this.cmdCode = cmdCode;
	}

	/**
	 * Uses the same object lock as getResponseData and the write characteristic UUID accessors.
	 */
	public synchronized void setResponseData(String responseData) {
		this.responseData = responseData;
		if(this.responseData!=null){
			// Counts characters of the string, not converted bytes; a null string leaves the
			// earlier length unchanged.
			length=this.responseData.length();
		}
		// Null or empty input skips conversion and clears responseBytes.
		if(this.responseData!=null&&responseData.length()>0){
			responseBytes=ByteFormatter.toByteArray(responseData.toCharArray());
		}else{
			responseBytes=null;
		}
	}



	public void setServiceUuid(UUID serviceUuid) {
		this.serviceUuid = serviceUuid;
	}

	public int getWriteMode() {
		return writeMode;
	}
	
	

	public synchronized void setWriteCharacteristicUuid(UUID writeCharacteristicUuid) {
		this.writeCharacteristicUuid = writeCharacteristicUuid;
	}

	public PacketProfile getCmdCode() {
		return cmdCode;
	}



	public synchronized UUID getWriteCharacteristicUuid() {
		return writeCharacteristicUuid;
	}


	public synchronized String getResponseData() {
		return responseData;
	}
	
	

	/**
	 * Null unless the last setResponseData call received a non-empty string.
	 */
	public byte[] getResponseBytes() {
		return responseBytes;
	}



	@Override
	public String toString() {
		// The UUIDs go through DeviceAddressUtils.formatUuid; responseBytes is left out of the
		// text.
		return "ResponsePacket [serviceUUID=" + DeviceAddressUtils.formatUuid(this.serviceUuid) + ", writeCharacter="
				+ DeviceAddressUtils.formatUuid(this.writeCharacteristicUuid) + ", responseData=" + responseData
				+ ", length=" + length + ", cmdCode=" + cmdCode + ", responseType=" + responseType
				+ ", writeMode=" + writeMode + "]";
	}
	
}
