/*
 * Stand-in for a device: a pedometer of the com.calrovia.ble library's WeChat family whose
 * firmware can be upgraded, played over Robolectric's Bluetooth shadows; no real device can be had
 * on the JVM. In its normal mode it offers the WeChat service (0xFEE7: write 0xFEC7, indicate
 * 0xFEC8) and, once the phone has turned on 0xFEC8, logs in with an auth request (0xFE 0x01,
 * length, command 10001, sequence, body), sent in pieces of 20 bytes. An auth response (command
 * 20001) to that sequence that asks for "update mode" makes it restart in its DFU mode: it drops
 * the connection and offers the DFU service (control point 0x1531, packet 0x1532). Any other auth
 * response is followed by its init request (command 10003). In the DFU mode it takes the start
 * command, the image size and model (it refuses another model than its own by dropping
 * the connection), the packet receipt setting, the image in frames (a receipt every N frames), the
 * validation and the activation, which installs the image and restarts it in its normal mode.
 * A call pedometer also offers the call (ANCS) service 0xFCC0 (write 0xFCC6, indicate 0xFCC7) and the
 * standard heart rate service (0x180D, its measurement 0x2A37 notifies). On 0xFCC6 it takes frames
 * (0x01, the length of what follows, the kind, the payload, the XOR of the kind and the payload) in
 * pieces of 20 bytes; a call (kind 0x01) whose state is ringing (0x01) carries the number's length
 * and the number, which it keeps. Each whole frame is answered on 0xFCC7 with its receipt, a frame
 * of kind 0x04 whose payload is the kind it took. Each
 * command pushed to it (30001, a remind request whose data is the command as hex text) is answered
 * with a data packet (10002, a device request) whose data is 0x8C and the command's first byte, its receipt.
 * In either mode it notices when the phone drops the connection.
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

import com.a.a.i;
import com.calrovia.ble.config.proto.BaseRequest;
import com.calrovia.ble.config.proto.DeviceRequest;
import com.calrovia.ble.config.proto.RemindRequest;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class PedometerStandIn {

	private static final UUID DFU_SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
	private static final UUID DFU_CONTROL_POINT = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
	private static final UUID DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");
	private static final int LOGIN_SEQUENCE = 0x0102;

	private final String address;
	private final String model;
	private final boolean callService;
	private final List<String> commands = new ArrayList<>();
	private final List<String> calls = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean dfuMode;
	private byte[] firmware;
	private RobolectricBluetooth.DeviceSide side;

	/** A pedometer of the given model (its first four characters are checked against an image's). */
	public PedometerStandIn(String address, String model) {
		this(address, model, false);
	}

	/** A pedometer that also takes calls and reminders (its call service) when callService is set. */
	public PedometerStandIn(String address, String model, boolean callService) {
		this.address = address;
		this.model = model;
		this.callService = callService;
	}

	/** The commands pushed to it, as hex text, in the order they came. */
	public List<String> commands() {
		return commands;
	}

	/** The numbers of the ringing calls pushed to it, in the order they came. */
	public List<String> calls() {
		return calls;
	}

	/** The pedometer is switched on: it advertises its WeChat service. */
	public void switchOn(Context context) throws Exception {
		RobolectricBluetooth.advertise(context, address, 0xfee7, "Pedometer", this::accept);
	}

	/** The firmware image it last installed, or null. */
	public byte[] firmware() {
		return firmware;
	}

	/** Whether a phone holds a connection to it: false once the phone or the pedometer dropped it. */
	public boolean connected() {
		return side != null && side.connected;
	}

	private BluetoothGattCallback accept(BluetoothGatt gatt, BluetoothGattCallback phone, Object shadowGatt) throws Exception {
		side = dfuMode ? new Bootloader(gatt, phone, shadowGatt) : new WechatSide(gatt, phone, shadowGatt);
		return side;
	}

	private void restart(BluetoothGatt gatt, boolean toDfuMode) {
		dfuMode = toDfuMode;
		handler.post(() -> RobolectricBluetooth.disconnect(gatt, address));
	}

	/** The normal mode: the login and the answer that sends it to the DFU mode. */
	private final class WechatSide extends RobolectricBluetooth.DeviceSide {
		private final BluetoothGattCharacteristic indicate;
		private BluetoothGattCharacteristic callIndicate;
		private final ByteArrayOutputStream received = new ByteArrayOutputStream();
		private final ByteArrayOutputStream callFrame = new ByteArrayOutputStream();

		WechatSide(BluetoothGatt gatt, BluetoothGattCallback phone, Object shadowGatt) throws Exception {
			super(phone);
			BluetoothGattService service = new BluetoothGattService(RobolectricBluetooth.uuid16(0xfee7), BluetoothGattService.SERVICE_TYPE_PRIMARY);
			RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0xfec7), BluetoothGattCharacteristic.PROPERTY_WRITE);
			indicate = RobolectricBluetooth.characteristic(service, RobolectricBluetooth.uuid16(0xfec8), BluetoothGattCharacteristic.PROPERTY_INDICATE);
			RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", indicate);
			if (callService) {
				BluetoothGattService call = new BluetoothGattService(RobolectricBluetooth.uuid16(0xfcc0), BluetoothGattService.SERVICE_TYPE_PRIMARY);
				RobolectricBluetooth.characteristic(call, RobolectricBluetooth.uuid16(0xfcc6), BluetoothGattCharacteristic.PROPERTY_WRITE);
				callIndicate = RobolectricBluetooth.characteristic(call, RobolectricBluetooth.uuid16(0xfcc7), BluetoothGattCharacteristic.PROPERTY_INDICATE);
				RobolectricBluetooth.call(shadowGatt, "addDiscoverableService", call);
				RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", callIndicate);
				BluetoothGattService heartRate = new BluetoothGattService(RobolectricBluetooth.uuid16(0x180d), BluetoothGattService.SERVICE_TYPE_PRIMARY);
				BluetoothGattCharacteristic measurement = RobolectricBluetooth.characteristic(heartRate, RobolectricBluetooth.uuid16(0x2a37), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
				RobolectricBluetooth.call(shadowGatt, "addDiscoverableService", heartRate);
				RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", measurement);
			}
			// Its WeChat service comes last in its table: the phone turns it on after the others.
			RobolectricBluetooth.call(shadowGatt, "addDiscoverableService", service);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			super.onDescriptorWrite(gatt, descriptor, status);
			if (descriptor.getCharacteristic() != indicate) {
				return;
			}
			byte[] body = ("pedometer " + model + " " + address).getBytes(StandardCharsets.US_ASCII);
			send(gatt, packet(10001, body));
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			byte[] piece = characteristic.getValue();
			super.onCharacteristicWrite(gatt, characteristic, status);
			if (RobolectricBluetooth.uuid16(0xfcc6).equals(characteristic.getUuid())) {
				takeCallFrame(gatt, piece);
				return;
			}
			received.write(piece, 0, piece.length);
			byte[] packet = received.toByteArray();
			if (packet.length < 4 || packet.length < (((packet[2] & 0xff) << 8) | (packet[3] & 0xff))) {
				return;
			}
			received.reset();
			int command = ((packet[4] & 0xff) << 8) | (packet[5] & 0xff);
			int sequence = ((packet[6] & 0xff) << 8) | (packet[7] & 0xff);
			String body = new String(packet, 8, packet.length - 8, StandardCharsets.ISO_8859_1);
			if (command == 20001 && sequence == LOGIN_SEQUENCE && body.contains("update mode")) {
				restart(gatt, true);
			} else if (command == 20001 && sequence == LOGIN_SEQUENCE) {
				send(gatt, packet(10003, ("init " + model).getBytes(StandardCharsets.US_ASCII)));
			} else if (command == 30001) {
				receipt(gatt, Arrays.copyOfRange(packet, 8, packet.length));
			}
		}

		/** Joins a call service frame; a whole one with a right XOR is taken and its receipt sent. */
		private void takeCallFrame(BluetoothGatt gatt, byte[] piece) {
			callFrame.write(piece, 0, piece.length);
			byte[] frame = callFrame.toByteArray();
			if (frame.length < 4 || frame.length < (frame[1] & 0xff) + 2) {
				return;
			}
			callFrame.reset();
			int kind = frame[2] & 0xff;
			int xor = kind;
			for (int i = 3; i < frame.length - 1; i++) {
				xor ^= frame[i];
			}
			if (frame[0] != 0x01 || (byte) xor != frame[frame.length - 1]) {
				return;
			}
			if (kind == 0x01 && frame[3] == 0x01) {
				calls.add(new String(frame, 5, frame[4] & 0xff, StandardCharsets.US_ASCII));
			}
			byte[] receipt = {0x01, 0x03, 0x04, (byte) kind, (byte) (0x04 ^ kind)};
			handler.post(() -> push(gatt, callIndicate, receipt));
		}

		/** Keeps the pushed command and answers it with its receipt: 0x8C and the command's first byte. */
		private void receipt(BluetoothGatt gatt, byte[] remindRequest) {
			try {
				String command = ((RemindRequest) RemindRequest.PARSER.b(remindRequest)).getData().f();
				commands.add(command);
				String data = new String(new byte[]{(byte) 0x8c, (byte) Integer.parseInt(command.substring(0, 2), 16)}, StandardCharsets.ISO_8859_1);
				send(gatt, packet(10002, DeviceRequest.newBuilder().setBaseRequest(BaseRequest.getDefaultInstance()).setData(i.a(data, "ISO-8859-1")).j().e()));
			} catch (Exception e) {
				throw new IllegalStateException("pedometer stand-in: unreadable push " + e, e);
			}
		}

		private void send(BluetoothGatt gatt, byte[] packet) {
			handler.post(() -> {
				for (int start = 0; start < packet.length; start += 20) {
					push(gatt, indicate, Arrays.copyOfRange(packet, start, Math.min(packet.length, start + 20)));
				}
			});
		}

		private byte[] packet(int command, byte[] body) {
			byte[] packet = new byte[8 + body.length];
			packet[0] = (byte) 0xfe;
			packet[1] = 0x01;
			packet[2] = (byte) (packet.length >> 8);
			packet[3] = (byte) packet.length;
			packet[4] = (byte) (command >> 8);
			packet[5] = (byte) command;
			packet[6] = (byte) (LOGIN_SEQUENCE >> 8);
			packet[7] = (byte) LOGIN_SEQUENCE;
			System.arraycopy(body, 0, packet, 8, body.length);
			return packet;
		}
	}

	/** The DFU mode: takes a new image and installs it. */
	private final class Bootloader extends RobolectricBluetooth.DeviceSide {
		private final BluetoothGattCharacteristic controlPoint;
		private final ByteArrayOutputStream image = new ByteArrayOutputStream();
		private int opcode;
		private int imageSize;
		private int receiptEvery;
		private int frames;

		Bootloader(BluetoothGatt gatt, BluetoothGattCallback phone, Object shadowGatt) throws Exception {
			super(phone);
			BluetoothGattService service = new BluetoothGattService(DFU_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
			controlPoint = RobolectricBluetooth.characteristic(service, DFU_CONTROL_POINT,
					BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
			RobolectricBluetooth.characteristic(service, DFU_PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
			RobolectricBluetooth.call(shadowGatt, "addDiscoverableService", service);
			RobolectricBluetooth.call(shadowGatt, "allowCharacteristicNotification", controlPoint);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			byte[] value = characteristic.getValue();
			super.onCharacteristicWrite(gatt, characteristic, status);
			if (DFU_CONTROL_POINT.equals(characteristic.getUuid())) {
				command(gatt, value);
			} else if (opcode == 1) {
				imageSize = (value[0] & 0xff) | (value[1] & 0xff) << 8 | (value[2] & 0xff) << 16 | (value[3] & 0xff) << 24;
				if (!new String(value, 4, 4, StandardCharsets.US_ASCII).equals(model.substring(0, 4))) {
					restart(gatt, true);
					return;
				}
				answer(gatt, new byte[]{16, 1, 1});
			} else if (opcode == 3) {
				image.write(value, 0, value.length);
				frames++;
				if (image.size() >= imageSize) {
					answer(gatt, new byte[]{16, 3, 1});
				} else if (receiptEvery > 0 && frames % receiptEvery == 0) {
					int size = image.size();
					answer(gatt, new byte[]{17, (byte) size, (byte) (size >> 8), (byte) (size >> 16), (byte) (size >> 24)});
				}
			}
		}

		private void command(BluetoothGatt gatt, byte[] value) {
			switch (value[0]) {
				case 1:
				case 3:
					opcode = value[0];
					break;
				case 8:
					receiptEvery = (value[1] & 0xff) | (value[2] & 0xff) << 8;
					break;
				case 4:
					answer(gatt, new byte[]{16, 4, (byte) (image.size() == imageSize ? 1 : 5)});
					break;
				case 5:
					firmware = image.toByteArray();
					restart(gatt, false);
					break;
				default:
					break;
			}
		}

		private void answer(BluetoothGatt gatt, byte[] value) {
			handler.post(() -> push(gatt, controlPoint, value));
		}
	}
}
