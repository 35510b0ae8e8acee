package com.calrovia.ble.pairing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrovia.ble.PairCallback;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.connect.DeviceSession;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.device.DeviceRegistry;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.service.BaseBleDeviceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the devices being paired, each with the app's PairCallback, until its pairing results
 * are in; the sessions' events reach it through its ManagerCallback and are handed on to the
 * main thread by its handler. When the last pending device is done, the manager is free again.
 */
public class PairingManager extends BaseBleDeviceService {

	/** The MAC addresses of the devices whose pairing has not ended yet. */
	final List<String> pendingDevices = new ArrayList<>();
	private final Map<String, PairCallback> pairCallbacks = new HashMap<>();
	private ManagerStatus status = ManagerStatus.FREE;
	final ProcessResultCallback resultCallback = new ManagerCallback(this);

	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			printLogMessage(getGeneralLogInfo(null, "pairing event " + msg.arg1 + ": " + msg.obj,
					LogMessageType.Operating_Msg, null, false));
		}
	};

	PairCallback getPairCallback(String macAddress) {
		return macAddress == null ? null : pairCallbacks.get(macAddress);
	}

	/** The device's pairing results are delivered: its callback is dropped. */
	void releaseDevice(String macAddress) {
		pairCallbacks.remove(macAddress);
	}

	DeviceSession getDeviceSession(String macAddress) {
		return DeviceRegistry.getInstance().getDeviceSession(macAddress);
	}

	void updatePairEndedProcess(ManagerStatus status, String reason) {
		this.status = status;
		printLogMessage(getGeneralLogInfo(null, "pairing process ended, status=" + status + "; " + reason,
				LogMessageType.Operating_Msg, null, true));
	}
}
