package com.calrovia.ble.bean.kchiing;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a reminder into the packets a wearable takes one at a time.
 */
public final class KReminderUtils {

	/** Content bytes per packet, after the command, packet count and packet index bytes. */
	private static final int CHUNK = 17;

	private KReminderUtils() {
	}

	/**
	 * One byte[] per packet: command, packet count, packet index (from 0), then up to 17 content
	 * bytes. Null when the reminder or its content is missing.
	 */
	public static List<byte[]> formatKReminders(KReminder reminder) {
		if (reminder == null || reminder.getData() == null) {
			return null;
		}
		byte[] content = reminder.getData();
		int count = Math.max(1, (content.length + CHUNK - 1) / CHUNK);
		List<byte[]> packets = new ArrayList<byte[]>();
		for (int i = 0; i < count; i++) {
			int length = Math.min(CHUNK, content.length - i * CHUNK);
			byte[] packet = new byte[3 + length];
			packet[0] = (byte) reminder.getCmd();
			packet[1] = (byte) count;
			packet[2] = (byte) i;
			System.arraycopy(content, i * CHUNK, packet, 3, length);
			packets.add(packet);
		}
		return packets;
	}
}
