package com.calrovia.ble.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrovia.ble.OnSettingListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bluetooth.BluetoothStateMonitor;
import com.calrovia.ble.call.ByteFormatter;
import com.calrovia.ble.config.GattUuids;
import com.calrovia.ble.config.PacketCodec;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.config.packet.ResponsePacket;
import com.calrovia.ble.core.ProcessResultCallback;
import com.calrovia.ble.core.WorkerStatus;
import com.calrovia.ble.core.cache.ConnectionCache;
import com.calrovia.ble.core.log.DisconnectReporter;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.core.user.UserInfoManager;
import com.calrovia.ble.gatt.callback.GattManager;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;
import com.calrovia.ble.state.ConnectStep;
import com.calrovia.ble.state.StepPackets;
import com.calrovia.ble.util.UuidUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.UUID;

/**
 * One GATT connection to one device, run as a queue of connect steps. The worker opens the
 * connection, discovers the services, reads the device information, turns on notifications and
 * writes packets one GATT operation at a time; the protocol of the device (a subclass) decides
 * the steps and gets every GATT event through its ConnectCallback, on the main thread. The GATT
 * events come from the connection's GattCallback (GattManager) and are handed on here.
 */
public abstract class BaseConnectWorker extends GattManager implements DeviceSession {

	/** How long a request waits for the device's answer before the connection is cancelled. */
	private static final long RESPONSE_TIMEOUT_MS = 10000L;
	/** How long an open connection may take to discover the device's services. */
	private static final long DISCOVER_TIMEOUT_MS = 30000L;

	public String deviceAddress;
	/** The device's address as the Wi-Fi, push and pairing workers read it: always deviceAddress. */
	public String address;
	/** The device's key as the blood pressure and push workers read it: always deviceAddress. */
	public String deviceId;
	/** The device's key for events and the tag of its log lines: always deviceAddress. */
	public String deviceKey;
	public String logTag;
	/** Set when the services were not discovered in time (DiscoverTimeoutTask). */
	public boolean discoverTimedOut;
	/** The step the worker is at, as some workers read it: set with connectStep. */
	public ConnectStep currentStep = ConnectStep.FREE;
	/** The steps still to run while a connection is being set up (null when none is). */
	public Queue pendingQueue;
	public int reconnectCount;
	/** What the last connection gave the worker, dropped when a new worker starts. */
	public Object cachedResult;
	public Object cachedError;
	public LsDeviceInfo deviceInfo;
	public Context context;
	public ProcessResultCallback resultCallback;
	public ConnectStep connectStep = ConnectStep.FREE;
	public WorkerStatus workerStatus = WorkerStatus.FREE;
	public DeviceConnectState connectState = DeviceConnectState.DISCONNECTED;
	public BluetoothGatt bluetoothGatt;
	/** The open GATT connection as the workers that read it by this name see it (bluetoothGatt). */
	public BluetoothGatt connection;
	/** The listener a worker sets under this name; getConnectCallback() prefers it. */
	public ProcessResultCallback processCallback;
	/** Set once the indications the worker asked for are on. */
	public boolean indicateEnabled;
	/** The last packet a worker received. */
	public byte[] lastPacket;
	/** The packets the current write step sends, when the step queue carries them (StepPackets). */
	public StepPackets packetSource;
	/** The descriptor value that turns indications on, for setIndicate. */
	public final DescriptorValue indicateBytes = new DescriptorValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
	public DisconnectStatus disconnectStatus;
	public ServicesDiscoveredEvent gattServices;
	public boolean notifyEnabled;
	public byte[] pendingData;
	public PushCommand command;
	public final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			BaseConnectWorker.this.handleMessage(msg);
		}
	};
	public final Runnable retryRunnable = new Runnable() {
		@Override
		public void run() {
			reconnect();
		}
	};
	/** Tries the connection again once its delay is over. */
	public final Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			reconnect();
		}
	};
	/** Runs the worker's own reconnect, doReconnect(), once its delay is over. */
	public final Runnable reconnectTask = new Runnable() {
		@Override
		public void run() {
			doReconnect();
		}
	};

	private final Runnable discoverTimeout = new DiscoverTimeoutTask(this);
	private final Runnable responseTimeout = new Runnable() {
		@Override
		public void run() {
			printLogMessage(getGeneralLogInfo(deviceAddress, "no response from device at step " + connectStep,
					LogMessageType.Warning_Message, null, true));
			cancelConnection();
		}
	};
	private final Queue<ConnectStep> steps = new LinkedList<>();
	private final Queue<BluetoothGattCharacteristic> pendingReads = new LinkedList<>();
	private final Queue<BluetoothGattCharacteristic> pendingNotifies = new LinkedList<>();
	private ConnectCallback connectCallback;
	private boolean disconnectRequested;
	private UUID lastReadService;

	/** The last characteristic status the connection reached (reads done, notifications on). */
	public CharacteristicStatus characteristicStatus;

	@Override
	public CharacteristicStatus getCharacteristicStatus() {
		return characteristicStatus;
	}

	/** Ends the session: the connection is stopped. */
	@Override
	public void close() {
		disconnect();
	}

	/** Switches the device's realtime heart-rate data on or off; a protocol without it answers 8. */
	public void setRealtimeHeartRate(boolean status, OnSettingListener listener) {
		listener.onFailure(8);
	}

	/** The device's MAC address, under the name the WeChat sessions use. */
	public String macAddress;
	/** The command and the device a reconnect of a WeChat session would take up again. */
	public PushCommand cachedCommand;
	public BluetoothDevice cachedDevice;
	/** The services a push connection works with, and the steps of the protocol it found. */
	public GattServiceType serviceType;
	public Queue protocolQueue;
	/** The GATT connection and the characteristics the protocol turns on. */
	public final GattQueue queueManager = new GattQueue();

	public final class GattQueue {
		private Queue enableQueue;

		public BluetoothGatt getGatt() {
			return bluetoothGatt;
		}

		public void setEnableQueue(Queue characteristics) {
			enableQueue = characteristics;
		}

		public Queue getEnableQueue() {
			return enableQueue;
		}
	}

	/** The reply the connection's handshake writes carry (its response type). */
	public final ResponsePacket queueBuilder = new ResponsePacket();

	/*
	 * More names of the same calls, as the WeChat sessions use them.
	 */

	public ProcessResultCallback getCallback() {
		return resultCallback;
	}

	public void setDataListener(ProcessResultCallback callback) {
		setResultCallback(callback);
	}

	public void connectWithDevice(BluetoothDevice device, Queue connectSteps, boolean autoConnect, WorkerStatus status) {
		connect(device, connectSteps, autoConnect, status);
	}

	/*
	 * And as the push message worker uses them.
	 */

	public ProcessResultCallback protocolManager() {
		return resultCallback;
	}

	public ProcessResultCallback callbackHandler() {
		return resultCallback;
	}

	public void setProcessCallback(ProcessResultCallback callback) {
		this.processCallback = callback;
	}

	public void connectDevice(BluetoothDevice device, Queue connectSteps, boolean autoConnect, WorkerStatus status) {
		connect(device, connectSteps, autoConnect, status);
	}

	/** The worker was asked to let its device go. */
	public boolean isReleased() {
		return isDisconnectRequested();
	}

	public void cancelTimeout() {
		handler.removeCallbacks(timeoutTask);
	}

	/** Ends the connection and frees the worker for another one. */
	public void closeWorker() {
		closeGatt();
		releaseConnection();
	}

	public void stopProcessing() {
		stopWork();
	}

	public void updateStatus(DisconnectStatus status) {
		reportDisconnect(status);
	}

	public String stepDescription() {
		return getStateDescription();
	}

	/** Queues a packet without sending it; sendNextStep() starts the sending. */
	protected void addWriteTask(byte[] data, UUID serviceUuid, UUID characteristicUuid, int writeType,
								PacketProfile profile, PacketResponseType responseType) {
		packetQueue.add(new Object[]{data, serviceUuid, characteristicUuid, writeType, profile, responseType});
	}

	/** Sends the next queued packet unless one is being written. */
	public void sendNextStep() {
		if (!packetInFlight) {
			writeNextPacket();
		}
	}

	protected void onServicesDiscovered(GattEventListener listener) {
	}

	protected void onCharacteristicChanged(GattEventListener listener) {
	}

	public void stopTimeoutTimer() {
		stopConnectTimer();
	}

	/** Back to a free worker: no steps, no pending packets, no reconnect under way. */
	public void resetState() {
		clearPendingOperations();
		handler.removeCallbacks(timeoutTask);
		reconnectCount = 0;
		releaseConnection();
	}

	public void sendNextPacket() {
		writeNextPacket();
	}

	protected void enableIndications(List<String> shortIds, PacketResponseType responseType) {
		setIndicate(shortIds, responseType);
	}

	protected void writeCommand(String hex, UUID serviceUuid, UUID characteristicUuid, int writeType,
								PacketProfile profile, PacketResponseType responseType) {
		sendHexPacket(hex, serviceUuid, characteristicUuid, writeType, profile, responseType);
	}

	public String getLogDetail() {
		return getDeviceDetails();
	}

	public void disconnectWith(DisconnectStatus status) {
		notifyDisconnect(status);
	}

	/** Drops the GATT connection without asking the device to disconnect first. */
	public void releaseGatt() {
		clearConnection();
	}

	/** Stops looking for the device again: the reconnects waiting to run are dropped. */
	public void stopScan() {
		handler.removeCallbacks(timeoutTask);
		handler.removeCallbacks(retryRunnable);
		handler.removeCallbacks(reconnectTask);
	}

	/** Forgets when the device was last connected. */
	public void clearCache() {
		ConnectionCache.getInstance().remove(deviceAddress);
	}

	public boolean tryResumeScan(int maxCount, int minutes) {
		return isReconnectAllowed(maxCount, minutes);
	}

	public boolean isManualDisconnect() {
		return isDisconnectRequested();
	}

	public void handleDeviceInfo(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		handleCharacteristicRead(serviceUuid, characteristicUuid, data);
	}

	protected void onCharacteristicRead(GattEventListener listener) {
	}

	protected void onCharacteristicWrite(GattEventListener listener) {
	}

	protected void onDescriptorWrite(GattEventListener listener) {
	}

	protected BaseConnectWorker(String macAddress) {
		this.deviceAddress = macAddress;
		this.address = macAddress;
		this.deviceId = macAddress;
		this.deviceKey = macAddress;
		this.logTag = macAddress;
		this.tag = macAddress;
		this.macAddress = macAddress;
	}

	protected void init(String macAddress, LsDeviceInfo lsDeviceInfo, Context context) {
		this.deviceAddress = macAddress;
		this.address = macAddress;
		this.deviceId = macAddress;
		this.deviceKey = macAddress;
		this.logTag = macAddress;
		this.tag = macAddress;
		this.macAddress = macAddress;
		this.deviceInfo = lsDeviceInfo;
		this.context = context;
	}

	public ProcessResultCallback getResultCallback() {
		return resultCallback;
	}

	public String getDeviceKey() {
		return deviceAddress;
	}

	public void updateConnectState(DeviceConnectState state) {
		this.connectState = state;
		if (DeviceConnectState.CONNECTED_SUCCESS == state) {
			ConnectionCache.getInstance().put(deviceAddress, System.currentTimeMillis());
		}
	}

	public boolean isDisconnectRequested() {
		return disconnectRequested;
	}

	public String getDeviceDetails() {
		if (deviceInfo == null) {
			return "device[" + deviceAddress + "]";
		}
		return "device[" + deviceAddress + "] name=" + deviceInfo.getDeviceName() + " type=" + deviceInfo.getDeviceType()
				+ " protocol=" + deviceInfo.getProtocolType() + " step=" + connectStep + " status=" + workerStatus;
	}

	public String getAdvancedLogInfo(String macAddress, String message, LogMessageType type, String extra, boolean important) {
		return getGeneralLogInfo(macAddress, message + " [" + connectStep + "/" + workerStatus + "]", type, extra, important);
	}

	/**
	 * Takes the next step off the queue (FREE when there is none left) and prepares the command a
	 * write step sends.
	 */
	public ConnectStep getNextStep() {
		ConnectStep next = steps.poll();
		connectStep = next == null ? ConnectStep.FREE : next;
		currentStep = connectStep;
		if (packetSource != null) {
			packetSource.setStep(connectStep);
		}
		command = commandFor(connectStep);
		return connectStep;
	}

	private PushCommand commandFor(ConnectStep step) {
		if (ConnectStep.WRITE_UTC_TIME == step) {
			return new PushCommand(PacketProfile.UNKNOWN, PacketCodec.buildTimeCommand());
		} else if (ConnectStep.WRITE_DISCONNECT == step) {
			return new PushCommand(PacketProfile.UNKNOWN, PacketCodec.buildDisconnectCommand());
		} else if (ConnectStep.WRITE_USER_INFO == step && deviceInfo != null) {
			WeightUserInfo userInfo = UserInfoManager.getInstance().getWeightUserInfo(deviceInfo.getMacAddress());
			return userInfo == null ? null : new PushCommand(PacketProfile.UNKNOWN, PacketCodec.buildWeightUserInfo(userInfo));
		}
		return null;
	}

	/**
	 * Opens the GATT connection and runs the steps: a CONNECT_DEVICE step at the head of the queue
	 * is this call itself.
	 */
	protected void connect(String macAddress, Queue connectSteps, ConnectCallback callback, WorkerStatus status) {
		this.deviceAddress = macAddress;
		this.address = macAddress;
		this.deviceId = macAddress;
		this.deviceKey = macAddress;
		this.logTag = macAddress;
		this.tag = macAddress;
		this.macAddress = macAddress;
		this.pendingQueue = steps;
		this.packetSource = connectSteps instanceof StepPackets ? (StepPackets) connectSteps : null;
		this.connectCallback = callback;
		this.workerStatus = status;
		this.disconnectRequested = false;
		steps.clear();
		steps.addAll(connectSteps);
		if (ConnectStep.CONNECT_DEVICE == steps.peek()) {
			steps.poll();
		}
		connectStep = ConnectStep.CONNECT_DEVICE;
		discoverTimedOut = false;
		handler.removeCallbacks(discoverTimeout);
		handler.postDelayed(discoverTimeout, DISCOVER_TIMEOUT_MS);
		updateConnectState(DeviceConnectState.CONNECTING);
		BluetoothDevice device = BluetoothStateMonitor.getInstance().getRemoteDevice(macAddress);
		bluetoothGatt = device == null ? null : connectGatt(context, device, false);
		connection = bluetoothGatt;
		if (bluetoothGatt == null) {
			printLogMessage(getGeneralLogInfo(macAddress, "failed to connect device", LogMessageType.Warning_Message, null, true));
			callback.onConnectStateChanged(macAddress, DeviceConnectState.CONNECTED_FAILED);
		}
	}

	/**
	 * Readies the worker for a new connection attempt: the old GATT connection and what it found
	 * are dropped.
	 */
	public void prepareConnection() {
		closeGatt();
		gattServices = null;
		notifyEnabled = false;
		pendingReads.clear();
		pendingNotifies.clear();
	}

	public void closeGatt() {
		disconnectRequested = true;
		handler.removeCallbacks(responseTimeout);
		handler.removeCallbacks(discoverTimeout);
		if (bluetoothGatt != null) {
			bluetoothGatt.disconnect();
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
		connection = null;
	}

	public void releaseConnection() {
		handler.removeCallbacks(retryRunnable);
		handler.removeCallbacks(responseTimeout);
		handler.removeCallbacks(discoverTimeout);
		steps.clear();
		pendingQueue = null;
		connectStep = ConnectStep.FREE;
		currentStep = ConnectStep.FREE;
		workerStatus = WorkerStatus.FREE;
		updateConnectState(DeviceConnectState.DISCONNECTED);
	}

	protected void clearPending() {
		pendingData = null;
		command = null;
		pendingReads.clear();
		pendingNotifies.clear();
	}

	public void cancelPendingTasks() {
		handler.removeCallbacks(responseTimeout);
		pendingReads.clear();
		pendingNotifies.clear();
	}

	protected void removeTasks() {
		handler.removeCallbacks(retryRunnable);
	}

	protected void reportDisconnect(DisconnectStatus status) {
		updateConnectState(DeviceConnectState.DISCONNECTED);
		DisconnectReporter.getInstance().report(deviceAddress, LogMessageType.Abnormal_Disconnect, true,
				"disconnect with status=" + status + "; " + getDeviceDetails(), null);
	}

	/**
	 * A request went to the device: its answer is awaited, and the connection is cancelled when no
	 * GATT event comes back in time.
	 */
	public void awaitResponse() {
		handler.removeCallbacks(responseTimeout);
		handler.postDelayed(responseTimeout, RESPONSE_TIMEOUT_MS);
	}

	/**
	 * True when the device offers the device information service.
	 */
	protected boolean shouldReadDeviceInfo() {
		return bluetoothGatt != null && bluetoothGatt.getService(GattUuids.DEVICEINFO_SERVICE_UUID) != null;
	}

	/**
	 * Reads the characteristics named by their short ids ("2A24"...), those of the device
	 * information service first, one after the other; READ_DONE follows the last one. False when
	 * the device has none of them (READ_DONE then comes at once).
	 */
	protected boolean readCharacteristic(List shortIds) {
		pendingReads.clear();
		if (bluetoothGatt != null) {
			List<BluetoothGattService> services = new ArrayList<>(bluetoothGatt.getServices());
			BluetoothGattService deviceInfoService = bluetoothGatt.getService(GattUuids.DEVICEINFO_SERVICE_UUID);
			if (deviceInfoService != null) {
				services.remove(deviceInfoService);
				services.add(0, deviceInfoService);
			}
			for (BluetoothGattService service : services) {
				for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
					String shortId = characteristic.getUuid().toString().substring(4, 8).toUpperCase(Locale.ROOT);
					if (shortIds.contains(shortId)) {
						pendingReads.add(characteristic);
					}
				}
			}
		}
		boolean found = !pendingReads.isEmpty();
		lastReadService = found ? pendingReads.peek().getService().getUuid() : GattUuids.DEVICEINFO_SERVICE_UUID;
		readNext();
		return found;
	}

	protected boolean readCharacteristics(List<String> shortIds) {
		return readCharacteristic(shortIds);
	}

	private void readNext() {
		BluetoothGattCharacteristic next = pendingReads.poll();
		if (next == null) {
			characteristicStatus = CharacteristicStatus.READ_DONE;
			connectCallback.onCharacteristicStatusChanged(CharacteristicStatus.READ_DONE, true,
					lastReadService, null);
		} else if (bluetoothGatt == null || !startRequest(new GattEventListener(next.getUuid(), CharacteristicStatus.READ_CHARACTERISTIC, null),
				() -> bluetoothGatt.readCharacteristic(next))) {
			readNext();
		} else {
			lastReadService = next.getService().getUuid();
			awaitResponse();
		}
	}

	/**
	 * Keeps the serial number the device information gives.
	 */
	public void handleCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		if (deviceInfo == null || data == null) {
			return;
		}
		String text = new String(data).trim();
		if (GattUuids.DEVICEINFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID.equals(characteristicUuid)) {
			deviceInfo.setDeviceSn(text);
		}
	}

	/**
	 * Turns on the notifications (or indications) of the characteristics, one descriptor write at a
	 * time; ENABLE_DONE follows the last one.
	 */
	protected void setNotify(UUID serviceUuid, List<BluetoothGattCharacteristic> characteristics) {
		pendingNotifies.clear();
		for (BluetoothGattCharacteristic characteristic : characteristics) {
			if (serviceUuid == null || serviceUuid.equals(characteristic.getService().getUuid())) {
				pendingNotifies.add(characteristic);
			}
		}
		enableNext(null, null);
	}

	private void enableNext(UUID doneService, UUID doneCharacteristic) {
		BluetoothGattCharacteristic next = pendingNotifies.poll();
		if (next == null) {
			characteristicStatus = CharacteristicStatus.ENABLE_DONE;
			connectCallback.onCharacteristicStatusChanged(CharacteristicStatus.ENABLE_DONE, true,
					doneService, doneCharacteristic);
			return;
		}
		BluetoothGattDescriptor descriptor = next.getDescriptor(GattUuids.DESCRIPTOR_UUID);
		if (bluetoothGatt == null || descriptor == null || !bluetoothGatt.setCharacteristicNotification(next, true)) {
			enableNext(next.getService().getUuid(), next.getUuid());
			return;
		}
		boolean indicate = (next.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
		descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		if (!startRequest(new GattEventListener(next.getUuid(), CharacteristicStatus.ENABLE_CHARACTERISTIC, null),
				() -> bluetoothGatt.writeDescriptor(descriptor))) {
			enableNext(next.getService().getUuid(), next.getUuid());
		}
	}

	private interface GattOperation {
		boolean start();
	}

	/**
	 * Starts one GATT operation as the connection's current request (GattCallback takes it off
	 * the queue when its answer comes); false, with the request dropped, when it did not start.
	 */
	private boolean startRequest(GattEventListener request, GattOperation operation) {
		queue.add(request);
		if (operation.start()) {
			return true;
		}
		queue.remove(request);
		return false;
	}

	/**
	 * Writes one packet to a characteristic of the given service.
	 */
	protected void writePacket(byte[] value, UUID serviceUuid, UUID characteristicUuid, int writeType,
							   PacketProfile profile, PacketResponseType responseType) {
		BluetoothGattService service = bluetoothGatt == null ? null : bluetoothGatt.getService(serviceUuid);
		BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(characteristicUuid);
		if (characteristic == null || value == null) {
			printLogMessage(getGeneralLogInfo(deviceAddress, "failed to write packet " + profile + " to " + characteristicUuid,
					LogMessageType.Warning_Message, null, true));
			packetInFlight = false;
			return;
		}
		pendingData = value;
		ResponsePacket packet = new ResponsePacket();
		packet.setServiceUuid(serviceUuid);
		packet.setWriteCharacteristicUuid(characteristicUuid);
		packet.setCmdCode(profile);
		packet.setResponseType(responseType);
		packet.setWriteMode(writeType);
		characteristic.setWriteType(writeType);
		characteristic.setValue(value);
		if (!startRequest(new GattEventListener(characteristicUuid, CharacteristicStatus.WRITE_CHARACTERISTIC, packet),
				() -> bluetoothGatt.writeCharacteristic(characteristic))) {
			packetInFlight = false;
		}
	}

	/*
	 * The GATT events as the connection's GattCallback hands them on (GattManager): each goes to
	 * the ConnectCallback on the main thread; events of a GATT object the worker no longer holds
	 * are dropped.
	 */

	@Override
	protected void handleConnected(BluetoothGatt gatt) {
		bluetoothGatt = gatt;
		connection = gatt;
	}

	@Override
	protected void onConnectSuccess(final BluetoothGatt gatt, int status, int newState) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (gatt != bluetoothGatt) {
					return;
				}
				updateConnectState(DeviceConnectState.CONNECTED_GATT);
				gatt.discoverServices();
			}
		});
	}

	@Override
	protected void onConnectFailure(final BluetoothGatt gatt, int status, int newState) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (gatt != bluetoothGatt) {
					return;
				}
				handler.removeCallbacks(responseTimeout);
				handler.removeCallbacks(discoverTimeout);
				connectCallback.onKeepAlive(deviceAddress);
				connectCallback.onConnectStateChanged(deviceAddress, DeviceConnectState.DISCONNECTED);
			}
		});
	}

	/** The discovery answered: its timeout is stopped. */
	@Override
	protected void prepareServices() {
		handler.removeCallbacks(discoverTimeout);
	}

	/** A failed discovery is left to the discover timeout, which is still running. */
	@Override
	protected void onServicesReady(final BluetoothGatt gatt, final int status, final ServicesDiscoveredEvent event) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (gatt == null || gatt != bluetoothGatt) {
					return;
				}
				if (event == null) {
					printLogMessage(getGeneralLogInfo(deviceAddress, "failed to discover services, status=" + status, LogMessageType.Discover_Service, null, true));
					return;
				}
				gattServices = event;
				if (event.isEmpty()) {
					printLogMessage(getGeneralLogInfo(deviceAddress, "no device service found", LogMessageType.Discover_Service, null, true));
					return;
				}
				connectCallback.onKeepAlive(deviceAddress);
				connectCallback.onServicesDiscovered(gattServices);
			}
		});
	}

	/** One characteristic's notifications are on (the action its request had): the protocol hears it, then the next one is turned on. */
	@Override
	protected void onDescriptorResult(final CharacteristicStatus action, final UUID serviceUuid, final UUID characteristicUuid) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				connectCallback.onCharacteristicStatusChanged(action, true, serviceUuid, characteristicUuid);
				enableNext(serviceUuid, characteristicUuid);
			}
		});
	}

	@Override
	protected void finishRead(final UUID serviceUuid, final UUID characteristicUuid, final byte[] data) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				handler.removeCallbacks(responseTimeout);
				connectCallback.onKeepAlive(deviceAddress);
				connectCallback.onCharacteristicRead(serviceUuid, characteristicUuid, data);
				readNext();
			}
		});
	}

	@Override
	protected void finishWrite(final UUID serviceUuid, final UUID characteristicUuid, final byte[] data, final PacketResponseType responseType) {
		final int status = getLastStatus();
		handler.post(new Runnable() {
			@Override
			public void run() {
				handler.removeCallbacks(responseTimeout);
				packetInFlight = false;
				if (!isAcceptedPacket(characteristicUuid, status, data)) {
					return;
				}
				connectCallback.onKeepAlive(deviceAddress);
				connectCallback.onCharacteristicWrite(serviceUuid, characteristicUuid, data, responseType);
			}
		});
	}

	@Override
	protected boolean dispatchNotification(UUID characteristicUuid, int status, byte[] data) {
		return connectCallback != null;
	}

	/** A notification's data goes to the protocol; an empty one is dropped. */
	@Override
	protected void finishNotification(final UUID serviceUuid, final UUID characteristicUuid, final byte[] data) {
		if (data == null || data.length == 0) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				handler.removeCallbacks(responseTimeout);
				connectCallback.onKeepAlive(deviceAddress);
				connectCallback.onCharacteristicChanged(serviceUuid, characteristicUuid, data);
			}
		});
	}

	/** A GATT operation is done: the next queued packet goes out unless one is being written. */
	@Override
	public void scheduleNext() {
		sendNextStep();
	}

	protected abstract void handleMessage(Message msg);

	/*
	 * The workers of the different device protocols name the same calls differently; each name
	 * hands on to the next, so a worker overrides the one it uses and every caller reaches it.
	 */

	public void connect(String macAddress, Queue connectSteps, WorkerStatus status) {
		connectDevice(macAddress, connectSteps, status);
	}

	public void connectDevice(String macAddress, Queue connectSteps, WorkerStatus status) {
	}

	protected void connectDevice(String macAddress, Queue connectSteps, ConnectCallback callback, WorkerStatus status) {
		connect(macAddress, connectSteps, callback, status);
	}

	public void disconnect() {
		stopConnection();
	}

	public void stopConnection() {
		disconnectDevice();
	}

	/** Ends the connection: the GATT connection is closed (the A6 session, connect.wechat.DeviceSyncSession, ends its whole session). */
	public void disconnectDevice() {
		closeGatt();
	}

	public void setStateListener(ProcessResultCallback callback) {
		setResultCallback(callback);
	}

	/** A GATT operation of the A6 session got no answer in time, or failed. */
	protected void onOperationTimeout(GattEventListener request) {
	}

	protected void onOperationFailed(GattEventListener request) {
	}

	protected void reconnect() {
		doReconnect();
	}

	protected void doReconnect() {
		onReconnect();
	}

	protected void onReconnect() {
	}

	protected void cancelConnection() {
		onCancel();
	}

	protected void onCancel() {
	}

	/** The connection was not set up in time. */
	protected void onConnectTimeout() {
		handleConnectTimeout();
	}

	public String getMacAddress() {
		return getAddress();
	}

	public String getAddress() {
		return getDeviceId();
	}

	public String getDeviceId() {
		return deviceAddress;
	}

	public String getDeviceAddress() {
		return deviceAddress;
	}

	public void onScanResult(BluetoothDevice bluetoothDevice, Queue queue, boolean b, WorkerStatus workerStatus) {
		onDeviceScanned(bluetoothDevice, queue, b, workerStatus);
	}

	public void onDeviceScanned(BluetoothDevice device, Queue connectSteps, boolean supportedDevice, WorkerStatus status) {
		onDeviceFound(device, connectSteps, supportedDevice, status);
	}

	public void onDeviceFound(BluetoothDevice device, Queue connectSteps, boolean supportedDevice, WorkerStatus status) {
	}

	public void writeStateCommand(PushCommand pushCommand) {
		onPushCommand(pushCommand);
	}

	public void onPushCommand(PushCommand pushCommand) {
		sendPushCommand(pushCommand);
	}

	public void sendPushCommand(PushCommand pushCommand) {
	}

	public abstract DeviceConnectState getConnectState();

	public void setCallback(ProcessResultCallback callback) {
		setResultCallback(callback);
	}

	public void setResultCallback(ProcessResultCallback callback) {
		this.resultCallback = callback;
	}

	/** The worker is being stopped. */
	protected void onStop() {
	}

	protected void onCharacteristicEvent(GattEventListener gattEventListener) {
	}

	protected void onDescriptorEvent(GattEventListener gattEventListener) {
	}

	protected void onServiceEvent(GattEventListener gattEventListener) {
	}

	protected void handleReadEvent(GattEventListener event) {
	}

	protected void handleWriteEvent(GattEventListener event) {
	}

	protected void handleChangeEvent(GattEventListener event) {
	}

	protected void onGattEventAdded(GattEventListener event) {
	}

	protected void onGattEventChanged(GattEventListener event) {
	}

	protected void onGattEventRemoved(GattEventListener event) {
	}

	public abstract int getReconnectCount();

	public abstract DeviceUpgradeStatus getUpgradeStatus();

	/*
	 * The helpers under the names the Wi-Fi, push and pairing workers call them by.
	 */

	protected void initialize(String macAddress, LsDeviceInfo lsDeviceInfo, Context context) {
		init(macAddress, lsDeviceInfo, context);
	}

	protected void startConnect(String macAddress, Queue connectSteps, ConnectCallback callback, WorkerStatus status) {
		connect(macAddress, connectSteps, callback, status);
	}

	/** The listener the worker reports to: the one set as processCallback, else resultCallback. */
	public ProcessResultCallback getConnectCallback() {
		return processCallback != null ? processCallback : resultCallback;
	}

	public ConnectStep nextStep() {
		return getNextStep();
	}

	public String getStateDescription() {
		return getDeviceDetails();
	}

	/** A log line about this device; level 1 is a warning, higher levels are plain operation notes. */
	public String getPrintLogInfo(String message, int level) {
		return getGeneralLogInfo(deviceAddress, message, level <= 1 ? LogMessageType.Warning_Message : LogMessageType.Operating_Msg,
				null, level <= 1);
	}

	public void setConnectState(DeviceConnectState state) {
		updateConnectState(state);
	}

	public void setDisconnectStatus(DisconnectStatus status) {
		this.disconnectStatus = status;
	}

	public boolean isStopping() {
		return isDisconnectRequested();
	}

	/** Asks the device to drop the connection; the GATT object stays until clearConnection(). */
	public void disconnectGatt() {
		disconnectRequested = true;
		handler.removeCallbacks(responseTimeout);
		if (bluetoothGatt != null) {
			bluetoothGatt.disconnect();
		}
	}

	public void clearConnection() {
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
		}
		bluetoothGatt = null;
		connection = null;
	}

	public void closeConnection() {
		closeGatt();
	}

	/** Frees the worker: its steps, timers and pending data. */
	protected void releaseResources() {
		releaseConnection();
		clearPending();
	}

	/** The listener push results go to (the result callback). */
	public ProcessResultCallback getPushSender() {
		return resultCallback;
	}

	public String getLogMessage() {
		return getDeviceDetails();
	}

	public long getLastCacheTime() {
		return ConnectionCache.getInstance().get(deviceAddress);
	}

	/**
	 * A lost device is tried again at most maxCount times, and only while its last working
	 * connection is less than the given minutes old.
	 */
	public boolean isReconnectAllowed(int maxCount, int minutes) {
		long lastCacheTime = getLastCacheTime();
		return reconnectCount < maxCount
				&& (lastCacheTime == 0 || System.currentTimeMillis() - lastCacheTime < minutes * 60000L);
	}

	public void notifyDisconnectStatus(DisconnectStatus status) {
		setDisconnectStatus(status);
		reportDisconnect(status);
	}

	public void prepareReconnect() {
		prepareConnection();
	}

	public boolean isDisconnecting() {
		return isDisconnectRequested();
	}

	public void handleCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		handleCharacteristicRead(serviceUuid, characteristicUuid, data);
	}

	/** The GATT operation under way is done: what was kept for it is dropped. */
	public void processNext() {
		onWriteCompleted();
	}

	/** Stops the timers of the connection under way. */
	public void stopConnectTasks() {
		cancelPendingTasks();
		removeTasks();
	}

	/** Ends the worker's work: it is freed with its steps, timers and pending data. */
	public void stopWork() {
		releaseResources();
	}

	public void cleanup() {
		clearPending();
		removeTasks();
		pendingQueue = null;
	}

	protected void writeCharacteristic(byte[] value, UUID serviceUuid, UUID characteristicUuid, int writeType,
									   PacketProfile profile, PacketResponseType responseType) {
		writePacket(value, serviceUuid, characteristicUuid, writeType, profile, responseType);
	}

	/**
	 * Turns on the given characteristics; with short ids (two bytes each) only those of them, with
	 * null ids none.
	 */
	protected void setIndicate(List<byte[]> characteristicIds, List<BluetoothGattCharacteristic> characteristics) {
		List<BluetoothGattCharacteristic> chosen = new ArrayList<>();
		if (characteristicIds != null && characteristics != null) {
			for (BluetoothGattCharacteristic characteristic : characteristics) {
				for (byte[] id : characteristicIds) {
					if (java.util.Arrays.equals(id, UuidUtils.toCharacteristicId(characteristic.getUuid()))) {
						chosen.add(characteristic);
						break;
					}
				}
			}
		}
		setNotify(null, chosen);
	}

	public boolean needsDeviceInfo() {
		return shouldReadDeviceInfo();
	}

	/** Reads the device information characteristics given by short id, or all of them for null. */
	protected void readDeviceInfo(List shortIds) {
		if (shortIds != null) {
			readCharacteristic(shortIds);
			return;
		}
		List<String> all = new ArrayList<>();
		BluetoothGattService service = bluetoothGatt == null ? null : bluetoothGatt.getService(GattUuids.DEVICEINFO_SERVICE_UUID);
		if (service != null) {
			for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
				all.add(characteristic.getUuid().toString().substring(4, 8).toUpperCase(Locale.ROOT));
			}
		}
		readCharacteristic(all);
	}

	/**
	 * Turns on the indications (or notifications, as the characteristic offers) of the given
	 * characteristics, or of every one the discovered services offer for null.
	 */
	protected void setIndicate(List<BluetoothGattCharacteristic> characteristics, byte[] descriptorValue) {
		setNotify(null, characteristics != null ? characteristics
				: gattServices == null ? new ArrayList<BluetoothGattCharacteristic>() : gattServices.getNotifyCharacteristics());
	}

	protected void writeData(byte[] value, UUID serviceUuid, UUID characteristicUuid, int writeType,
							 PacketProfile profile, PacketResponseType responseType) {
		writePacket(value, serviceUuid, characteristicUuid, writeType, profile, responseType);
	}

	/** The write went out: the data kept for it is dropped. */
	public void onWriteCompleted() {
		pendingData = null;
	}

	public void handleData(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		handleCharacteristicRead(serviceUuid, characteristicUuid, data);
	}

	/** A descriptor value, such as the one that turns indications on. */
	public static final class DescriptorValue {
		private final byte[] value;

		DescriptorValue(byte[] value) {
			this.value = value;
		}

		public byte[] enable() {
			return value;
		}
	}

	/*
	 * The calls of the pedometer session (connect.wechat.PedometerSession).
	 */

	/** The request flag of the device's last packet ("AA01" from an A5 pedometer), kept for the replies. */
	public String requestFlag;
	/** Set once the notifications the session turned on are ready for the device's packets. */
	public boolean packetReady;
	/** The address and device of a connection still to be made. */
	public String pendingAddress;
	public BluetoothDevice pendingDevice;
	/** Set when the reconnect the worker waits to post is called off (stopConnect, cancelReconnect). */
	public boolean reconnectCancelled;

	/** The listener that hears the worker's connection and data events. */
	public ProcessResultCallback getCallbackDispatcher() {
		return getConnectCallback();
	}

	protected void connectWithCallback(String macAddress, Queue connectSteps, ConnectCallback callback, WorkerStatus status) {
		connect(macAddress, connectSteps, callback, status);
	}

	/** Sends the next queued packet unless one is being written. */
	public void runNextFlow() {
		sendNextStep();
	}

	/** Queues a packet; runNextFlow() sends it. */
	protected void writeCommand(byte[] data, UUID serviceUuid, UUID characteristicUuid, int writeType,
								PacketProfile profile, PacketResponseType responseType) {
		addWriteTask(data, serviceUuid, characteristicUuid, writeType, profile, responseType);
	}

	/**
	 * Turns on the notifications of the characteristics with the given short ids ("2A37") among
	 * the given ones (all of them for null ids; every one the device notifies or indicates for a
	 * null queue); false when there is none.
	 */
	public boolean enableNotify(List<String> shortIds, Queue characteristics) {
		List<BluetoothGattCharacteristic> chosen = new ArrayList<>();
		Iterable<?> offered = characteristics != null ? characteristics
				: gattServices == null ? new ArrayList<BluetoothGattCharacteristic>() : gattServices.getNotifyCharacteristics();
		for (Object characteristic : offered) {
			if (shortIds == null || shortIds.contains(shortId((BluetoothGattCharacteristic) characteristic))) {
				chosen.add((BluetoothGattCharacteristic) characteristic);
			}
		}
		if (chosen.isEmpty()) {
			return false;
		}
		setNotify(null, chosen);
		return true;
	}

	public boolean enableIndicate(List<String> shortIds, Queue characteristics) {
		return enableNotify(shortIds, characteristics);
	}

	/** Reads the characteristics with the given short ids; false when the device has none of them. */
	protected boolean enableCharacteristics(List<String> shortIds) {
		return readCharacteristic(shortIds);
	}

	/** The packets waiting to be written, as write events carrying their request. */
	public Queue getWriteQueue() {
		Queue<GattEventListener> writes = new LinkedList<>();
		for (Object[] packet : packetQueue) {
			ResponsePacket request = new ResponsePacket();
			request.setServiceUuid((UUID) packet[1]);
			request.setWriteCharacteristicUuid((UUID) packet[2]);
			request.setWriteMode((Integer) packet[3]);
			request.setCmdCode((PacketProfile) packet[4]);
			request.setResponseType((PacketResponseType) packet[5]);
			writes.add(new GattEventListener((UUID) packet[2], CharacteristicStatus.WRITE_CHARACTERISTIC, request));
		}
		return writes;
	}

	/** Drops the packets waiting to be written. */
	protected void clearQueue() {
		packetQueue.clear();
		packetInFlight = false;
	}

	public boolean shouldReconnect(int maxCount, int minutes) {
		return isReconnectAllowed(maxCount, minutes);
	}

	/** Calls off the reconnects waiting to run. */
	public void cancelReconnect() {
		reconnectCancelled = true;
		stopScan();
	}

	/** Stops the connection on request: no reconnect follows, the device reports the disconnect. */
	protected void stopConnect() {
		reconnectCancelled = true;
		disconnectGatt();
	}

	protected void stopTimers() {
		stopConnectTasks();
	}

	/** Whether the connection was stopped on request. */
	protected boolean isConnectCancelled() {
		return isDisconnectRequested();
	}

	public String describeState() {
		return getStateDescription();
	}

	public String getCurrentTime() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
	}

	/** The connection was not set up in time (onConnectTimeout). */
	protected void handleConnectTimeout() {
	}

	protected void onReadTimeout(GattEventListener timeoutRequest) {
	}

	protected void onEnableTimeout(GattEventListener timeoutRequest) {
	}

	protected void onEnableTimeoutRetry(GattEventListener timeoutRequest) {
	}

	/*
	 * The calls of the firmware upgrade worker (upgrade.PedometerUpgradeSession).
	 */

	/** The steps of the connection under way, kept for its reconnects. */
	public Queue connectQueue;
	/** The last progress reported, in percent. */
	public int progress;
	/** Gets the progress of an upgrade (onProgress). */
	public ProcessResultCallback progressListener;
	/** Runs the upgrade worker's reconnect once its delay is over. */
	public final Runnable connectionCheck = new Runnable() {
		@Override
		public void run() {
			reconnectUpgradeDevice();
		}
	};
	private final Queue<Object[]> packetQueue = new LinkedList<>();
	private boolean packetInFlight;

	protected void init(Context context, String macAddress, Queue connectSteps) {
		init(macAddress, null, context);
		this.connectQueue = connectSteps;
	}

	public String getLogTag() {
		return logTag;
	}

	/** Where the worker is, as "operating/<step>/command". */
	public String getPath() {
		return "operating/" + connectStep + "/command";
	}

	/** The tag of the command under way, for log lines; null when none is. */
	protected String getOperatingTag() {
		return null;
	}

	public void connect(BluetoothDevice device, Queue connectSteps, boolean autoConnect, WorkerStatus status) {
		connect(device.getAddress(), connectSteps, status);
	}

	public void connectByAddress(String macAddress, Queue connectSteps, WorkerStatus status) {
		connect(macAddress, connectSteps, status);
	}

	protected void reconnectUpgradeDevice() {
	}

	public void cancelUpgrade() {
	}

	/** Frees the worker for good. */
	public void release() {
		stopWork();
	}

	/** False for a written packet whose completion (GATT status) the worker does not act on. */
	protected boolean isAcceptedPacket(UUID characteristicUuid, int status, byte[] value) {
		return true;
	}

	/** The command went out: the device's answer is awaited. */
	public void sendNextCommand() {
		awaitResponse();
	}

	public void stopConnectTimer() {
		handler.removeCallbacks(responseTimeout);
		handler.removeCallbacks(discoverTimeout);
	}

	public void clearPendingOperations() {
		packetQueue.clear();
		packetInFlight = false;
		cancelPendingTasks();
		clearPending();
	}

	/** The worker ends its connection: the device is told to drop it and the status is reported. */
	public void notifyDisconnect(DisconnectStatus status) {
		printLogMessage(getGeneralLogInfo(logTag, "disconnect at " + getOperatingTag() + " with status=" + status,
				LogMessageType.Abnormal_Disconnect, null, true));
		closeGatt();
		notifyDisconnectStatus(status);
	}

	/**
	 * Queues a packet for a characteristic; packets go out one GATT write at a time, the next once
	 * the last one is written (writeNextPacket).
	 */
	protected void sendPacket(byte[] data, UUID serviceUuid, UUID characteristicUuid, int writeType,
							  PacketProfile profile, PacketResponseType responseType) {
		packetQueue.add(new Object[]{data, serviceUuid, characteristicUuid, writeType, profile, responseType});
		if (!packetInFlight) {
			writeNextPacket();
		}
	}

	protected void sendHexPacket(String hex, UUID serviceUuid, UUID characteristicUuid, int writeType,
								 PacketProfile profile, PacketResponseType responseType) {
		sendPacket(ByteFormatter.hexToBytes(hex.replace(" ", "")), serviceUuid, characteristicUuid, writeType, profile, responseType);
	}

	/** The next queued packet (taken off the queue when remove is true), or null. */
	public Object[] getPendingPacket(boolean remove) {
		return remove ? packetQueue.poll() : packetQueue.peek();
	}

	public void writeNextPacket() {
		Object[] packet = getPendingPacket(true);
		if (packet != null) {
			packetInFlight = true;
			writePacket((byte[]) packet[0], (UUID) packet[1], (UUID) packet[2], (Integer) packet[3],
					(PacketProfile) packet[4], (PacketResponseType) packet[5]);
			if (!packetInFlight) {
				writeNextPacket();
			}
		}
	}

	/**
	 * Turns on the characteristics given by short id ("FEC8"), or every one that notifies or
	 * indicates for null; ENABLE_DONE follows.
	 */
	protected void setIndicate(List<String> shortIds, PacketResponseType responseType) {
		List<BluetoothGattCharacteristic> chosen = new ArrayList<>();
		if (gattServices != null) {
			for (BluetoothGattCharacteristic characteristic : gattServices.getNotifyCharacteristics()) {
				if (shortIds == null || shortIds.contains(shortId(characteristic))) {
					chosen.add(characteristic);
				}
			}
		}
		setNotify(null, chosen);
	}

	/** Stops the notifications of the characteristics given by short id; DISABLE_DONE follows. */
	public void disableCharacteristics(List<String> shortIds, BluetoothGatt gatt) {
		if (gatt != null) {
			for (BluetoothGattService service : gatt.getServices()) {
				for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
					if (shortIds.contains(shortId(characteristic))) {
						gatt.setCharacteristicNotification(characteristic, false);
					}
				}
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				connectCallback.onCharacteristicStatusChanged(CharacteristicStatus.DISABLE_DONE, true, null, null);
			}
		});
	}

	private static String shortId(BluetoothGattCharacteristic characteristic) {
		return characteristic.getUuid().toString().substring(4, 8).toUpperCase(Locale.ROOT);
	}
}
