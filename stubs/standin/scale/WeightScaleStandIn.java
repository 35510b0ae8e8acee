/*
 * Stand-in for a device: a Weight Gurus-type bathroom scale (a standard A2 weight scale of the
 * com.calrovia.ble library's family), played over Robolectric's Bluetooth shadows; no real scale
 * can be had on the JVM. It advertises the weight scale service (0x7802), accepts the phone's GATT
 * connection, offers its measurement (0x8a21), upload (0x8a82) and download (0x8a81)
 * characteristics, and once the phone has turned on its notifications it pushes its random number
 * (0xA1 and four bytes) and one weight measurement in the GATT layout the library parses (flags
 * byte, weight in 0.005 kg little-endian), then goes to sleep: it drops the connection and no
 * longer advertises.
 * In its Wi-Fi setup it does not weigh: it takes a network's name and password written to its
 * Wi-Fi characteristic (0x8ab1) in the packets the library builds (field code 1 name, 2 password;
 * count and place in the second byte; UTF-8 text) and answers with its result on the upload
 * characteristic: 0x81 0x00 once it joined a network in reach, 0x81 0x01 for a wrong password;
 * for a network out of reach it keeps looking and does not answer. Told to, it drops the connection
 * once on the first name packet.
 * In its pairing mode it does not weigh either: once the phone has turned on its notifications it
 * pushes a new password (0xA0 and four bytes) and a random number (0xA1 and four bytes) on the
 * upload characteristic and takes the phone's writes to its download characteristic: the answer
 * to the random number (0x20 and the four bytes of random XOR password), which it checks and drops
 * the connection on when it is wrong (or, told to, once when it is right); the user info (0x100A,
 * the user number, sex, age, height, athlete, level, weight), answered 0xC3 0x01 when the random
 * number was answered and the user number is one of its four users, else 0xC3 0x00; the time
 * (0x02 and four bytes), taken without an answer; and the disconnect command (0x22), on which it keeps the user it took as
 * paired and drops the connection.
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
import java.util.Random;

public final class WeightScaleStandIn {

	/** The users the scale keeps (user numbers 1 to 4). */
	private static final int USERS = 4;

	private final String address;
	private final String name;
	private final double weightKg;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Context context;
	private boolean measurementSent;
	/** The Wi-Fi networks in reach (name to password) while in Wi-Fi setup, null when weighing. */
	private Map<String, String> networks;
	private String wifiName;
	private boolean dropNext;
	/** The password the scale gave in its pairing mode (null before), and the user it paired. */
	private boolean pairing;
	private byte[] password;
	private int pairedUser;

	public WeightScaleStandIn(String address, String name, double weightKg) {
		this.address = address;
		this.name = name;
		this.weightKg = weightKg;
	}

	/**
	 * The user steps on the scale: it wakes up and advertises.
	 */
	public void stepOn(Context context) throws Exception {
		this.context = context;
		RobolectricBluetooth.advertise(context, address, 0x7802, name, this::accept);
	}

	/** The user starts the scale's Wi-Fi setup with one network in reach: it advertises. */
	public void startWifiSetup(Context context, String networkName, String networkPassword) throws Exception {
		networks = new HashMap<>();
		networks.put(networkName, networkPassword);
		RobolectricBluetooth.advertise(context, address, 0x7802, name, this::accept);
	}

	/** The scale drops the connection when the next network name, or the next right answer to its random number, arrives. */
	public void dropOnce() {
		dropNext = true;
	}

	/** The user holds the scale's pairing button: it makes a new password and advertises. */
	public void startPairing(Context context) throws Exception {
		pairing = true;
		password = new byte[4];
		new Random().nextBytes(password);
		RobolectricBluetooth.advertise(context, address, 0x7802, name, this::accept);
	}

	/** The password of the last pairing mode, null before one. */
	public byte[] password() {
		return password == null ? null : password.clone();
	}

	/** The user number the scale was paired with, 0 when none. */
	public int pairedUser() {
		return pairedUser;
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
			/** In pairing mode: this connection's random number, whether it was answered right, the user taken. */
			private final byte[] random = new byte[4];
			private boolean answered;
			private int user;

			@Override
			public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
				byte[] value = characteristic.getValue();
				super.onCharacteristicWrite(gatt, characteristic, status);
				if (pairing && RobolectricBluetooth.uuid16(0x8a81).equals(characteristic.getUuid())) {
					pair(gatt, value);
					return;
				}
				if (networks == null || !RobolectricBluetooth.uuid16(0x8ab1).equals(characteristic.getUuid()) || value.length < 2) {
					return;
				}
				if (value[0] == 1 && dropNext) {
					dropNext = false;
					handler.post(() -> RobolectricBluetooth.disconnect(gatt, address));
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

			/** A write of the pairing phone: the answer to the random number, the user info, the time or the disconnect. */
			private void pair(BluetoothGatt gatt, byte[] value) {
				if (value[0] == 0x20 && value.length == 5) {
					answered = true;
					for (int i = 0; i < 4; i++) {
						answered &= value[1 + i] == (byte) (random[i] ^ password[i]);
					}
					if (dropNext) {
						dropNext = false;
						answered = false;
					}
					if (!answered) {
						handler.post(() -> RobolectricBluetooth.disconnect(gatt, address));
					}
				} else if (value[0] == 0x10 && value[1] == 0x0A && value.length == 11) {
					boolean taken = answered && (value[2] & 0xFF) >= 1 && (value[2] & 0xFF) <= USERS;
					user = taken ? value[2] & 0xFF : user;
					handler.post(() -> push(gatt, upload, new byte[]{(byte) 0xC3, (byte) (taken ? 0x01 : 0x00)}));
				} else if (value[0] == 0x22) {
					pairedUser = answered ? user : pairedUser;
					handler.post(() -> RobolectricBluetooth.disconnect(gatt, address));
				}
			}

			@Override
			public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
				super.onDescriptorWrite(gatt, descriptor, status);
				if (++enabled == 2 && pairing) {
					new Random().nextBytes(random);
					handler.post(() -> {
						push(gatt, upload, new byte[]{(byte) 0xA0, password[0], password[1], password[2], password[3]});
						push(gatt, upload, new byte[]{(byte) 0xA1, random[0], random[1], random[2], random[3]});
					});
				} else if (enabled == 2 && !measurementSent && networks == null) {
					measurementSent = true;
					handler.post(() -> {
						push(gatt, upload, new byte[]{(byte) 0xA1, 0x12, 0x34, 0x56, 0x78});
						int raw = (int) Math.round(weightKg / 0.005);
						push(gatt, measurement, new byte[]{0x00, (byte) raw, (byte) (raw >> 8)});
						handler.post(() -> {
							RobolectricBluetooth.disconnect(gatt, address);
							RobolectricBluetooth.stopAdvertising(context, address);
						});
					});
				}
			}
		};
	}
}
