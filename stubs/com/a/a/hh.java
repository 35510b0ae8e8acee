// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): UnknownFieldSet.Builder.
package com.a.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Keeps unknown fields as the wire bytes they arrived in, in arrival order; protobuf's
 * UnknownFieldSet.Builder stores them by field number, so when written out again they come sorted
 * by number and grouped by type.
 */
public final class hh {
    private final ByteArrayOutputStream wireBytes = new ByteArrayOutputStream();

    /** mergeFieldFrom: copies the field that starts with this tag; false for an end-group tag. */
    boolean mergeField(int tag, m input) throws IOException {
        int wireType = tag & 7;
        if (wireType == 4) {
            return false;
        }
        wireBytes.write(o.varint(tag));
        switch (wireType) {
            case 0:
                wireBytes.write(o.varint(input.readVarint64()));
                return true;
            case 1:
                wireBytes.write(input.readRaw(8));
                return true;
            case 2: {
                int length = (int) input.readVarint64();
                wireBytes.write(o.varint(length));
                wireBytes.write(input.readRaw(length));
                return true;
            }
            case 3: {
                int fieldNumber = tag >>> 3;
                while (true) {
                    int inner = input.a();
                    if (inner == 0) {
                        throw new fb("group not ended");
                    }
                    if (!mergeField(inner, input)) {
                        if (inner >>> 3 != fieldNumber) {
                            throw new fb("group ended with another field number");
                        }
                        wireBytes.write(o.varint(inner));
                        return true;
                    }
                }
            }
            case 5:
                wireBytes.write(input.readRaw(4));
                return true;
            default:
                throw new fb("invalid wire type " + wireType);
        }
    }

    /** build */
    public hf b() {
        return wireBytes.size() == 0 ? hf.e() : new hf(wireBytes.toByteArray());
    }
}
