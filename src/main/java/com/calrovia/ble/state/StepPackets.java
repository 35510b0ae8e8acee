package com.calrovia.ble.state;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A queue of connect steps that also carries the packets its write steps send: the worker takes
 * the packets of the step it is at from getPackets(), one write after the other.
 */
public class StepPackets extends LinkedList<ConnectStep> {

	private final Map<ConnectStep, List<byte[]>> packets = new EnumMap<>(ConnectStep.class);
	private ConnectStep step;

	public void put(ConnectStep writeStep, List<byte[]> stepPackets) {
		packets.put(writeStep, new ArrayList<>(stepPackets));
	}

	public void setStep(ConnectStep step) {
		this.step = step;
	}

	/**
	 * The packets of the current step still to be written (null when the step writes none).
	 */
	public List<byte[]> getPackets() {
		return step == null ? null : packets.get(step);
	}
}
