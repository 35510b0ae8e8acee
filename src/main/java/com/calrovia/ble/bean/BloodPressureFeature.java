/*
 * Decodes a little-endian 16-bit feature word into six support flags, one for each low bit from
 * bit 0 to bit 5. The constructor decodes the word once. After that the flags are plain fields
 * that setters may overwrite, and toString lists all six.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.call.ByteFormatter;

import java.nio.ByteOrder;

/**
 * 
 * Blood Pressure Feature  血压特性值
 *
 */
public class BloodPressureFeature {

	@Override
	public String toString() {
		return "BloodPressureFeature [isSupportBodyMovement=" + isSupportBodyMovement + ", isSupportCuffFit=" + isSupportCuffFit
				+ ", isSupportIrregularPulse=" + isSupportIrregularPulse + ", isSupportPulseRateRange=" + isSupportPulseRateRange
				+ ", isSupportMeasurementPosition=" + isSupportMeasurementPosition + ", isSupportMultipleBond=" + isSupportMultipleBond + "]";
	}

	private boolean isSupportBodyMovement;
	private boolean isSupportCuffFit;
	private boolean isSupportIrregularPulse;
	private boolean isSupportPulseRateRange;
	private boolean isSupportMeasurementPosition;
	private boolean isSupportMultipleBond;

	public BloodPressureFeature(byte[] data) {
		// The word is decoded low byte first, so a low byte of 0x21 and a high byte of 0x00 give
		// 0x0021, which sets body-movement and multiple-bond support.
		short featuer = ByteFormatter.readShort(data, ByteOrder.LITTLE_ENDIAN);
		// Each test masks one bit and compares the result with the same mask, so a flag is true
		// exactly when that bit is set; bits 6 and above are ignored.
		isSupportBodyMovement = (featuer & (1 << 0)) == 1 << 0;
		isSupportCuffFit = (featuer & (1 << 1)) == 1 << 1;
		isSupportIrregularPulse = (featuer & (1 << 2)) == 1 << 2;
		isSupportPulseRateRange = (featuer & (1 << 3)) == 1 << 3;
		isSupportMeasurementPosition = (featuer & (1 << 4)) == 1 << 4;
		// Bit 5 marks multiple-bond support; with the word 0x003F all six flags are true.
		isSupportMultipleBond = (featuer & (1 << 5)) == 1 << 5;
	}

	public boolean isSupportBodyMovement() {
		return isSupportBodyMovement;
	}

	public boolean isSupportCuffFit() {
		return isSupportCuffFit;
	}

	public boolean isSupportIrregularPulse() {
		return isSupportIrregularPulse;
	}

	public boolean isSupportMeasurementPosition() {
		return isSupportMeasurementPosition;
	}

	public boolean isSupportMultipleBond() {
		return isSupportMultipleBond;
	}

	public boolean isSupportPulseRateRange() {
		return isSupportPulseRateRange;
	}

	public void setSupportBodyMovement(boolean isSupportBodyMovement) {
		this.isSupportBodyMovement = isSupportBodyMovement;
	}

	public void setSupportCuffFit(boolean isSupportCuffFit) {
		this.isSupportCuffFit = isSupportCuffFit;
	}

	public void setSupportIrregularPulse(boolean isSupportIrregularPulse) {
		this.isSupportIrregularPulse = isSupportIrregularPulse;
	}

	public void setSupportMeasurementPosition(boolean isSupportMeasurementPosition) {
		this.isSupportMeasurementPosition = isSupportMeasurementPosition;
	}

	public void setSupportMultipleBond(boolean isSupportMultipleBond) {
		this.isSupportMultipleBond = isSupportMultipleBond;
	}

	public void setSupportPulseRateRange(boolean isSupportPulseRateRange) {
		this.isSupportPulseRateRange = isSupportPulseRateRange;
	}

}
