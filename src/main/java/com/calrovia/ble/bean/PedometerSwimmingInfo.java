/*
 * Holds one integer pool length, which can only be read through its getter.
 */
package com.calrovia.ble.bean;

public class PedometerSwimmingInfo {

	private int poolLength;

	public int getPoolLength() {
		return poolLength;
	}
}
