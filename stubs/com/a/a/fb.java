// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): InvalidProtocolBufferException.
package com.a.a;

import java.io.IOException;

public class fb extends IOException {
    private fm unfinishedMessage;

    public fb(String message) {
        super(message);
    }

    /** setUnfinishedMessage */
    public fb a(fm message) {
        this.unfinishedMessage = message;
        return this;
    }
}
