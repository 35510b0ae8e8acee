/*
 * Stand-in for a device: a body fat scale of the com.calrovia.ble library's A6 family that can be
 * bound to a user of the phone and unbound again, played over Robolectric's Bluetooth shadows; no
 * real scale can be had on the JVM. It advertises the A6 service (0xA602) with its notify data
 * (0xA621), notify ack (0xA625), write data (0xA624) and write ack (0xA622) characteristics and
 * its feature (0xA641: bit 0 bind, bit 1 unbind). Every packet travels in frames led by their
 * count and place (high and low nibble) and the length, as the library's PacketAssembler frames
 * them; an ack frame is 0x00, the length 5, four bytes the library skips (zero here) and a state
 * (1 taken, 2 refused). Once the phone has turned on both notifications it sends its login request
 * (0x1001 and its six-byte key); it takes an auth response (0x1002, mode, key, purpose: 0 measured
 * data, 1 bind, 2 unbind, as PacketCodec's A6_* values) that carries its key, a bind notice
 * (0x1007, user number, confirm state), a user info (0x100A, while it holds a user) and an unbind
 * notice (0x1008, user), each answered with an ack. After the auth response of a measured-data
 * connection it asks for its init (0x1003 and the fields it wants: bit 3, the UTC) and takes the
 * init reply (0x1004, the fields, the UTC in four bytes) when its UTC is within a minute of the
 * scale's clock, then the measure setting (0x1006, type, on). On that connection it acks every
 * setting it is sent (user info, target, time, unit: 0x100A to 0x100D) and tells in a setting
 * callback (0x1005, the setting's command, 1 applied or 0 not) whether it applied it. It sends no
 * measurement: no file of the library gives the A6 measurement packet.
 * Told to, it drops the connection instead of answering an auth response.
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
import java.util.Arrays;

public final class A6ScaleStandIn {

	private static final byte[] KEY = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66};

	private final String address;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The user number bound on the scale, 0 when none. */
	private int boundUser;
	/** The user info last written to the scale. */
	private byte[] userInfo;
	/** Auth responses the scale answers by dropping the connection (its battery is low). */
	private int drops;
	/** The connection is one for measured data (its auth response said so). */
	private boolean measuring;
	/** The measure setting told the scale to send its measured data (type 0, on). */
	private boolean measureDataOn;

	/** A scale that has the given user number bound (0: none). */
	public A6ScaleStandIn(String address, int boundUser) {
		this.address = address;
		this.boundUser = boundUser;
	}

	/** The user steps on the scale: it wakes up and advertises. */
	public void stepOn(Context context) throws Exception {
		RobolectricBluetooth.advertise(context, address, 0xa602, "Body Fat Scale", this::accept);
	}

	/** The scale drops the connection when it gets the next auth response. */
	public void dropOnce() {
		drops = 1;
	}

	/** Whether the drop asked for by dropOnce has happened. */
	public boolean dropped() {
		return drops == 0;
	}

	public int boundUser() {
		return boundUser;
	}

	public byte[] userInfo() {
		return userInfo;
	}

	public boolean measureDataOn() {
		return measureDataOn;
	}

	private BluetoothGattCallback accept(BluetoothGatt gatt, BluetoothGattCallback phone, Object shadowGatt) throws Exception {
		BluetoothGattService service = new BluetoothGattService(RobolectricBluetooth.uuid16(0xa602), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic data = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0xa621), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		BluetoothGattCharacteristic ack = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0xa625), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
		RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0xa624), BluetoothGattCharacteristic.PROPERTY_WRITE);
		RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0xa622), BluetoothGattCharacteristic.PROPERTY_WRITE);
		BluetoothGattCharacteristic feature = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0xa641), BluetoothGattCharacteristic.PROPERTY_READ);
		feature.setValue(new byte[]{0x03});
		RobolectricBluetooth.call(shadowGatt, "addDiscoverableService", service);
		RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", data);
		RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", ack);
		return new RobolectricBluetooth.DeviceSide(phone) {
			private final ByteArrayOutputStream frames = new ByteArrayOutputStream();
			private int enabled;

			@Override
			public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
				super.onDescriptorWrite(gatt, descriptor, status);
				if (++enabled == 2) {
					byte[] login = new byte[8];
					login[0] = 0x10;
					login[1] = 0x01;
					System.arraycopy(KEY, 0, login, 2, KEY.length);
					handler.post(() -> push(gatt, data, frame(login)));
				}
			}

			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
				byte[] value = characteristic.getValue();
				super.onCharacteristicWrite(gatt, characteristic, status);
				if (!RobolectricBluetooth.uuid16(0xa624).equals(characteristic.getUuid()) || value.length < 2) {
					return;
				}
				int count = (value[0] >> 4) & 0x0f;
				int place = value[0] & 0x0f;
				frames.write(value, 2, Math.min(value[1] & 0xff, value.length - 2));
				if (place + 1 < count) {
					return;
				}
				byte[] packet = frames.toByteArray();
				frames.reset();
				if (count > 1) {
					packet = Arrays.copyOf(packet, packet.length - 4);
				}
				if (packet[0] == 0x10 && packet[1] == 0x02 && drops > 0) {
					drops--;
					handler.post(() -> RobolectricBluetooth.disconnect(gatt, address));
					return;
				}
				int command = ((packet[0] & 0xff) << 8) | (packet[1] & 0xff);
				boolean taken = take(packet);
				boolean setting = measuring && command >= 0x100A && command <= 0x100D;
				int state = taken || setting ? 1 : 2;
				handler.post(() -> push(gatt, ack, new byte[]{0x00, 0x05, 0, 0, 0, 0, (byte) state}));
				if (setting) {
					byte[] callback = {0x10, 0x05, (byte) (command >> 8), (byte) command, (byte) (taken ? 1 : 0)};
					handler.post(() -> push(gatt, data, frame(callback)));
				} else if (command == 0x1002 && taken && measuring) {
					handler.post(() -> push(gatt, data, frame(new byte[]{0x10, 0x03, 0x08})));
				}
			}
		};
	}

	/** What the scale does with a packet the phone wrote; false when it refuses it. */
	private boolean take(byte[] packet) {
		int command = ((packet[0] & 0xff) << 8) | (packet[1] & 0xff);
		switch (command) {
			case 0x1002:
				measuring = packet.length >= 10 && packet[9] == 0;
				return packet.length >= 9 && Arrays.equals(KEY, Arrays.copyOfRange(packet, 3, 9));
			case 0x1004:
				long utc = packet.length >= 7 && (packet[2] & 0x08) != 0
						? ((packet[3] & 0xffL) << 24) | ((packet[4] & 0xff) << 16) | ((packet[5] & 0xff) << 8) | (packet[6] & 0xff) : 0;
				return Math.abs(System.currentTimeMillis() / 1000 - utc) < 60;
			case 0x1006:
				measureDataOn = packet.length >= 4 && packet[2] == 0 && packet[3] == 1;
				return true;
			case 0x1007:
				boundUser = packet[2] & 0xff;
				return true;
			case 0x100A:
				userInfo = packet;
				return boundUser != 0;
			case 0x1008:
				if (boundUser == 0 || boundUser != (packet[2] & 0xff)) {
					return false;
				}
				boundUser = 0;
				return true;
			default:
				return true;
		}
	}

	/** One frame: count 1, place 0, the length, the packet. */
	private static byte[] frame(byte[] packet) {
		byte[] frame = new byte[packet.length + 2];
		frame[0] = 0x10;
		frame[1] = (byte) packet.length;
		System.arraycopy(packet, 0, frame, 2, packet.length);
		return frame;
	}
}
