/*
 * Heart rate alert settings: an enable flag and min and max rates, with getters only, so each
 * holds false or 0 and nothing checks that min is below max.
 */
package com.calrovia.ble.bean;

public class PedometerHeartRateAlert {

	private boolean enable;
	private int minHeartRate;
	private int maxHeartRate;

	public boolean isEnable() {
		return enable;
	}

	public int getMinHeartRate() {
		return minHeartRate;
	}

	public int getMaxHeartRate() {
		return maxHeartRate;
	}
}
