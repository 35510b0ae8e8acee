/*
 * Builds LeverTrackingViewModelProvider objects for Dagger. It has no dependencies, so one shared factory serves every
 * call, and each get() constructs a new instance.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.navigation;

import dagger.internal.Factory;

public final class LeverTrackingViewModelProvider_Factory implements Factory<LeverTrackingViewModelProvider> {
  @Override
  public LeverTrackingViewModelProvider get() {
    return newInstance();
  }

  public static LeverTrackingViewModelProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LeverTrackingViewModelProvider newInstance() {
    return new LeverTrackingViewModelProvider();
  }

  private static final class InstanceHolder {
    private static final LeverTrackingViewModelProvider_Factory INSTANCE = new LeverTrackingViewModelProvider_Factory();
  }
}
