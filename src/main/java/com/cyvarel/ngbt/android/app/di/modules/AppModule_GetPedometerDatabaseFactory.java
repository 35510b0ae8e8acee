/*
 * Creates the PedometerDatabase for injection from AppModule.getPedometerDatabase. The Context it
 * needs is pulled from the provider when get() runs, not at construction. create() and the
 * constructor only store the module and the provider. A null database from the module throws
 * NullPointerException with the quoted message.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import android.content.Context;
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_GetPedometerDatabaseFactory implements Factory<PedometerDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetPedometerDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PedometerDatabase get() {
    return getPedometerDatabase(module, contextProvider.get());
  }

  public static AppModule_GetPedometerDatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_GetPedometerDatabaseFactory(module, contextProvider);
  }

  public static PedometerDatabase getPedometerDatabase(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getPedometerDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
