/*
 * Stand-in for a device: a Weight Gurus-type bathroom scale (a standard A2 weight scale of the
 * com.calrovia.ble library's family), played over Robolectric's Bluetooth shadows; no real scale
 * can be had on the JVM. It advertises the weight scale service (0x7802), accepts the phone's GATT
 * connection, offers its measurement (0x8a21), upload (0x8a82) and download (0x8a81)
 * characteristics, and once the phone has turned on its notifications it pushes its random number
 * (0xA1 and four bytes) and one weight measurement in the GATT layout the library parses (flags
 * byte, weight in 0.005 kg little-endian), then goes to sleep and drops the connection.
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

public final class WeightScaleStandIn {

	private final String address;
	private final String name;
	private final double weightKg;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean measurementSent;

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

	private BluetoothGattCallback accept(BluetoothGatt gatt, BluetoothGattCallback phone, Object shadowGatt) throws Exception {
		BluetoothGattService service = new BluetoothGattService(RobolectricBluetooth.uuid16(0x7802), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic measurement = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0x8a21), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		BluetoothGattCharacteristic upload = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0x8a82), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0x8a81), BluetoothGattCharacteristic.PROPERTY_WRITE);
		RobolectricBluetooth.call(shadowGatt, "addDiscoverableService", service);
		RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", measurement);
		RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", upload);
		return new RobolectricBluetooth.DeviceSide(phone) {
			private int enabled;

			@Override
			public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
				super.onDescriptorWrite(gatt, descriptor, status);
				if (++enabled == 2 && !measurementSent) {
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
