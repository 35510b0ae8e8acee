/*
 * Produces RecipesTileContentProvider instances for Dagger. get() pulls a Context from the held
 * Provider and forwards it to newInstance(), so each request builds a new, unshared
 * RecipesTileContentProvider.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipesTileContentProvider_Factory implements Factory<RecipesTileContentProvider> {
  private final Provider<Context> contextProvider;

  public RecipesTileContentProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecipesTileContentProvider get() {
    // Reading the provider here means a Context is resolved lazily, at each request rather than at
    // wiring time.
    return newInstance(contextProvider.get());
  }

  public static RecipesTileContentProvider_Factory create(Provider<Context> contextProvider) {
    return new RecipesTileContentProvider_Factory(contextProvider);
  }

  public static RecipesTileContentProvider newInstance(Context context) {
    return new RecipesTileContentProvider(context);
  }
}
