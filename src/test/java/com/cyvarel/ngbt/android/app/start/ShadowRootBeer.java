package com.cyvarel.ngbt.android.app.start;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The emulated device's answers to RootBeer's `which su` check and its look for su/busybox/magisk
 * binaries. RootBeer runs the one as a shell command and looks the others up in the file system and
 * on PATH, which under Robolectric are the host's rather than the device's; the device has none of
 * them. Every other RootBeer check runs as written.
 */
@Implements(value = RootBeer.class, isInAndroidSdk = false)
public class ShadowRootBeer {
  @Implementation
  protected boolean checkSuExists() {
    return false;
  }

  @Implementation
  protected boolean checkForBinary(String filename) {
    return false;
  }
}
