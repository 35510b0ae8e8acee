package com.calrovia.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.WeightData_A2;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.BroadcastType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceType;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.ProtocolManager;
import com.calrovia.ble.connect.BaseConnectWorker;
import com.calrovia.ble.connect.wechat.BleDeviceConnection;
import com.calrovia.ble.connect.wechat.DeviceSyncSession;
import com.calrovia.ble.connect.wechat.PedometerSession;
import com.calrovia.ble.connect.wechat.PushMessageWorker;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.device.DeviceRegistry;
import com.calrovia.ble.core.push.CommandSender;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.core.log.MessageLogger;
import com.calrovia.ble.core.user.UserInfoManager;
import com.calrovia.ble.state.QueueBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The library's entry point. It searches for devices by the services they advertise, keeps the
 * measure devices the app chose with the user info for them, and while its data receive service
 * runs it connects each measure device that advertises and syncs it through the device's
 * connection worker (a pedometer through its PedometerSession, an A6 scale through its
 * DeviceSyncSession), handing the measurements to the
 * app's ReceiveDataCallback. The device settings and pushes of LSDeviceSettingProfiles go to the
 * connected devices' sessions.
 */
public final class LsBleManager extends LSDeviceSettingProfiles {

	/** The adapter state (BluetoothAdapter.STATE_*), or 255 before the manager is initialized. */
	public static int currentBluetoothState = 255;

	private static final LsBleManager INSTANCE = new LsBleManager();

	private Context context;
	private ManagerStatus status = ManagerStatus.FREE;
	private SearchCallback searchCallback;
	private List<String> searchServices;
	private final List<String> reported = new ArrayList<>();
	private ReceiveDataCallback receiveDataCallback;
	private final Map<String, LsDeviceInfo> measureDevices = new HashMap<>();
	private final Map<String, BaseConnectWorker> workers = new HashMap<>();
	/** The call pushes waiting for their PushMessageWorker to connect, and their listeners. */
	private final Map<String, PushCommand> callPushes = new HashMap<>();
	private final Map<String, OnSettingListener> callPushListeners = new HashMap<>();

	private LsBleManager() {
	}

	public static LsBleManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Binds the manager to the application; again only for another application.
	 */
	public synchronized void initialize(Context context) {
		if (this.context == context.getApplicationContext()) {
			return;
		}
		this.context = context.getApplicationContext();
		BluetoothStateMonitor.getInstance().init(this.context);
		initFlag = true;
		BluetoothAdapter adapter = BluetoothStateMonitor.getInstance().getBluetoothAdapter();
		currentBluetoothState = adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();
		this.context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				currentBluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
			}
		}, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
	}

	public ManagerStatus getLsBleManagerStatus() {
		return status;
	}

	/**
	 * Searches for devices of the given types; each one found is reported once to the callback.
	 */
	public synchronized boolean searchLsDevice(SearchCallback callback, List<DeviceType> deviceTypes, BroadcastType broadcastType) {
		if (ManagerStatus.FREE != status || callback == null || deviceTypes == null) {
			return false;
		}
		List<String> services = new ArrayList<>();
		for (DeviceType type : deviceTypes) {
			List family = (List) GattUuids.marshalServiceUuid.get(GattUuids.marshalDeviceType.get(type));
			if (family != null) {
				services.addAll(family);
			}
		}
		searchCallback = callback;
		searchServices = services;
		reported.clear();
		status = ManagerStatus.SCANNING;
		if (!startScan()) {
			searchCallback = null;
			status = ManagerStatus.FREE;
			return false;
		}
		return true;
	}

	public synchronized void stopSearch() {
		if (ManagerStatus.SCANNING == status) {
			stopScan();
			searchCallback = null;
			status = ManagerStatus.FREE;
		}
	}

	/**
	 * Sets the measure devices, replacing the ones set before; null clears them.
	 */
	public synchronized void setMeasureDevice(List<LsDeviceInfo> devices) {
		measureDevices.clear();
		if (devices != null) {
			for (LsDeviceInfo device : devices) {
				addMeasureDevice(device);
			}
		}
	}

	public synchronized void addMeasureDevice(LsDeviceInfo device) {
		if (device != null && device.getMacAddress() != null) {
			measureDevices.put(device.getMacAddress(), device);
		}
	}

	/**
	 * Keeps the user info for the measure device with its device id, to send it on the next sync.
	 */
	public synchronized void setProductUserInfo(WeightUserInfo userInfo) {
		if (userInfo == null) {
			return;
		}
		String key = userInfo.getDeviceId();
		for (LsDeviceInfo device : measureDevices.values()) {
			if (device.getDeviceId() != null && device.getDeviceId().equals(userInfo.getDeviceId())) {
				key = device.getMacAddress();
			}
		}
		UserInfoManager.getInstance().putWeightUserInfo(key, userInfo);
	}

	/**
	 * Starts receiving the measurements of the measure devices: each one is connected and synced
	 * when it advertises.
	 */
	public synchronized boolean startDataReceiveService(ReceiveDataCallback callback) {
		if (ManagerStatus.FREE != status || callback == null || measureDevices.isEmpty()) {
			return false;
		}
		receiveDataCallback = callback;
		status = ManagerStatus.DATA_RECEIVE;
		if (!startScan()) {
			receiveDataCallback = null;
			status = ManagerStatus.FREE;
			return false;
		}
		return true;
	}

	public synchronized void stopDataReceiveService() {
		if (ManagerStatus.DATA_RECEIVE != status) {
			return;
		}
		stopScan();
		for (BaseConnectWorker worker : new ArrayList<>(workers.values())) {
			worker.disconnect();
			DeviceRegistry.getInstance().remove(worker.getMacAddress());
		}
		workers.clear();
		receiveDataCallback = null;
		status = ManagerStatus.FREE;
	}

	private final ScanCallback scanCallback = new ScanCallback() {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			onDeviceAdvertised(result);
		}
	};

	private boolean startScan() {
		BluetoothAdapter adapter = BluetoothStateMonitor.getInstance().getBluetoothAdapter();
		BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
		if (scanner == null) {
			MessageLogger.log(this, "failed to scan, bluetooth unavailable: " + currentBluetoothState, 1);
			return false;
		}
		scanner.startScan(scanCallback);
		return true;
	}

	private void stopScan() {
		BluetoothAdapter adapter = BluetoothStateMonitor.getInstance().getBluetoothAdapter();
		BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
		if (scanner != null) {
			scanner.stopScan(scanCallback);
		}
	}

	private synchronized void onDeviceAdvertised(ScanResult result) {
		String address = result.getDevice().getAddress();
		if (ManagerStatus.SCANNING == status) {
			LsDeviceInfo device = toDeviceInfo(result);
			if (device != null && !reported.contains(address)) {
				reported.add(address);
				searchCallback.onSearchResults(device);
			}
		} else if (ManagerStatus.DATA_RECEIVE == status && measureDevices.containsKey(address) && !workers.containsKey(address)) {
			LsDeviceInfo device = measureDevices.get(address);
			boolean a6Scale = ProtocolType.A6.toString().equals(device.getProtocolType());
			if (isPedometer(device) || a6Scale) {
				BaseConnectWorker session = a6Scale ? new DeviceSyncSession(address, device, context) : new PedometerSession(address, device, context);
				session.setCallback(processCallback);
				workers.put(address, session);
				DeviceRegistry.getInstance().register(address, session);
				session.connect(result.getDevice(), a6Scale ? QueueBuilder.build(device) : QueueBuilder.buildConnectQueue(device), false, WorkerStatus.SYNCING);
				return;
			}
			BleDeviceConnection worker = new BleDeviceConnection(address, device, context);
			worker.setCallback(processCallback);
			workers.put(address, worker);
			DeviceRegistry.getInstance().register(address, worker);
			worker.connect(address, QueueBuilder.build(device), WorkerStatus.SYNCING);
		}
	}

	/** A pedometer of the A5 or WeChat protocols, which a PedometerSession syncs. */
	private static boolean isPedometer(LsDeviceInfo device) {
		String protocol = device.getProtocolType();
		return ProtocolType.A5.toString().equals(protocol) || ProtocolType.WECHAT_PEDOMETER.toString().equals(protocol)
				|| ProtocolType.WECHAT_CALL_PEDOMETER.toString().equals(protocol);
	}

	/**
	 * The device behind an advertisement, when it advertises a service searched for.
	 */
	private LsDeviceInfo toDeviceInfo(ScanResult result) {
		List<ParcelUuid> uuids = result.getScanRecord() == null ? null : result.getScanRecord().getServiceUuids();
		if (uuids == null) {
			return null;
		}
		List<UUID> advertised = new ArrayList<>();
		String code = null;
		for (ParcelUuid uuid : uuids) {
			String service = uuid.getUuid().toString();
			if (searchServices.contains(service) && code == null) {
				code = (String) GattUuids.unmarshalServiceUuid.get(service);
			}
			advertised.add(uuid.getUuid());
		}
		if (code == null) {
			return null;
		}
		LsDeviceInfo device = new LsDeviceInfo();
		String address = result.getDevice().getAddress();
		String id = address.replace(":", "");
		device.setMacAddress(address);
		device.setDeviceName(result.getScanRecord().getDeviceName());
		device.setDeviceType(code);
		ProtocolType protocol = ProtocolManager.getInstance().getProtocolType(advertised);
		device.setProtocolType(protocol == null ? null : protocol.toString());
		device.setBroadcastID(id);
		device.setDeviceId(id);
		return device;
	}

	private final ProcessResultCallback processCallback = new ProcessResultCallback() {
		@Override
		public void onConnectStateChanged(String broadcastId, DeviceConnectState state, BaseConnectWorker worker) {
			if (worker instanceof PushMessageWorker) {
				if (DeviceConnectState.CONNECTED_SUCCESS == state) {
					sendCallPush(broadcastId);
				}
				return;
			}
			ReceiveDataCallback callback = receiveDataCallback;
			if (callback != null) {
				callback.onDeviceConnectStateChange(state, broadcastId);
			}
		}

		@Override
		public void onConnectionFinished(LsDeviceInfo deviceInfo, BaseConnectWorker worker) {
			synchronized (LsBleManager.this) {
				workers.remove(worker.getMacAddress());
				DeviceRegistry.getInstance().remove(worker.getMacAddress());
			}
		}

		@Override
		public void onDeviceInfoRead(LsDeviceInfo deviceInfo) {
			ReceiveDataCallback callback = receiveDataCallback;
			if (callback != null) {
				callback.onReceiveDeviceInfo(deviceInfo);
			}
		}

		@Override
		public void onProductUserInfoReceived(LsDeviceInfo deviceInfo, WeightUserInfo userInfo, PacketProfile profile) {
			ReceiveDataCallback callback = receiveDataCallback;
			if (callback != null) {
				callback.onReceiveUserInfo(userInfo);
			}
		}

		@Override
		public void onPushSuccess(String deviceId, PacketProfile profile) {
			CommandSender.getInstance().onPushResult(deviceId, profile, 0);
			releasePushWorker(deviceId);
		}

		@Override
		public void onPushFailure(String deviceId, PacketProfile profile, int errorCode) {
			CommandSender.getInstance().onPushResult(deviceId, profile, errorCode);
			releasePushWorker(deviceId);
		}

		/** A PushMessageWorker could not connect (it reports only that): its push fails with 7, not connected. */
		@Override
		public void onProcessResult(BaseConnectWorker worker, boolean success) {
			OnSettingListener listener;
			synchronized (LsBleManager.this) {
				callPushes.remove(worker.getMacAddress());
				listener = callPushListeners.remove(worker.getMacAddress());
			}
			releasePushWorker(worker.getMacAddress());
			if (listener != null) {
				listener.onFailure(7);
			}
		}

		@Override
		public void onReceiveData(LsDeviceInfo deviceInfo, Object data) {
			ReceiveDataCallback callback = receiveDataCallback;
			if (callback == null) {
				return;
			}
			if (data instanceof WeightData_A2) {
				callback.onReceiveWeightDta_A2((WeightData_A2) data);
			} else if (data instanceof WeightData_A3) {
				callback.onReceiveWeightData_A3((WeightData_A3) data);
			} else {
				MessageLogger.log(LsBleManager.this, "no callback for measurement " + data, 2);
			}
		}
	};
	/*
	 * Pairing: an A6 scale is bound to the app's user, or unbound, by its PairingController, an A2
	 * scale is bound by its DeviceConnection; the PairingManager keeps the app's PairCallback, which
	 * is asked for its answers and told the results.
	 */

	private final com.calrovia.ble.pairing.PairingManager pairingManager = new com.calrovia.ble.pairing.PairingManager();

	/** Binds the device to the app's user (its user info, when set, is written to it). */
	public synchronized boolean pairingWithDevice(LsDeviceInfo device, PairCallback callback) {
		return context != null && ManagerStatus.FREE == status && pairingManager.pair(context, device, true, callback);
	}

	/** Unbinds the device's user. */
	public synchronized boolean unbindDevice(LsDeviceInfo device, PairCallback callback) {
		return context != null && ManagerStatus.FREE == status && pairingManager.pair(context, device, false, callback);
	}

	/** The answer to PairCallback.onBindStateRequest. */
	public void bindDeviceUser(String macAddress, int userNumber, com.calrovia.ble.bean.constant.PairedConfirmState state) {
		pairingManager.confirmPairing(macAddress, userNumber, state);
	}

	/** The answer to PairCallback.onUnbindStateRequest. */
	public void confirmUnbind(String macAddress, boolean agree) {
		pairingManager.confirmUnbind(macAddress, agree);
	}

	/*
	 * Call push: a phone call's state (a ringing call's number) goes to the device's call service.
	 * A device with a session goes through it; a measure device without one gets a
	 * PushMessageWorker, which connects, takes the push once its call service is on, and is
	 * released with the result.
	 */

	/** Pushes the call's state to the device; the listener hears the result. */
	public synchronized void pushCallMessage(String macAddress, PhoneStateMessage message, OnSettingListener listener) {
		PushCommand command = new PushCommand();
		command.setMacAddress(macAddress);
		command.setPacketProfile(PacketProfile.PUSH_CALL_MESSAGE);
		command.setPhoneStateMessage(message);
		LsDeviceInfo device = measureDevices.get(macAddress);
		if (device == null || device.getProtocolType() == null || DeviceRegistry.getInstance().getDeviceSession(macAddress) != null) {
			CommandSender.getInstance().sendCommand(macAddress, command, listener);
			return;
		}
		PushMessageWorker worker = new PushMessageWorker(macAddress, device, context);
		worker.setCallback(processCallback);
		worker.setProcessCallback(processCallback);
		callPushes.put(macAddress, command);
		callPushListeners.put(macAddress, listener);
		DeviceRegistry.getInstance().register(macAddress, worker);
		worker.connectDevice(macAddress, QueueBuilder.buildProtocolQueue(ProtocolType.valueOf(device.getProtocolType())),
				WorkerStatus.SYNCING);
	}

	private void sendCallPush(String macAddress) {
		PushCommand command;
		OnSettingListener listener;
		synchronized (this) {
			command = callPushes.remove(macAddress);
			listener = callPushListeners.remove(macAddress);
		}
		if (command != null) {
			CommandSender.getInstance().sendCommand(macAddress, command, listener);
		}
	}

	private synchronized void releasePushWorker(String macAddress) {
		BaseConnectWorker worker = DeviceRegistry.getInstance().getDeviceSession(macAddress);
		if (worker instanceof PushMessageWorker) {
			DeviceRegistry.getInstance().remove(macAddress);
			((PushMessageWorker) worker).release();
		}
	}

	/*
	 * Firmware upgrade: a pedometer that is being synced is upgraded by its PedometerSession, which
	 * closes its connection and hands the device to UpgradeManager.
	 */

	/** Upgrades the connected device's firmware with the file; the listener hears how it goes. */
	public void upgradeDeviceFirmware(String macAddress, java.io.File file, OnDeviceUpgradeListener listener) {
		BaseConnectWorker session = DeviceRegistry.getInstance().getDeviceSession(macAddress);
		if (session instanceof PedometerSession) {
			((PedometerSession) session).upgradeDevice(file, listener);
		} else {
			listener.onDeviceUpdradeStateChange(macAddress, com.calrovia.ble.bean.constant.DeviceUpgradeStatus.UPGRADE_FAILURE, 7);
		}
	}

	/*
	 * Wi-Fi setup: a network's name and password are written to the device by its
	 * WifiConfigConnection; the PairingManager hands the result to the app's PairCallback.
	 */

	/** Gives the device a Wi-Fi network; PairCallback.onWifiPasswordConfigResults tells how it ended. */
	public synchronized boolean configWifiPassword(LsDeviceInfo device, String ssid, String password, PairCallback callback) {
		return context != null && ManagerStatus.FREE == status && pairingManager.configWifi(context, device, ssid, password, callback);
	}
}
