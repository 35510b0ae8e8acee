/*
 * Supplies LifestyleTileContentProvider instances to Dagger. The factory keeps only a Provider of
 * Context and resolves it at every get(), so a new LifestyleTileContentProvider is built each call
 * with whatever Context the provider then returns.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LifestyleTileContentProvider_Factory
    implements Factory<LifestyleTileContentProvider> {
  private final Provider<Context> contextProvider;

  public LifestyleTileContentProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LifestyleTileContentProvider get() {
    // The Context is fetched here, per call, not once when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static LifestyleTileContentProvider_Factory create(Provider<Context> contextProvider) {
    return new LifestyleTileContentProvider_Factory(contextProvider);
  }

  public static LifestyleTileContentProvider newInstance(Context context) {
    return new LifestyleTileContentProvider(context);
  }
}
