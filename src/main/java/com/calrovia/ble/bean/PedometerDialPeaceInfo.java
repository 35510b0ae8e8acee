/*
 * Holds one DialPeaceStyle behind a getter; without a setter it is null on a new instance.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.DialPeaceStyle;

public class PedometerDialPeaceInfo {

	private DialPeaceStyle dialPeace;

	public DialPeaceStyle getDialPeace() {
		return dialPeace;
	}
}
