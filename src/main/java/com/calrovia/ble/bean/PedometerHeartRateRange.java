/*
 * Read-only min and max ints; with no setters both stay 0, and nothing orders them.
 */
package com.calrovia.ble.bean;

public class PedometerHeartRateRange {

	private int min;
	private int max;

	public int getMin() {
		return min;
	}

	public int getMax() {
		return max;
	}
}
