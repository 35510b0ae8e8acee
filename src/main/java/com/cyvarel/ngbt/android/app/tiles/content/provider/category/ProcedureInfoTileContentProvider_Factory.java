/*
 * Builds ProcedureInfoTileContentProvider objects for Dagger. It has no dependencies, so one shared factory serves every
 * call, and each get() constructs a new instance.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category;

import dagger.internal.Factory;

public final class ProcedureInfoTileContentProvider_Factory implements Factory<ProcedureInfoTileContentProvider> {
  @Override
  public ProcedureInfoTileContentProvider get() {
    return newInstance();
  }

  public static ProcedureInfoTileContentProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProcedureInfoTileContentProvider newInstance() {
    return new ProcedureInfoTileContentProvider();
  }

  private static final class InstanceHolder {
    private static final ProcedureInfoTileContentProvider_Factory INSTANCE = new ProcedureInfoTileContentProvider_Factory();
  }
}
