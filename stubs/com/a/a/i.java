// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): ByteString, an immutable byte sequence.
package com.a.a;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public final class i {
    public static final i EMPTY = new i(new byte[0]);

    final byte[] bytes;

    i(byte[] bytes) {
        this.bytes = bytes;
    }

    /** copyFromUtf8 */
    public static i a(String text) {
        return new i(text.getBytes(StandardCharsets.UTF_8));
    }

    /** copyFrom(text, charsetName) */
    public static i a(String text, String charsetName) throws UnsupportedEncodingException {
        return new i(text.getBytes(charsetName));
    }

    /** toStringUtf8 */
    public String f() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** toByteArray */
    public byte[] e() {
        return bytes.clone();
    }
}
