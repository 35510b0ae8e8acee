package com.calrovia.ble.bean;

/**
 * Init exchange of an A6 scale: the scale's request names the fields it wants, the reply carries
 * them. Besides the time fields these are the MTU, the slave latency and the supervisory timeout;
 * each counts as present once it has been set.
 */
public class WeightInitForA6 extends WeightScaleTime {

	private int mtu;
	private int slaveLatency;
	private int supervisoryTimeOut;
	private boolean hasMtu;
	private boolean hasSlaveLatency;
	private boolean hasSupervisoryTimeOut;

	public void setMtu(int mtu) {
		this.mtu = mtu;
		this.hasMtu = true;
	}

	public void setSlaveLatency(int slaveLatency) {
		this.slaveLatency = slaveLatency;
		this.hasSlaveLatency = true;
	}

	public void setSupervisoryTimeOut(int supervisoryTimeOut) {
		this.supervisoryTimeOut = supervisoryTimeOut;
		this.hasSupervisoryTimeOut = true;
	}

	public int getMtu() {
		return mtu;
	}

	public int getSlaveLatency() {
		return slaveLatency;
	}

	public int getSupervisoryTimeOut() {
		return supervisoryTimeOut;
	}

	public boolean isMtu() {
		return hasMtu;
	}

	public boolean isSlaveLatency() {
		return hasSlaveLatency;
	}

	public boolean isSupervisoryTimeOut() {
		return hasSupervisoryTimeOut;
	}
}
