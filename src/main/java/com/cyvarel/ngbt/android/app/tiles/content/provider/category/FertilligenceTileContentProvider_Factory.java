/*
 * Hands Dagger new FertilligenceTileContentProvider instances, which need no dependencies; get()
 * and newInstance() build a fresh object on every call, while create() always returns the same
 * shared factory.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category;

import dagger.internal.Factory;

public final class FertilligenceTileContentProvider_Factory
    implements Factory<FertilligenceTileContentProvider> {
  @Override
  public FertilligenceTileContentProvider get() {
    return newInstance();
  }

  public static FertilligenceTileContentProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FertilligenceTileContentProvider newInstance() {
    return new FertilligenceTileContentProvider();
  }

  /**
   * The nested holder builds the shared factory only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final FertilligenceTileContentProvider_Factory INSTANCE = new FertilligenceTileContentProvider_Factory();
  }
}
