package com.calrovia.ble.common.file;

import android.os.Handler;
import android.os.Looper;

import com.calrovia.ble.config.BleConstants;
import com.calrovia.ble.core.log.MessageLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a firmware file (Intel HEX, or a plain binary image: .BIN, .LSF) on its own thread and
 * hands the image, cut into the frames the DFU packet characteristic takes, to its listener on the
 * main thread.
 */
public class FileParser {

	/** The bytes one DFU packet write carries. */
	private static final int FRAME_SIZE = 20;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private FileParseListener listener;
	/** Counts the loads: a load's result reaches the listener only while no later load has begun. */
	private int loads;

	public FileParser(FileParseListener listener) {
		this.listener = listener;
	}

	public void load(final File file, final String tag) {
		final int load = ++loads;
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] image = null;
				String error = null;
				try {
					image = readImage(file);
				} catch (IOException | RuntimeException e) {
					error = file + ": " + e;
				}
				MessageLogger.log(FileParser.this, tag + ": upgrade file " + file.getName() + " read: " + (image == null ? error : image.length + " bytes"), 3);
				report(load, image, error);
			}
		}, "FileParser").start();
	}

	/** No result reaches the listener any more. */
	public void cancel() {
		listener = null;
	}

	private void report(final int load, final byte[] image, final String error) {
		final List<byte[]> frames = image == null ? null : frames(image);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null && load == loads) {
					listener.onFileParsed(image == null ? 0 : image.length, frames, frames == null ? 0 : frames.size(), image, error);
				}
			}
		});
	}

	private static byte[] readImage(File file) throws IOException {
		String name = file.getName().toUpperCase(Locale.ROOT);
		boolean known = false;
		for (String suffix : BleConstants.UPGRADE_FILE_NAME_SUFFIXS) {
			known |= name.endsWith(suffix);
		}
		if (!known) {
			throw new IOException("not a firmware file");
		}
		byte[] content = Files.readAllBytes(file.toPath());
		return name.endsWith(".HEX") ? fromHex(new String(content, StandardCharsets.US_ASCII)) : content;
	}

	/** The data records of an Intel HEX file, in address order as the file gives them. */
	private static byte[] fromHex(String text) throws IOException {
		ByteArrayOutputStream image = new ByteArrayOutputStream();
		for (String line : text.split("\\r?\\n")) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			if (line.charAt(0) != ':' || line.length() < 11) {
				throw new IOException("bad HEX record " + line);
			}
			int length = Integer.parseInt(line.substring(1, 3), 16);
			int type = Integer.parseInt(line.substring(7, 9), 16);
			if (type == 1) {
				break;
			}
			if (type == 0) {
				for (int i = 0; i < length; i++) {
					image.write(Integer.parseInt(line.substring(9 + 2 * i, 11 + 2 * i), 16));
				}
			}
		}
		return image.toByteArray();
	}

	private static List<byte[]> frames(byte[] image) {
		List<byte[]> frames = new ArrayList<>();
		for (int start = 0; start < image.length; start += FRAME_SIZE) {
			byte[] frame = new byte[Math.min(FRAME_SIZE, image.length - start)];
			System.arraycopy(image, start, frame, 0, frame.length);
			frames.add(frame);
		}
		return frames;
	}
}
