package com.calrovia.ble.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The phone's Bluetooth adapter as the library sees it: whether it is on, the remote devices and
 * their bonding. Set up once by LsBleManager.initialize.
 */
public final class BluetoothStateMonitor {

	private static final BluetoothStateMonitor INSTANCE = new BluetoothStateMonitor();

	private Context context;
	private BluetoothAdapter adapter;
	private final java.util.Map<String, BluetoothDevice> devices = new java.util.concurrent.ConcurrentHashMap<>();

	private BluetoothStateMonitor() {
	}

	public static BluetoothStateMonitor getInstance() {
		return INSTANCE;
	}

	public synchronized void init(Context context) {
		this.context = context.getApplicationContext();
		BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
		this.adapter = manager == null ? null : manager.getAdapter();
	}

	public Context getContext() {
		return context;
	}

	public BluetoothAdapter getBluetoothAdapter() {
		return adapter;
	}

	/** Whether the phone supports Bluetooth low energy at all. */
	public boolean isSupportedLowEnergy() {
		return context != null && adapter != null
				&& context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	public boolean isBluetoothAvailable() {
		return isBluetoothEnabled();
	}

	public boolean isBluetoothEnabled() {
		return adapter != null && adapter.isEnabled();
	}

	/**
	 * The device with the given address, or null when the address is not a valid Bluetooth address
	 * or there is no adapter.
	 */
	public BluetoothDevice getRemoteDevice(String macAddress) {
		if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(macAddress)) {
			return null;
		}
		BluetoothDevice device = adapter.getRemoteDevice(macAddress);
		devices.put(macAddress, device);
		return device;
	}

	/**
	 * Asks the system to bond with the device unless it is bonded or bonding already.
	 */
	public boolean bindDevice(BluetoothDevice device) {
		if (device == null || device.getBondState() != BluetoothDevice.BOND_NONE) {
			return false;
		}
		return device.createBond();
	}

	/** The device the library asked the adapter for with this address, or null. */
	public BluetoothDevice getCachedDevice(String macAddress) {
		return macAddress == null ? null : devices.get(macAddress);
	}

	/** Forgets the device, so that the next connection asks the adapter for it again. */
	public void releaseDevice(BluetoothDevice device) {
		devices.remove(device.getAddress());
	}

	/** The device to reconnect with this address, when the library knows it. */
	public BluetoothDevice findDevice(String macAddress) {
		return getCachedDevice(macAddress);
	}
}
