/*
 * Supplies an AccountRepository for injection: get() takes a Context from the provider and passes
 * it to AppModule.getAccountRepository. Nothing is cached here, so each get() asks both the
 * provider and the module again. The static method is the shared path and throws
 * NullPointerException with the quoted message if the module returns null.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import android.content.Context;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_GetAccountRepositoryFactory implements Factory<AccountRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_GetAccountRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountRepository get() {
    return getAccountRepository(module, contextProvider.get());
  }

  public static AppModule_GetAccountRepositoryFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_GetAccountRepositoryFactory(module, contextProvider);
  }

  public static AccountRepository getAccountRepository(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getAccountRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
