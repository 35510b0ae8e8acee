/*
 * Builds MyAccountInfoPresenter instances from five providers: application, navigator,
 * preferences, menu tile content and package renewal service. Providers are stored once at
 * construction; get resolves all five on every call and hands them to newInstance, which invokes
 * the presenter constructor. The static create and newInstance methods offer the same steps
 * without keeping a factory or without providers.
 */
package com.cyvarel.ngbt.android.app.account.info;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.service.renew.RenewPackageService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountInfoPresenter_Factory implements Factory<MyAccountInfoPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * Holds the MenuTileContentProvider dependency, which newInstance passes on as its tileContent
   * argument.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  private final Provider<RenewPackageService> renewPackageServiceProvider;

  public MyAccountInfoPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<RenewPackageService> renewPackageServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
    this.renewPackageServiceProvider = renewPackageServiceProvider;
  }

  @Override
  public MyAccountInfoPresenter get() {
    // Each call yields a new presenter; the five providers are asked in field order, once apiece.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), tileContentProvider.get(), renewPackageServiceProvider.get());
  }

  public static MyAccountInfoPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<RenewPackageService> renewPackageServiceProvider) {
    return new MyAccountInfoPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider, renewPackageServiceProvider);
  }

  public static MyAccountInfoPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preference, MenuTileContentProvider tileContent,
      RenewPackageService renewPackageService) {
    // Arguments reach the constructor as given, with no checks here, so whether a null is accepted
    // is decided by the presenter constructor.
    return new MyAccountInfoPresenter(application, navigator, preference, tileContent, renewPackageService);
  }
}
