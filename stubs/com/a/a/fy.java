// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): Parser.
package com.a.a;

public interface fy {
    /** parseFrom(byte[]) */
    Object b(byte[] data) throws fb;
}
