// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): GeneratedMessage, the base of the
// generated messages; serialises through the subclass's size and write methods.
package com.a.a;

import java.io.IOException;

public abstract class ef implements fm {
    protected ef() {
    }

    protected ef(eh builder) {
    }

    /** internalGetFieldAccessorTable */
    protected abstract ep a_();

    /** getParserForType */
    public abstract fy j();

    /** newBuilderForType(BuilderParent) */
    protected abstract fn b(ej parent);

    /** newBuilderForType */
    public abstract fn y();

    /** getUnknownFields */
    public abstract hf h();

    /** toBuilder */
    public abstract fp z();

    /** getDefaultInstanceForType */
    public abstract fm A();

    /** isInitialized */
    public boolean a() {
        return true;
    }

    /** parseUnknownField: keeps the field in the unknown-field builder; false at an end-group tag. */
    protected boolean a(m input, hh unknownFields, eb extensionRegistry, int tag) throws IOException {
        return unknownFields.mergeField(tag, input);
    }

    /** makeExtensionsImmutable: these messages have no extensions. */
    protected void O() {
    }

    /** toByteArray */
    public byte[] e() {
        byte[] result = new byte[b()];
        try {
            a(new o(result));
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        return result;
    }
}
