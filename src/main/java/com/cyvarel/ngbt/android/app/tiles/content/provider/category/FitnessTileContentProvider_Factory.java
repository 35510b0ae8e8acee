/*
 * Builds FitnessTileContentProvider objects for Dagger from an injected Context provider. Each
 * get() asks that provider for a Context and passes it to newInstance(), so every call yields a
 * separate provider object.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FitnessTileContentProvider_Factory
    implements Factory<FitnessTileContentProvider> {
  private final Provider<Context> contextProvider;

  public FitnessTileContentProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FitnessTileContentProvider get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Each call wraps the given Provider in a new factory; nothing is cached or shared here.
   */
  public static FitnessTileContentProvider_Factory create(Provider<Context> contextProvider) {
    return new FitnessTileContentProvider_Factory(contextProvider);
  }

  /**
   * Callers that already hold a Context can skip the Provider indirection and construct directly.
   */
  public static FitnessTileContentProvider newInstance(Context context) {
    return new FitnessTileContentProvider(context);
  }
}
