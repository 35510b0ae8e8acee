package com.calrovia.ble.common.event.type;

/**
 * What can happen to a connection that others in the library may want to hear of.
 */
public enum ConnectEvent {
	/** The device's services were not discovered in time after the connection opened. */
	DISCOVER_SERVICE_TIMEOUT
}
