// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): GeneratedMessage.BuilderParent.
package com.a.a;

public interface ej {
}
