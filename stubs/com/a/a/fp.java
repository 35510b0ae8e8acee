// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): MessageLite.Builder.
package com.a.a;

public interface fp {
}
