/*
 * Builds the Cryptography instance by asking the Context provider first and then passing that
 * Context to AppModule.getCryptography. Each get() repeats both calls, so whether the same
 * instance comes back depends on the provider and the module, not on this class. A null return
 * fails the precondition with NullPointerException.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import android.content.Context;
import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_GetCryptographyFactory implements Factory<Cryptography> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetCryptographyFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cryptography get() {
    return getCryptography(module, contextProvider.get());
  }

  public static AppModule_GetCryptographyFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_GetCryptographyFactory(module, contextProvider);
  }

  public static Cryptography getCryptography(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getCryptography(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
