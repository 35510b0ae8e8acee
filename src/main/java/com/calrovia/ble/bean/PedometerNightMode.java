/*
 * Read-only start and end of a night mode window as hour and minute ints; with no setters all four
 * stay 0, and nothing checks their ranges or order.
 */
package com.calrovia.ble.bean;

public class PedometerNightMode {

	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;

	public int getStartHour() {
		return startHour;
	}

	public int getStartMinute() {
		return startMinute;
	}

	public int getEndHour() {
		return endHour;
	}

	public int getEndMinute() {
		return endMinute;
	}
}
