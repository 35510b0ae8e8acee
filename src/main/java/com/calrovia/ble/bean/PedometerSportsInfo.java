/*
 * Read-only holder of an integer speed and distance, exposed only through getters.
 */
package com.calrovia.ble.bean;

public class PedometerSportsInfo {

	private int speed;
	private int distance;

	public int getSpeed() {
		return speed;
	}

	public int getDistance() {
		return distance;
	}
}
