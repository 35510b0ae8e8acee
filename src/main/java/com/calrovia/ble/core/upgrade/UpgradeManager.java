package com.calrovia.ble.core.upgrade;

import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.upgrade.PedometerUpgradeSession;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

/**
 * Runs the firmware upgrades of devices, one PedometerUpgradeSession each, in two connections:
 * the first answers the device's login with the update-mode reply, so that it restarts in its DFU
 * mode; the second, once it has dropped the link for that, writes the firmware through the DFU
 * service. The file name gives the firmware's model, its part before the first '_' or '.'
 * ("415A_V2.HEX": "415A"), which the device checks against its own.
 */
public final class UpgradeManager {

	/** The DFU image type of an application firmware. */
	private static final int APPLICATION_IMAGE = 4;

	private static final UpgradeManager INSTANCE = new UpgradeManager();

	private final Map<String, PedometerUpgradeSession> sessions = new HashMap<>();

	private UpgradeManager() {
	}

	public static UpgradeManager getInstance() {
		return INSTANCE;
	}

	public synchronized void startUpgrade(String deviceId, File file, final OnDeviceUpgradeListener listener) {
		String model = file.getName().split("[_.]")[0].toUpperCase(Locale.ROOT);
		PedometerUpgradeSession session = new PedometerUpgradeSession(BluetoothStateMonitor.getInstance().getContext(),
				deviceId, upgradeModeSteps(), file);
		session.setFirmwareImage(APPLICATION_IMAGE, String.format(Locale.ROOT, "%-8s", model));
		ProcessResultCallback callback = new ProcessResultCallback() {
			@Override
			public void onUpgradeStatus(BaseConnectWorker worker, String id, DeviceUpgradeStatus status, int errorCode) {
				if (DeviceUpgradeStatus.UPGRADE_SUCCESS == status || DeviceUpgradeStatus.UPGRADE_FAILURE == status) {
					removeSession(id);
				}
				if (listener != null) {
					listener.onDeviceUpdradeStateChange(id, status, errorCode);
				}
			}

			@Override
			public void onDisconnect(String id) {
				upgradeInDfuMode(id);
			}

			@Override
			public void onProgress(String id, int progress) {
				if (listener != null) {
					listener.onDeviceUpgradeProcess(progress);
				}
			}
		};
		session.setCallback(callback);
		session.progressListener = callback;
		sessions.put(deviceId, session);
		session.connectByAddress(deviceId, session.connectQueue, WorkerStatus.ENTER_UPGRADE_MODE);
	}

	private synchronized void removeSession(String deviceId) {
		sessions.remove(deviceId);
	}

	/** The device restarted in its DFU mode: the second connection writes the firmware. */
	private synchronized void upgradeInDfuMode(String deviceId) {
		PedometerUpgradeSession session = sessions.get(deviceId);
		if (session != null) {
			session.prepareReconnect();
			session.connectByAddress(deviceId, firmwareSteps(), WorkerStatus.UPGRADING);
		}
	}

	private static Queue<ConnectStep> upgradeModeSteps() {
		return new LinkedList<>(Arrays.asList(ConnectStep.CONNECT_DEVICE, ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS,
				ConnectStep.WRITE_UPGRADE_MODE_TO_DEVICE));
	}

	private static Queue<ConnectStep> firmwareSteps() {
		return new LinkedList<>(Arrays.asList(ConnectStep.CONNECT_DEVICE, ConnectStep.SET_INDICATE_FOR_CHARACTERISTICS,
				ConnectStep.WRITE_START_DFU_COMMAND, ConnectStep.WRITE_IMAGE_SIZE_COMMAND, ConnectStep.WRITE_INIT_DFU_COMMAND,
				ConnectStep.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND, ConnectStep.WRITE_FILE_DATA_TO_DEVICE,
				ConnectStep.WRITE_VALIDATE_FIRMWARE_COMMAND, ConnectStep.WRITE_ACTIVATE_AND_RESET_COMMAND));
	}
}
