package com.calrovia.ble.call;

/**
 * Upgrade progress in percent.
 */
public final class ProgressCalculator {

	private ProgressCalculator() {
	}

	/**
	 * done out of total as 0 to 100; 0 when there is no total.
	 */
	public static int calculate(int total, int done) {
		if (total <= 0) {
			return 0;
		}
		return Math.max(0, Math.min(100, (int) (done * 100L / total)));
	}
}
