/*
 * Exposes a single int, workStaus, through a getter only; with no setter it stays 0 on a new
 * instance.
 */
package com.calrovia.ble.bean;

public class PedometerControlStatus {

	private int workStaus;

	public int getWorkStaus() {
		return workStaus;
	}
}
