// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): CodedInputStream over a byte array
// (protobuf wire format: varint tags, varint ints, length-delimited bytes and messages).
package com.a.a;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads a single byte array, and readMessage here ignores the extension registry and counts no
 * nesting depth; protobuf passes the registry to the parser and throws once messages nest past its
 * recursion limit.
 */
public final class m {
    private final byte[] buffer;
    private int position;

    public m(byte[] buffer) {
        this.buffer = buffer;
    }

    /** readTag: 0 at the end of the input. */
    public int a() throws IOException {
        if (position == buffer.length) {
            return 0;
        }
        int tag = (int) readVarint64();
        if (tag >>> 3 == 0) {
            throw new fb("invalid tag " + tag);
        }
        return tag;
    }

    /** readMessage */
    public Object a(fy parser, eb extensionRegistry) throws IOException {
        int length = (int) readVarint64();
        return parser.b(readRaw(length));
    }

    /** readBytes */
    public i m() throws IOException {
        int length = (int) readVarint64();
        return length == 0 ? i.EMPTY : new i(readRaw(length));
    }

    /** readInt32 */
    public int n() throws IOException {
        return (int) readVarint64();
    }

    long readVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (position == buffer.length) {
                throw new fb("truncated message");
            }
            byte b = buffer[position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new fb("malformed varint");
    }

    byte[] readRaw(int length) throws IOException {
        if (length < 0 || length > buffer.length - position) {
            throw new fb("truncated message");
        }
        byte[] bytes = Arrays.copyOfRange(buffer, position, position + length);
        position += length;
        return bytes;
    }
}
