/*
 * Part of the device stand-ins in this folder (not a device itself): the few Robolectric Bluetooth
 * shadow calls the stand-in scales need to advertise and to take a phone's GATT connection,
 * reached by reflection so that the stand-ins compile with the main code. Runs only under
 * Robolectric.
 */
package standin.scale;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

final class RobolectricBluetooth {

	/** What a stand-in device does when a phone opens a GATT connection to it. */
	interface Peripheral {
		/** Returns the device's side of the connection, which gets the phone's callback to call. */
		BluetoothGattCallback accept(BluetoothGatt gatt, BluetoothGattCallback phone, Object shadowGatt) throws Exception;
	}

	static final UUID CLIENT_CONFIG = uuid16(0x2902);

	private RobolectricBluetooth() {
	}

	/**
	 * Advertises a device with one 16-bit service UUID and a name, to the phone's running LE scans
	 * and to the ones started later; a GATT connection to it goes to the peripheral.
	 */
	static void advertise(Context context, String address, int serviceShortId, String name, Peripheral peripheral) throws Exception {
		BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		BluetoothDevice device = adapter.getRemoteDevice(address);
		call(shadow(device), "setName", name);
		Handler handler = new Handler(Looper.getMainLooper());
		Class<?> interceptorType = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
		Object interceptor = Proxy.newProxyInstance(interceptorType.getClassLoader(), new Class<?>[]{interceptorType},
				(proxy, method, args) -> {
					if ("onNewGattConnection".equals(method.getName())) {
						BluetoothGatt gatt = (BluetoothGatt) args[0];
						handler.post(() -> connect(gatt, address, peripheral));
					}
					return null;
				});
		call(shadow(device), "setGattConnectionInterceptor", interceptor);
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		record.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) serviceShortId, (byte) (serviceShortId >> 8)}, 0, 7);
		byte[] text = name.getBytes();
		record.write(text.length + 1);
		record.write(0x09);
		record.write(text, 0, text.length);
		ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record.toByteArray()), -50, System.nanoTime());
		Object scanner = shadow(adapter.getBluetoothLeScanner());
		call(scanner, "addScanResult", result);
		for (Object scan : (Iterable<?>) call(scanner, "getScanCallbacks")) {
			((ScanCallback) scan).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
		}
	}

	/** The device stops advertising: the phone's scans started later no longer find it. */
	static void stopAdvertising(Context context, String address) {
		try {
			Object scanner = shadow(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner());
			Field results = Class.forName("org.robolectric.shadows.ShadowBluetoothLeScanner").getDeclaredField("scanResults");
			results.setAccessible(true);
			((Set<?>) results.get(scanner)).removeIf(result -> ((ScanResult) result).getDevice().getAddress().equals(address));
		} catch (Exception e) {
			throw new IllegalStateException("device stand-in: " + e, e);
		}
	}

	private static void connect(BluetoothGatt gatt, String address, Peripheral peripheral) {
		try {
			Object shadowGatt = shadow(gatt);
			// A device lists its services in its table's order; the shadow keeps them in a hash set.
			Field services = Class.forName("org.robolectric.shadows.ShadowBluetoothGatt").getDeclaredField("discoverableServices");
			services.setAccessible(true);
			services.set(shadowGatt, new LinkedHashSet<BluetoothGattService>());
			BluetoothGattCallback phone = (BluetoothGattCallback) call(shadowGatt, "getGattCallback");
			call(shadowGatt, "setGattCallback", peripheral.accept(gatt, phone, shadowGatt));
			call(shadowGatt, "notifyConnection", address);
		} catch (Exception e) {
			throw new IllegalStateException("device stand-in: " + e, e);
		}
	}

	/** The device drops the connection. */
	static void disconnect(BluetoothGatt gatt, String address) {
		try {
			call(shadow(gatt), "notifyDisconnection", address);
		} catch (Exception e) {
			throw new IllegalStateException("device stand-in: " + e, e);
		}
	}

	/** Adds a characteristic to the service; one that notifies or indicates gets its client configuration descriptor. */
	static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int properties) {
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
				BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
		if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
			characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
					BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		}
		service.addCharacteristic(characteristic);
		return characteristic;
	}

	static UUID uuid16(int shortId) {
		return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortId));
	}

	static Object shadow(Object instance) throws Exception {
		return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, instance);
	}

	static Object call(Object target, String method, Object... args) throws Exception {
		for (Method candidate : target.getClass().getMethods()) {
			if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
				return candidate.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(method);
	}

	/**
	 * The device's side of a connection: passes every GATT event on to the phone and sees whether
	 * the connection is up (the phone's disconnect reaches it too). Stand-ins override the events
	 * they answer.
	 */
	static class DeviceSide extends BluetoothGattCallback {
		final BluetoothGattCallback phone;
		boolean connected;

		DeviceSide(BluetoothGattCallback phone) {
			this.phone = phone;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			connected = newState == BluetoothProfile.STATE_CONNECTED;
			phone.onConnectionStateChange(gatt, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			phone.onServicesDiscovered(gatt, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			phone.onCharacteristicWrite(gatt, characteristic, status);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			phone.onCharacteristicRead(gatt, characteristic, status);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			phone.onDescriptorWrite(gatt, descriptor, status);
		}

		/** The device notifies a new value of one of its characteristics. */
		@SuppressWarnings("deprecation")
		void push(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
			characteristic.setValue(value);
			phone.onCharacteristicChanged(gatt, characteristic);
		}
	}
}
