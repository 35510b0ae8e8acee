/*
 * Decodes a blood-pressure measurement-status flag word into separate indicator values. The
 * constructor fills them once, and the setters can change them afterwards. Each value is a single
 * bit, except the pulse-rate range, which combines two bits.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.call.ByteFormatter;

import java.util.Arrays;

public class BPMeasurementStatus {
	private int bodyMovement;
	private int cuffFit;
	private int irregularPulse;
	private int pulseRateRange;
	private int measurementPosition;
	private byte[] data;

	public BPMeasurementStatus(byte[] data) {
		this.parseMeasurementStatus(data);
	}

	private void parseMeasurementStatus(byte[] data) {
		// Null or empty input skips decoding, which leaves every indicator at zero.
		if (data != null && data.length != 0) {
			int flag = ByteFormatter.readFlags(data);

			this.bodyMovement = flag & 0x1;
			this.cuffFit = (flag & 0x2) >> 1;
			this.irregularPulse = (flag & 0x4) >> 2;
			// Bits 3 and 4 form a two-bit range value with bit 4 as the high bit; for example,
			// flags 0x18 give 1 + 1*2 = 3.
			this.pulseRateRange = ((flag & 0x8) >> 3) + ((flag & 0x10) >> 4) * 2;
			// Bit 5 alone, so flags 0x20 give 1 and flags 0x1F give 0.
			this.measurementPosition = (flag & 0x20) >> 5;
		}
	}

	public int getBodyMovement() {
		return this.bodyMovement;
	}

	public int getCuffFit() {
		return this.cuffFit;
	}

	public int getIrregularPulse() {
		return this.irregularPulse;
	}

	public int getMeasurementPosition() {
		return this.measurementPosition;
	}

	public int getPulseRateRange() {
		return this.pulseRateRange;
	}

	public void setBodyMovement(int bodyMovement) {
		this.bodyMovement = bodyMovement;
	}

	public void setCuffFit(int cuffFit) {
		this.cuffFit = cuffFit;
	}

	public void setIrregularPulse(int irregularPulse) {
		this.irregularPulse = irregularPulse;
	}

	public void setMeasurementPosition(int measurementPosition) {
		this.measurementPosition = measurementPosition;
	}

	public void setPulseRateRange(int pulseRateRange) {
		this.pulseRateRange = pulseRateRange;
	}

	@Override
	public String toString() {
		return "BPMeasurementStatus [bodyMovement=" + this.bodyMovement
				+ ", cuffFit=" + this.cuffFit + ", irregularPulse="
				+ this.irregularPulse + ", pulseRateRange="
				+ this.pulseRateRange + ", measurementPosition="
				+ this.measurementPosition + ", data="
				+ Arrays.toString(this.data) + "]";
	}
}
