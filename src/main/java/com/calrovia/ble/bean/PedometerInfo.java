/*
 * Pedometer device information: MAC address, model number, software and hardware versions,
 * measurement data size, a start and end for disabled detection, the current time zone, and a
 * heart rate detection switch. Every value is written through its own setter, and none is read
 * back or checked here.
 */
package com.calrovia.ble.bean;

public class PedometerInfo {

	private String macAddress;
	private String modelNumber;
	private String softwareVersion;
	private String hardwareVersion;
	/**
	 * A String rather than a number; nothing here parses it.
	 */
	private String measurementDataSize;
	/**
	 * Start and end are separate strings; nothing checks their format or that the start comes
	 * before the end.
	 */
	private String disableDetectionStartTime;
	private String disableDetectionEndTime;
	/**
	 * Kept as free text with no format check.
	 */
	private String currentTimeZone;
	/**
	 * Defaults to false until setEnableHeartRateDetection(true) is called.
	 */
	private boolean enableHeartRateDetection;

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}

	public void setMeasurementDataSize(String measurementDataSize) {
		this.measurementDataSize = measurementDataSize;
	}

	public void setDisableDetectionStartTime(String disableDetectionStartTime) {
		this.disableDetectionStartTime = disableDetectionStartTime;
	}

	public void setDisableDetectionEndTime(String disableDetectionEndTime) {
		this.disableDetectionEndTime = disableDetectionEndTime;
	}

	public void setCurrentTimeZone(String currentTimeZone) {
		this.currentTimeZone = currentTimeZone;
	}

	public void setEnableHeartRateDetection(boolean enableHeartRateDetection) {
		this.enableHeartRateDetection = enableHeartRateDetection;
	}
}
