/*
 * Anti-lost settings as an enable flag and a disconnect time, with getters only, so a new instance
 * holds false and 0.
 */
package com.calrovia.ble.bean;

public class PedometerAntiLostInfo {

	private boolean enableAntiLost;
	private int enableDisconnectTime;

	public boolean isEnableAntiLost() {
		return enableAntiLost;
	}

	public int getEnableDisconnectTime() {
		return enableDisconnectTime;
	}
}
