/*
 * Stand-in for a device: a heart-rate strap that offers only the standard heart rate service
 * (0x180D, its measurement 0x2A37 notifies), played over Robolectric's Bluetooth shadows; no real
 * strap can be had on the JVM. The com.calrovia.ble library lists that service among its
 * pedometers' but speaks no protocol of it, so the strap stands for a device of a known kind whose
 * protocol the library does not know. It advertises, accepts the phone's GATT connection and
 * sends nothing.
 */
package standin.scale;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

public final class HeartRateStandIn {

	private final String address;

	public HeartRateStandIn(String address) {
		this.address = address;
	}

	/** The strap is put on: it advertises. */
	public void putOn(Context context) throws Exception {
		RobolectricBluetooth.advertise(context, address, 0x180d, "Heart Rate Strap", this::accept);
	}

	private BluetoothGattCallback accept(BluetoothGatt gatt, BluetoothGattCallback phone, Object shadowGatt) throws Exception {
		BluetoothGattService service = new BluetoothGattService(RobolectricBluetooth.uuid16(0x180d), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic measurement = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0x2a37), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		RobolectricBluetooth.call(shadowGatt, "addDiscoverableService", service);
		RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", measurement);
		return new RobolectricBluetooth.DeviceSide(phone);
	}
}
