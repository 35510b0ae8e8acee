package com.calrovia.ble.gatt.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.config.packet.PacketResponseType;
import com.calrovia.ble.connect.DeviceSession;
import com.calrovia.ble.core.log.type.LogMessageType;
import com.calrovia.ble.core.service.BaseBleDeviceService;
import com.calrovia.ble.gatt.callback.core.BaseGattCallback;
import com.calrovia.ble.gatt.callback.event.GattEventListener;
import com.calrovia.ble.gatt.callback.event.ServicesDiscoveredEvent;

import java.util.LinkedList;
import java.util.UUID;

/**
 * Owner of one GATT connection: it opens the connection with its GattCallback, keeps the GATT
 * objects and the operations in flight (one request each, in the order they were started), and
 * hands the callback's events on to the worker that runs the device's protocol.
 */
public abstract class GattManager extends BaseBleDeviceService implements DeviceSession {

	/** The tag of the connection's log lines (the device's address). */
	public String tag;
	/** The session the connection belongs to, as the device registry keeps it. */
	public final DeviceSession device = this;
	/** The GATT object the connect call gave, and the one the latest callback came with. */
	public BluetoothGatt connectedGatt;
	public BluetoothGatt currentGatt;
	/** When the connection last came up. */
	public long lastConnectTime;
	/** Set while the device's data is awaited; a notification with data clears it. */
	public boolean awaitingData;
	/** The services the last discovery found. */
	public ServicesDiscoveredEvent servicesEvent;
	/** The GATT operations started and not yet answered, oldest first. */
	public final RequestQueue queue = new RequestQueue();

	private final BaseGattCallback gattCallback = new GattCallback(this);
	private int lastStatus;

	public final class RequestQueue {
		private final LinkedList<GattEventListener> requests = new LinkedList<>();

		public synchronized void add(GattEventListener request) {
			requests.add(request);
		}

		public synchronized void remove(GattEventListener request) {
			requests.remove(request);
		}

		synchronized GattEventListener peek() {
			return requests.peek();
		}

		synchronized GattEventListener poll() {
			return requests.poll();
		}

		public synchronized void clear() {
			requests.clear();
		}

		/** The answered operation is done: the next one may start. */
		public void finish() {
			scheduleNext();
		}
	}

	/**
	 * Opens the GATT connection to the device through this manager's callback; null when the
	 * platform gives none.
	 */
	protected BluetoothGatt connectGatt(Context context, BluetoothDevice bluetoothDevice, boolean autoConnect) {
		queue.clear();
		BluetoothGatt gatt = bluetoothDevice.connectGatt(context, autoConnect, gattCallback);
		if (gatt == null) {
			gattCallback.onError("failed to connect gatt of " + bluetoothDevice.getAddress());
		} else {
			gattCallback.onConnected(gatt, "autoConnect=" + autoConnect);
		}
		return gatt;
	}

	/** The operation answered first (the oldest in flight), or null. */
	static GattEventListener getCurrentRequest(GattManager manager) {
		return manager.queue.peek();
	}

	/** The oldest operation in flight (taken out of the queue when remove is true), or null. */
	public GattEventListener getEventListener(boolean remove) {
		return remove ? queue.poll() : queue.peek();
	}

	/** The GATT status of the last connection state change. */
	public int getLastStatus() {
		return lastStatus;
	}

	static void onConnectSuccess(GattManager manager, BluetoothGatt gatt, int status, int newState) {
		manager.lastStatus = status;
		manager.onConnectSuccess(gatt, status, newState);
	}

	static void onConnectFailure(GattManager manager, BluetoothGatt gatt, int status, int newState) {
		manager.lastStatus = status;
		manager.onConnectFailure(gatt, status, newState);
	}

	static void prepareServices(GattManager manager) {
		manager.prepareServices();
	}

	static void onDescriptorResult(GattManager manager, CharacteristicStatus action, UUID serviceUuid, UUID characteristicUuid) {
		manager.onDescriptorResult(action, serviceUuid, characteristicUuid);
	}

	public void logStatus(String value) {
		printLogMessage(getGeneralLogInfo(tag, value, LogMessageType.Operating_Msg, null, false));
	}

	public void logError(String value) {
		printLogMessage(getGeneralLogInfo(tag, value, LogMessageType.Warning_Message, null, true));
	}

	public String getSupperLogInfo(String macAddress, String message, LogMessageType type, String extra, boolean important) {
		return getGeneralLogInfo(macAddress, message, type, extra, important);
	}

	/** The connect call gave its GATT object. */
	protected abstract void handleConnected(BluetoothGatt gatt);

	/** The connection is up. */
	protected abstract void onConnectSuccess(BluetoothGatt gatt, int status, int newState);

	/** The connection failed or was dropped (any state change but a successful connect). */
	protected abstract void onConnectFailure(BluetoothGatt gatt, int status, int newState);

	/** The discovery answered (before its services are looked at). */
	protected abstract void prepareServices();

	/** The discovery is over: its services, or null when it failed. */
	protected abstract void onServicesReady(BluetoothGatt gatt, int status, ServicesDiscoveredEvent event);

	protected abstract void finishWrite(UUID serviceUuid, UUID characteristicUuid, byte[] data, PacketResponseType responseType);

	protected abstract void finishRead(UUID serviceUuid, UUID characteristicUuid, byte[] data);

	/** A notification with data came: true when a listener takes it. */
	protected abstract boolean dispatchNotification(UUID characteristicUuid, int status, byte[] data);

	/** A notification was handled (its data may be empty or null). */
	protected abstract void finishNotification(UUID serviceUuid, UUID characteristicUuid, byte[] data);

	/** A descriptor write (action: the operation that started it) was answered. */
	protected abstract void onDescriptorResult(CharacteristicStatus action, UUID serviceUuid, UUID characteristicUuid);

	/** Starts the next operation waiting for the connection, if any. */
	public abstract void scheduleNext();
}
