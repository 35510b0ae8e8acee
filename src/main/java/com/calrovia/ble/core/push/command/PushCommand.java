package com.calrovia.ble.core.push.command;

import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.constant.PacketProfile;

import java.util.List;

/**
 * One command for a device: its packet profile, the encoded bytes (the payload) and the setting
 * object they were encoded from.
 */
public class PushCommand {

	private String macAddress;
	private PacketProfile packetProfile;
	private Object sourceData;
	private byte[] data;
	private List contentList;
	private List alarmClocks;
	private PhoneStateMessage phoneStateMessage;

	public PushCommand() {
	}

	public PushCommand(PacketProfile packetProfile, byte[] data) {
		this.packetProfile = packetProfile;
		this.data = data;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public PacketProfile getPacketProfile() {
		return packetProfile;
	}

	public PacketProfile getProfile() {
		return packetProfile;
	}

	public void setPacketProfile(PacketProfile packetProfile) {
		this.packetProfile = packetProfile;
	}

	public Object getSourceData() {
		return sourceData;
	}

	/** The settings give their encoded bytes here; the sessions read them as the data. */
	public void setSourceData(Object sourceData) {
		this.sourceData = sourceData;
		if (sourceData instanceof byte[]) {
			this.data = (byte[]) sourceData;
		}
	}

	public byte[] getData() {
		return data;
	}

	public byte[] getPayload() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public List getContentList() {
		return contentList;
	}

	public void setContentList(List contentList) {
		this.contentList = contentList;
	}

	public List getAlarmClocks() {
		return alarmClocks;
	}

	/** The alarm clock packets; the sessions send them as the content list. */
	public void setAlarmClocks(List alarmClocks) {
		this.alarmClocks = alarmClocks;
		this.contentList = alarmClocks;
	}

	public PhoneStateMessage getPhoneStateMessage() {
		return phoneStateMessage;
	}

	public void setPhoneStateMessage(PhoneStateMessage phoneStateMessage) {
		this.phoneStateMessage = phoneStateMessage;
	}
}
