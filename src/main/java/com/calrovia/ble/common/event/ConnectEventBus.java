package com.calrovia.ble.common.event;

import com.calrovia.ble.common.event.type.ConnectEvent;
import com.calrovia.ble.connect.BaseConnectWorker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands connection events, with the key of the device and its worker, to the listeners that
 * registered for them.
 */
public final class ConnectEventBus {

	/** Hears the connection events. */
	public interface Listener {
		void onConnectEvent(ConnectEvent event, String deviceKey, BaseConnectWorker worker);
	}

	private static final ConnectEventBus INSTANCE = new ConnectEventBus();

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	private ConnectEventBus() {
	}

	public static ConnectEventBus getInstance() {
		return INSTANCE;
	}

	public void register(Listener listener) {
		listeners.add(listener);
	}

	public void unregister(Listener listener) {
		listeners.remove(listener);
	}

	public void post(ConnectEvent event, String deviceKey, BaseConnectWorker worker) {
		for (Listener listener : listeners) {
			listener.onConnectEvent(event, deviceKey, worker);
		}
	}
}
