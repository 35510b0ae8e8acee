/*
 * Holds a device flash region: start and end addresses as strings, a flash info type, and a string
 * data payload. Every getter and setter is synchronized on the instance, so single reads and
 * writes from different threads are serialized, but a pair of calls is not atomic.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.FlashInfoType;

public class DeviceFlashInfo {

	private String startAddress;
	private String endAddress;

	private FlashInfoType flashInfoType;

	private String data;

	/**
	 * Leaves out the data, unlike toString, giving a short summary of the region alone.
	 */
	public String formatString() {
		return "[startAddress=" + startAddress + ", endAddress=" + endAddress + ", flashInfoType=" + flashInfoType + "]";

	}

	public synchronized String getData() {
		return data;
	}

	public synchronized String getEndAddress() {
		return endAddress;
	}

	public synchronized FlashInfoType getFlashInfoType() {
		return flashInfoType;
	}

	public synchronized String getStartAddress() {
		return startAddress;
	}

	public synchronized void setData(String data) {
		this.data = data;
	}

	public synchronized void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public synchronized void setFlashInfoType(FlashInfoType flashInfoType) {
		this.flashInfoType = flashInfoType;
	}

	public synchronized void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	@Override
	public String toString() {
		return "DeviceFlashInfo [startAddress=" + startAddress + ", endAddress=" + endAddress + ", flashInfoType=" + flashInfoType + ", data=" + data + "]";
	}

}
