package com.calrovia.ble.bean.constant;

/**
 * Why a connection is closed: asked for by the app, cancelled by the library after a fault, or
 * closed for good.
 */
public enum DisconnectStatus {
	REQUEST,
	CANCEL,
	CLOSE
}
