/*
 * Builds a two-byte outgoing message holding the active-minutes command code and a step value that
 * defaults to 130.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;

public class ActiveMinutes extends DeviceMessage {

	private int step = 130;

	public ActiveMinutes(int step) {
		this.setStep(step);
		this.cmd = getCmd();

	}

	@Override
	public int getCmd() {
		return PacketProfile.PUSH_ACTIVE_MINUTES.getCommndValue();
	}

	@Override
	public byte[] getData() {
		byte bs[] = new byte[2];
		bs[0] = (byte) cmd;
		// The cast keeps only the low eight bits, so a step of 300 is sent as 44.
		bs[1] = (byte) step;

		return bs;

	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	@Override
	public String toString() {
		return "ActiveMinutes [step=" + step + "]";
	}

}
