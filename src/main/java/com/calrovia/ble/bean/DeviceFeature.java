/*
 * Holds two independent flags, bind and unbind, each with its own getter and setter; both start
 * false and neither changes the other.
 */
package com.calrovia.ble.bean;

public class DeviceFeature {

	private boolean bind;
	private boolean unbind;

	public boolean isBind() {
		return bind;
	}

	public void setBind(boolean bind) {
		this.bind = bind;
	}

	public boolean isUnbind() {
		return unbind;
	}

	public void setUnbind(boolean unbind) {
		this.unbind = unbind;
	}
}
