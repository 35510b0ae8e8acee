/*
 * Fills three fields of a SplashActivity from three providers supplied at construction.
 * injectMembers fetches one value from each provider and writes it through the matching static
 * inject method. Each of those methods is a plain field assignment and can also be called on its
 * own.
 */
package com.cyvarel.ngbt.android.app.splash;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.SettingsPreference;
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SettingsPreference> settingsProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public SplashActivity_MembersInjector(
      Provider<SettingsPreference> settingsProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.settingsProvider = settingsProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SettingsPreference> settingsProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new SplashActivity_MembersInjector(
        settingsProvider, accountRepositoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields are set in the order settings, account repository, navigator. If a provider throws,
    // the fields before it stay set and the fields after it stay unset.
    injectSettings(instance, settingsProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Each static setter writes a field directly, so the activity's fields must stay non-private and
   * visible from this package.
   */
  public static void injectSettings(SplashActivity instance, SettingsPreference settings) {
    instance.settings = settings;
  }

  public static void injectAccountRepository(
      SplashActivity instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectNavigator(SplashActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
