package com.cyvarel.ngbt.android.app.start;

import com.scottyab.rootbeer.RootBeer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The emulated device's answer to RootBeer's `which su` check. RootBeer runs it as a shell command,
 * which under Robolectric reaches the host's shell rather than the device's; the device has no su
 * on its path. Every other RootBeer check runs as written.
 */
@Implements(value = RootBeer.class, isInAndroidSdk = false)
public class ShadowRootBeer {
  @Implementation
  protected boolean checkSuExists() {
    return false;
  }
}
