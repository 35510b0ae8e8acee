// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): Message.Builder.
package com.a.a;

public interface fn extends fp {
}
