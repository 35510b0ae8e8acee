/*
 * Builds MenuTileContentProvider objects for Dagger. It has no dependencies, so one shared factory serves every
 * call, and each get() constructs a new instance.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.menu;

import dagger.internal.Factory;

public final class MenuTileContentProvider_Factory implements Factory<MenuTileContentProvider> {
  @Override
  public MenuTileContentProvider get() {
    return newInstance();
  }

  public static MenuTileContentProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuTileContentProvider newInstance() {
    return new MenuTileContentProvider();
  }

  private static final class InstanceHolder {
    private static final MenuTileContentProvider_Factory INSTANCE = new MenuTileContentProvider_Factory();
  }
}
