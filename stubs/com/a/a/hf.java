// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): UnknownFieldSet, kept as the fields' wire bytes.
package com.a.a;

public final class hf {
    private static final hf DEFAULT = new hf(new byte[0]);

    final byte[] wireBytes;

    hf(byte[] wireBytes) {
        this.wireBytes = wireBytes;
    }

    /** newBuilder */
    public static hh c() {
        return new hh();
    }

    /** getDefaultInstance */
    public static hf e() {
        return DEFAULT;
    }

    /** getSerializedSize */
    public int b() {
        return wireBytes.length;
    }

    /** writeTo */
    public void a(o output) {
        output.writeRaw(wireBytes, 0, wireBytes.length);
    }
}
