package com.calrovia.ble.gatt.callback.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

/**
 * The platform's GATT callback with the connection's own events beside it: the connect call gave
 * a GATT object, and a status or an error to be logged.
 */
public abstract class BaseGattCallback extends BluetoothGattCallback {

	/** The connect call gave the GATT object of the connection (the platform's events follow). */
	public abstract void onConnected(BluetoothGatt gatt, String params);

	public abstract void onStatus(String value);

	public abstract void onError(String value);
}
