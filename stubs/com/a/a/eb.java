// Stand-in for the obfuscated protobuf 2.x runtime (package com.a.a): ExtensionRegistryLite, passed along only.
package com.a.a;

public class eb {
}
