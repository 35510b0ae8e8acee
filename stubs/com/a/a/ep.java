// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): GeneratedMessage.FieldAccessorTable.
// Nothing here reads fields by descriptor, so it has no accessors to set up.
package com.a.a;

public class ep {
    /** ensureFieldAccessorsInitialized */
    public ep a(Class<?> messageClass, Class<?> builderClass) {
        return this;
    }
}
