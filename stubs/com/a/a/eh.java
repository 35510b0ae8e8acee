// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): GeneratedMessage.Builder, the base of
// the generated builders; holds the unknown fields handed to the built message.
package com.a.a;

public abstract class eh implements fn {
    protected hf unknownFields = hf.e();

    protected eh() {
    }

    protected eh(ej parent) {
    }

    /** getUnknownFields */
    public final hf h() {
        return unknownFields;
    }
}
