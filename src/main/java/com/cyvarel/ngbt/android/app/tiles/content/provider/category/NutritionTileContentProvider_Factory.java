/*
 * Creates NutritionTileContentProvider objects for Dagger. A stored Provider of Context is queried
 * on each get(), and the resulting Context is handed to the static newInstance(), which both get()
 * and direct callers use to construct the object.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NutritionTileContentProvider_Factory
    implements Factory<NutritionTileContentProvider> {
  private final Provider<Context> contextProvider;

  public NutritionTileContentProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NutritionTileContentProvider get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Returns a fresh factory each time; two calls with the same Provider give two distinct
   * factories.
   */
  public static NutritionTileContentProvider_Factory create(Provider<Context> contextProvider) {
    return new NutritionTileContentProvider_Factory(contextProvider);
  }

  public static NutritionTileContentProvider newInstance(Context context) {
    return new NutritionTileContentProvider(context);
  }
}
