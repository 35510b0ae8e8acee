// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): CodedOutputStream into a byte array
// (protobuf wire format: varint tags, varint ints, length-delimited bytes and messages).
package com.a.a;

import java.io.IOException;

/**
 * Writes into a fixed array and makes no bounds check of its own, so running past the end throws
 * IndexOutOfBoundsException from System.arraycopy; protobuf's CodedOutputStream throws its
 * OutOfSpaceException there, which is an IOException.
 */
public final class o {
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final byte[] buffer;
    private int position;

    o(byte[] buffer) {
        this.buffer = buffer;
    }

    /** computeMessageSize */
    public static int e(int fieldNumber, fm message) {
        int size = message.b();
        return tagSize(fieldNumber) + varintSize(size) + size;
    }

    /** computeBytesSize */
    public static int c(int fieldNumber, i value) {
        return tagSize(fieldNumber) + varintSize(value.bytes.length) + value.bytes.length;
    }

    /** computeInt32Size: negative values take ten bytes, sign-extended. */
    public static int g(int fieldNumber, int value) {
        return tagSize(fieldNumber) + varintSize(value);
    }

    /** writeMessage */
    public void b(int fieldNumber, fm message) throws IOException {
        writeVarint((fieldNumber << 3) | WIRETYPE_LENGTH_DELIMITED);
        writeVarint(message.b());
        message.a(this);
    }

    /** writeBytes */
    public void a(int fieldNumber, i value) {
        writeVarint((fieldNumber << 3) | WIRETYPE_LENGTH_DELIMITED);
        writeVarint(value.bytes.length);
        writeRaw(value.bytes, 0, value.bytes.length);
    }

    /** writeInt32 */
    public void c(int fieldNumber, int value) {
        writeVarint((fieldNumber << 3) | WIRETYPE_VARINT);
        writeVarint(value);
    }

    void writeRaw(byte[] bytes, int offset, int length) {
        System.arraycopy(bytes, offset, buffer, position, length);
        position += length;
    }

    private void writeVarint(long value) {
        byte[] bytes = varint(value);
        writeRaw(bytes, 0, bytes.length);
    }

    static int tagSize(int fieldNumber) {
        return varintSize(fieldNumber << 3);
    }

    static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    static byte[] varint(long value) {
        byte[] bytes = new byte[varintSize(value)];
        for (int index = 0; index < bytes.length - 1; index++) {
            bytes[index] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        bytes[bytes.length - 1] = (byte) value;
        return bytes;
    }
}
