/*
 * Stand-in for a device: a Weight Gurus-type bathroom scale (a standard A2 weight scale of the
 * com.calrovia.ble library's family), played over Robolectric's Bluetooth shadows. No real scale
 * can be had on the JVM. It advertises the weight scale service, accepts the phone's GATT
 * connection, offers the scale's service and characteristics, and once the phone has turned on
 * its notifications it pushes its random number (0xA1) and one weight measurement in the GATT
 * layout the library parses (flags byte, weight in 0.005 kg little-endian), then goes to sleep
 * and drops the connection. Robolectric is reached by reflection, so this file compiles with the
 * main code; it runs only under Robolectric.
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
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class WeightScaleStandIn {

	public static final UUID WEIGHT_SCALE_SERVICE = uuid16(0x7802);
	public static final UUID MEASUREMENT = uuid16(0x8a21);
	public static final UUID UPLOAD = uuid16(0x8a82);
	public static final UUID DOWNLOAD = uuid16(0x8a81);
	private static final UUID CLIENT_CONFIG = uuid16(0x2902);

	private final String address;
	private final String name;
	private final double weightKg;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BluetoothGattCharacteristic> notifying = new ArrayList<>();
	private boolean measurementSent;

	public WeightScaleStandIn(String address, String name, double weightKg) {
		this.address = address;
		this.name = name;
		this.weightKg = weightKg;
	}

	/**
	 * The user steps on the scale: it wakes up and advertises, to the phone's running LE scans and
	 * to the ones started later.
	 */
	public void stepOn(Context context) throws Exception {
		BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		BluetoothDevice device = adapter.getRemoteDevice(address);
		Class<?> interceptorType = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
		Object interceptor = Proxy.newProxyInstance(interceptorType.getClassLoader(), new Class<?>[]{interceptorType},
				(proxy, method, args) -> {
					if ("onNewGattConnection".equals(method.getName())) {
						final BluetoothGatt gatt = (BluetoothGatt) args[0];
						handler.post(() -> accept(gatt));
					}
					return null;
				});
		call(shadow(device), "setGattConnectionInterceptor", interceptor);
		ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -50, System.nanoTime());
		Object scanner = shadow(adapter.getBluetoothLeScanner());
		call(scanner, "addScanResult", result);
		for (Object scan : (Iterable<?>) call(scanner, "getScanCallbacks")) {
			((ScanCallback) scan).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
		}
	}

	private byte[] advertisement() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
		out.write(new byte[]{3, 0x03, 0x02, 0x78}, 0, 4);
		byte[] text = name.getBytes();
		out.write(text.length + 1);
		out.write(0x09);
		out.write(text, 0, text.length);
		return out.toByteArray();
	}

	/**
	 * The phone connected: the scale offers its service, then reports the connection.
	 */
	private void accept(BluetoothGatt gatt) {
		try {
			BluetoothGattService service = new BluetoothGattService(WEIGHT_SCALE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
			notifying.clear();
			notifying.add(characteristic(service, MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
			notifying.add(characteristic(service, UPLOAD, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
			characteristic(service, DOWNLOAD, BluetoothGattCharacteristic.PROPERTY_WRITE);
			Object shadowGatt = shadow(gatt);
			call(shadowGatt, "addDiscoverableService", service);
			for (BluetoothGattCharacteristic characteristic : notifying) {
				call(shadowGatt, "allowCharacteristicNotification", characteristic);
			}
			BluetoothGattCallback phone = (BluetoothGattCallback) call(shadowGatt, "getGattCallback");
			call(shadowGatt, "setGattCallback", new ScaleSide(phone));
			call(shadowGatt, "notifyConnection", address);
		} catch (Exception e) {
			throw new IllegalStateException("weight scale stand-in: " + e, e);
		}
	}

	private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int properties) {
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
				BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
		if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
			characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
					BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		}
		service.addCharacteristic(characteristic);
		return characteristic;
	}

	/**
	 * Sits between the phone's GATT callback and the shadow: it passes every event on and answers
	 * the notification settings like the scale does.
	 */
	private final class ScaleSide extends BluetoothGattCallback {
		private final BluetoothGattCallback phone;
		private int enabled;

		ScaleSide(BluetoothGattCallback phone) {
			this.phone = phone;
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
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
			if (++enabled == notifying.size() && !measurementSent) {
				measurementSent = true;
				handler.post(() -> weighIn(gatt, this));
			}
		}
	}

	private void weighIn(BluetoothGatt gatt, ScaleSide side) {
		push(gatt, side, UPLOAD, new byte[]{(byte) 0xA1, 0x12, 0x34, 0x56, 0x78});
		int raw = (int) Math.round(weightKg / 0.005);
		push(gatt, side, MEASUREMENT, new byte[]{0x00, (byte) raw, (byte) (raw >> 8)});
		handler.post(() -> {
			try {
				call(shadow(gatt), "notifyDisconnection", address);
			} catch (Exception e) {
				throw new IllegalStateException("weight scale stand-in: " + e, e);
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void push(BluetoothGatt gatt, ScaleSide side, UUID uuid, byte[] value) {
		for (BluetoothGattCharacteristic characteristic : notifying) {
			if (characteristic.getUuid().equals(uuid)) {
				characteristic.setValue(value);
				side.phone.onCharacteristicChanged(gatt, characteristic);
			}
		}
	}

	private static UUID uuid16(int shortId) {
		return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortId));
	}

	private static Object shadow(Object instance) throws Exception {
		return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, instance);
	}

	private static Object call(Object target, String method, Object... args) throws Exception {
		for (Method candidate : target.getClass().getMethods()) {
			if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
				return candidate.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(method);
	}
}
