/*
 * Stand-in for a device: a Weight Gurus-type bathroom scale (a standard A2 weight scale of the
 * com.calrovia.ble library's family), played over Robolectric's Bluetooth shadows; no real scale
 * can be had on the JVM. It advertises the weight scale service (0x7802), accepts the phone's GATT
 * connection, offers its measurement (0x8a21), upload (0x8a82) and download (0x8a81)
 * characteristics, and once the phone has turned on its notifications it pushes its random number
 * (0xA1 and four bytes) and one weight measurement in the GATT layout the library parses (flags
 * byte, weight in 0.005 kg little-endian), then goes to sleep and drops the connection.
 * In its Wi-Fi setup it does not weigh: it takes a network's name and password written to its
 * Wi-Fi characteristic (0x8ab1) in the packets the library builds (field code 1 name, 2 password;
 * count and place in the second byte; UTF-8 text) and answers with its result on the upload
 * characteristic: 0x81 0x00 once it joined a network in reach, 0x81 0x01 for a wrong password;
 * for a network out of reach it keeps looking and does not answer.
 */
package standin.scale;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class WeightScaleStandIn {

	private final String address;
	private final String name;
	private final double weightKg;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean measurementSent;
	/** The Wi-Fi networks in reach (name to password) while in Wi-Fi setup, null when weighing. */
	private Map<String, String> networks;
	private String wifiName;

	public WeightScaleStandIn(String address, String name, double weightKg) {
		this.address = address;
		this.name = name;
		this.weightKg = weightKg;
	}

	/**
	 * The user steps on the scale: it wakes up and advertises.
	 */
	public void stepOn(Context context) throws Exception {
		RobolectricBluetooth.advertise(context, address, 0x7802, name, this::accept);
	}

	/** The user starts the scale's Wi-Fi setup with one network in reach: it advertises. */
	public void startWifiSetup(Context context, String networkName, String networkPassword) throws Exception {
		networks = new HashMap<>();
		networks.put(networkName, networkPassword);
		RobolectricBluetooth.advertise(context, address, 0x7802, name, this::accept);
	}

	/** The network the scale joined, null when none. */
	public String wifiName() {
		return wifiName;
	}

	private BluetoothGattCallback accept(BluetoothGatt gatt, BluetoothGattCallback phone, Object shadowGatt) throws Exception {
		BluetoothGattService service = new BluetoothGattService(RobolectricBluetooth.uuid16(0x7802), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic measurement = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0x8a21), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		BluetoothGattCharacteristic upload = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0x8a82), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0x8a81), BluetoothGattCharacteristic.PROPERTY_WRITE);
		RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0x8ab1), BluetoothGattCharacteristic.PROPERTY_WRITE);
		RobolectricBluetooth.call(shadowGatt, "addDiscoverableService", service);
		RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", measurement);
		RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", upload);
		return new RobolectricBluetooth.DeviceSide(phone) {
			private int enabled;
			private final ByteArrayOutputStream[] fields = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};

			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
				byte[] value = characteristic.getValue();
				super.onCharacteristicWrite(gatt, characteristic, status);
				if (networks == null || !RobolectricBluetooth.uuid16(0x8ab1).equals(characteristic.getUuid()) || value.length < 2) {
					return;
				}
				ByteArrayOutputStream field = fields[value[0] == 1 ? 0 : 1];
				field.write(value, 2, value.length - 2);
				if (value[0] != 2 || (value[1] & 0x0f) + 1 < ((value[1] >> 4) & 0x0f)) {
					return;
				}
				String ssid = new String(fields[0].toByteArray(), StandardCharsets.UTF_8);
				String password = new String(fields[1].toByteArray(), StandardCharsets.UTF_8);
				if (networks.containsKey(ssid)) {
					boolean joined = networks.get(ssid).equals(password);
					wifiName = joined ? ssid : null;
					handler.post(() -> push(gatt, upload, new byte[]{(byte) 0x81, (byte) (joined ? 0x00 : 0x01)}));
				}
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
				super.onDescriptorWrite(gatt, descriptor, status);
				if (++enabled == 2 && !measurementSent && networks == null) {
					measurementSent = true;
					handler.post(() -> {
						push(gatt, upload, new byte[]{(byte) 0xA1, 0x12, 0x34, 0x56, 0x78});
						int raw = (int) Math.round(weightKg / 0.005);
						push(gatt, measurement, new byte[]{0x00, (byte) raw, (byte) (raw >> 8)});
						handler.post(() -> RobolectricBluetooth.disconnect(gatt, address));
					});
				}
			}
		};
	}
}
