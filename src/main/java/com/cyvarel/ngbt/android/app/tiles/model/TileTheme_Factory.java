/*
 * Builds TileTheme objects for Dagger from a Context. Every get() asks the stored Provider for a
 * Context and constructs a new TileTheme with it; no instance is kept between calls.
 */
package com.cyvarel.ngbt.android.app.tiles.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TileTheme_Factory implements Factory<TileTheme> {
  private final Provider<Context> contextProvider;

  public TileTheme_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TileTheme get() {
    return newInstance(contextProvider.get());
  }

  public static TileTheme_Factory create(Provider<Context> contextProvider) {
    return new TileTheme_Factory(contextProvider);
  }

  /**
   * Static entry point shared by get() and any caller holding a Context already.
   */
  public static TileTheme newInstance(Context context) {
    return new TileTheme(context);
  }
}
