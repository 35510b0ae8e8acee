// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): Message, what the coded streams write.
package com.a.a;

import java.io.IOException;

public interface fm {
    /** getSerializedSize */
    int b();

    /** writeTo */
    void a(o output) throws IOException;
}
