/*
 * Read-only pair of a user number and a float target value.
 */
package com.calrovia.ble.bean;

public class WeightScaleTarget {

	private int userNumber;
	private float target;

	public int getUserNumber() {
		return userNumber;
	}

	public float getTarget() {
		return target;
	}
}
