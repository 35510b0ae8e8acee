package com.calrovia.ble.common.file;

import java.util.List;

/**
 * The result of reading a firmware file: its image size in bytes, the frames to send (each a
 * byte[]), their count and the whole image; frames is null with an error text when the file could
 * not be read.
 */
public interface FileParseListener {

	void onFileParsed(int imageSize, List frames, int frameCount, byte[] data, String error);
}
