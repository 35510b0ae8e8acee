package com.calrovia.ble.pairing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrovia.ble.PairCallback;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.connect.DeviceSession;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.device.DeviceConnection;
import com.calrovia.ble.connect.device.PairingController;
import com.calrovia.ble.connect.device.WifiConfigConnection;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.device.DeviceRegistry;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.service.BaseBleDeviceService;
import com.calrovia.ble.core.user.UserInfoManager;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.QueueBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Keeps the devices being paired (an A6 scale by a PairingController, an A2 scale bound by a
 * DeviceConnection), each with the app's PairCallback, until its pairing results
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
	/**
	 * Starts binding the device to the app's user (bind) or unbinding it; false when the device
	 * is being paired already or no callback is given.
	 */
	public synchronized boolean pair(Context context, LsDeviceInfo device, boolean bind, PairCallback callback) {
		if (device == null || device.getMacAddress() == null || callback == null || pendingDevices.contains(device.getMacAddress())) {
			return false;
		}
		String macAddress = device.getMacAddress();
		// an A2 scale binds through its DeviceConnection, which writes the user info it is given
		boolean standardScale = bind && ProtocolType.A2.toString().equals(device.getProtocolType());
		BaseConnectWorker session = standardScale ? new DeviceConnection(macAddress, device, context)
				: new PairingController(macAddress, device, context);
		session.setCallback(resultCallback);
		if (standardScale && device.getUserInfo() != null) {
			UserInfoManager.getInstance().putWeightUserInfo(macAddress, device.getUserInfo());
		}
		pairCallbacks.put(macAddress, callback);
		pendingDevices.add(macAddress);
		DeviceRegistry.getInstance().register(macAddress, session);
		session.connect(macAddress, standardScale ? standardPairingSteps() : pairingSteps(bind, device.getUserInfo() != null),
				WorkerStatus.PAIRING);
		return true;
	}

	/**
	 * Writes a Wi-Fi network's name and password to the device through its WifiConfigConnection;
	 * the callback hears the result (onWifiPasswordConfigResults). False when the device is busy
	 * here already or no callback is given.
	 */
	public synchronized boolean configWifi(Context context, LsDeviceInfo device, String ssid, String password, PairCallback callback) {
		if (device == null || device.getMacAddress() == null || callback == null || pendingDevices.contains(device.getMacAddress())) {
			return false;
		}
		String macAddress = device.getMacAddress();
		WifiConfigConnection connection = new WifiConfigConnection(macAddress, device, context);
		connection.setCallback(resultCallback);
		connection.setSsid(ssid);
		connection.setPassword(password);
		pairCallbacks.put(macAddress, callback);
		pendingDevices.add(macAddress);
		DeviceRegistry.getInstance().register(macAddress, connection);
		connection.connectDevice(macAddress, QueueBuilder.build(password, ssid), WorkerStatus.CONFIG_WIFI_PASSWORD);
		return true;
	}

	/** The app's answer to onBindStateRequest: the user number to bind, and its confirm state. */
	public void confirmPairing(String macAddress, int userNumber, PairedConfirmState state) {
		DeviceSession session = getDeviceSession(macAddress);
		if (session instanceof PairingController) {
			((PairingController) session).confirmPairing(userNumber, state);
		}
	}

	/** The app's answer to onUnbindStateRequest. */
	public void confirmUnbind(String macAddress, boolean agree) {
		DeviceSession session = getDeviceSession(macAddress);
		if (session instanceof PairingController) {
			((PairingController) session).confirmUnbind(agree);
		}
	}

	/** The device's pairing results are in: the manager is free once no other device pairs. */
	void pairingEnded(String macAddress) {
		releaseDevice(macAddress);
		DeviceRegistry.getInstance().remove(macAddress);
		pendingDevices.remove(macAddress);
		if (pendingDevices.isEmpty()) {
			updatePairEndedProcess(ManagerStatus.FREE, "on paired results");
		}
	}

	/**
	 * The steps of an A2 scale's pairing: its notifications on, the password and random number it
	 * pushes, their XOR answered, the user info (when the app set one), the time, and the disconnect
	 * command; the scale's drop of the link then gives the paired results.
	 */
	private static Queue<ConnectStep> standardPairingSteps() {
		Queue<ConnectStep> steps = new LinkedList<>();
		steps.add(ConnectStep.CONNECT_DEVICE);
		steps.add(ConnectStep.READ_DEVICE_INFO);
		steps.add(ConnectStep.SET_NOTIFY_FOR_CHARACTERISTICS);
		steps.add(ConnectStep.RECEIVE_PASSWORD);
		steps.add(ConnectStep.RECEIVE_RANDOM_NUMBER);
		steps.add(ConnectStep.WRITE_XOR_RESULTS);
		steps.add(ConnectStep.WRITE_USER_INFO);
		steps.add(ConnectStep.WRITE_UTC_TIME);
		steps.add(ConnectStep.WRITE_DISCONNECT);
		steps.add(ConnectStep.PROCESSING_PAIRED_RESULTS);
		return steps;
	}

	/**
	 * The steps of an A6 scale's pairing: its feature and the indications, the login it asks for and
	 * the auth answer, then the bind notice and the user info, or the unbind notice.
	 */
	private static Queue<ConnectStep> pairingSteps(boolean bind, boolean withUserInfo) {
		Queue<ConnectStep> steps = new LinkedList<>();
		steps.add(ConnectStep.CONNECT_DEVICE);
		steps.add(ConnectStep.READ_DEVICE_INFO);
		steps.add(ConnectStep.READ_FEATURE_INFO);
		steps.add(ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS);
		steps.add(ConnectStep.RECEIVE_AUTH);
		steps.add(ConnectStep.WRITE_AUTH_RESPONSE);
		if (bind) {
			steps.add(ConnectStep.REQUEST_BIND_STATE);
			steps.add(ConnectStep.WRITE_BIND_NOTICE);
			steps.add(ConnectStep.RECEIVE_BIND_RESULT);
			steps.add(ConnectStep.WRITE_USER_INFO);
			if (withUserInfo) {
				steps.add(ConnectStep.USER_INFO_CONFIRM);
			}
		} else {
			steps.add(ConnectStep.REQUEST_UNBIND_STATE);
			steps.add(ConnectStep.WRITE_UNBIND_NOTICE);
			steps.add(ConnectStep.RECEIVE_UNBIND_RESULT);
		}
		steps.add(ConnectStep.WRITE_DISCONNECT);
		return steps;
	}
}
