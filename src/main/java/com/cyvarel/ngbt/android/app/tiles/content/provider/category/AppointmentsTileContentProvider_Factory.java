/*
 * Builds AppointmentsTileContentProvider objects for Dagger. It has no dependencies, so one shared factory serves every
 * call, and each get() constructs a new instance.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category;

import dagger.internal.Factory;

public final class AppointmentsTileContentProvider_Factory implements Factory<AppointmentsTileContentProvider> {
  @Override
  public AppointmentsTileContentProvider get() {
    return newInstance();
  }

  public static AppointmentsTileContentProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppointmentsTileContentProvider newInstance() {
    return new AppointmentsTileContentProvider();
  }

  private static final class InstanceHolder {
    private static final AppointmentsTileContentProvider_Factory INSTANCE = new AppointmentsTileContentProvider_Factory();
  }
}
