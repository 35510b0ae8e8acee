/*
 * Stand-in for a device: the GATT body-composition scale that the app's own BluetoothScalesService
 * talks to (service 0xfff0: write characteristic 0xfff1, notifying characteristic 0xfff4), played
 * over Robolectric's Bluetooth shadows; no real scale can be had on the JVM. It advertises under a
 * name with "scale" in it, accepts the connection, checks the 8-byte settings packet the app
 * writes (0xFE, group, sex, athlete level, height, age, unit, XOR of bytes 1-6) and answers a
 * faulty one with its 0xFD 0x31 status. Once the app has turned on the notifications it sends one
 * 16-byte measurement (type 0xCF, then group, sex and age, height, weight x10 big-endian in the
 * unit the app set, and the body composition); on the 0xFD 0x35 shutdown command it switches off
 * and drops the connection.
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

public final class GattScaleStandIn {

	private final String address;
	private final double weight;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private byte[] settings;

	/** A scale that will weigh the given weight, in the unit the app sets. */
	public GattScaleStandIn(String address, double weight) {
		this.address = address;
		this.weight = weight;
	}

	/** The user steps on the scale: it wakes up and advertises. */
	public void stepOn(Context context) throws Exception {
		RobolectricBluetooth.advertise(context, address, 0xfff0, "Smart Scale", this::accept);
	}

	private BluetoothGattCallback accept(BluetoothGatt gatt, BluetoothGattCallback phone, Object shadowGatt) throws Exception {
		BluetoothGattService service = new BluetoothGattService(RobolectricBluetooth.uuid16(0xfff0), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic write = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0xfff1),
				BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
		BluetoothGattCharacteristic notify = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0xfff4),
				BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		RobolectricBluetooth.call(shadowGatt, "addDiscoverableService", service);
		RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", notify);
		return new RobolectricBluetooth.DeviceSide(phone) {
			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
				byte[] packet = characteristic.getValue();
				super.onCharacteristicWrite(gatt, characteristic, status);
				if ((packet[0] & 0xff) == 0xfd && packet[1] == 0x35) {
					handler.post(() -> RobolectricBluetooth.disconnect(gatt, address));
				} else if (!validSettings(packet)) {
					handler.post(() -> push(gatt, notify, new byte[]{(byte) 0xfd, 0x31, 0, 0, 0, 0, 0, 0x31}));
				} else {
					settings = packet;
				}
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
				super.onDescriptorWrite(gatt, descriptor, status);
				if (settings != null) {
					handler.post(() -> push(gatt, notify, measurement()));
				}
			}
		};
	}

	private static boolean validSettings(byte[] packet) {
		if (packet.length != 8 || (packet[0] & 0xff) != 0xfe) {
			return false;
		}
		byte xor = 0;
		for (int i = 1; i <= 6; i++) {
			xor ^= packet[i];
		}
		return xor == packet[7];
	}

	private byte[] measurement() {
		int raw = (int) Math.round(weight * 10);
		return new byte[]{(byte) 0xcf, settings[1], (byte) ((settings[2] << 7) | settings[5]), settings[4],
				(byte) (raw >> 8), (byte) raw, 0x00, (byte) 0xc8, 0x1e, 0x01, (byte) 0x90, 0x08, 0x02, 0x26, 0x06, 0x40};
	}
}
