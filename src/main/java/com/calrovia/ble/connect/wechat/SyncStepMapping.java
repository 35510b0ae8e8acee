package com.calrovia.ble.connect.wechat;

import com.calrovia.ble.state.ConnectStep;

// Maps each protocol step's ordinal to its case index in a switch; steps missing at runtime are skipped.
class SyncStepMapping {
	/**
	 * Indexed by ordinal, so the length tracks ConnectStep at runtime; an ordinal with no entry
	 * below stays 0, which matches no case and falls to the default branch.
	 */
	static final int[] STEP_SWITCH_MAP = new int[ConnectStep.values().length];

	static {
		// Each entry has its own try so that a constant absent from the ConnectStep loaded at
		// runtime throws NoSuchFieldError, leaves only that slot at 0 and lets the remaining steps
		// still be mapped.
		try {
			// Case numbers start at 1 because 0 is reserved for unmapped steps; they follow case
			// order, not step ordinals.
			STEP_SWITCH_MAP[ConnectStep.READ_DEVICE_INFO.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.RECEIVE_RANDOM_NUMBER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_XOR_RESULTS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.SET_NOTIFY_FOR_CHARACTERISTICS.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.OPERATING_SET_NOTIFY_FOR_KITCHEN_SCALE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_USER_INFO.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_ALARM_CLOCK.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_VIBRATION_VOICE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_USER_MESSAGE_TO_PEDOMETER.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_CURRENT_STATE_TO_PEDOMETER.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_TARGET_STATE_TO_PEDOMETER.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_UNIT_CONVERSION_TO_PEDOMETER.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_PEDOMETER_USER_INFO_DONE.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_UTC_TIME.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_DISCONNECT.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WAITING_TO_RECEIVE_DATA.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		// Only this step and WRITE_BROADCAST_ID_ON_SYNC below it map to cases 18 and 19; every
		// value must stay unique or two steps would share one branch.
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_CURRENT_STATE_FOR_PEDOMETER_A2.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.WRITE_BROADCAST_ID_ON_SYNC.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			STEP_SWITCH_MAP[ConnectStep.PROCESSING_UPLOADED_RESULTS.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
	}
}
