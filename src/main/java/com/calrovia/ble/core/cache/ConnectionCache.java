package com.calrovia.ble.core.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * When each device last had a working connection, by its key: a worker that lost its device
 * only tries to reconnect while that connection is recent.
 */
public final class ConnectionCache {

	private static final ConnectionCache INSTANCE = new ConnectionCache();

	private final Map<String, Long> connectedTimes = new HashMap<>();

	private ConnectionCache() {
	}

	public static ConnectionCache getInstance() {
		return INSTANCE;
	}

	public synchronized void put(String deviceKey, long time) {
		connectedTimes.put(deviceKey, time);
	}

	/** When the device last had a working connection (0 for never). */
	public synchronized long get(String deviceKey) {
		Long time = connectedTimes.get(deviceKey);
		return time == null ? 0L : time;
	}

	public synchronized void remove(String deviceKey) {
		connectedTimes.remove(deviceKey);
	}
}
