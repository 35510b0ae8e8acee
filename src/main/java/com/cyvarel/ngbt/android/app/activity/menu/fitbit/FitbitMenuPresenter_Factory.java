/*
 * Produces FitbitMenuPresenter instances from four Providers: application, navigator, preference
 * store and menu tile content provider. get() asks each Provider once per call and passes the
 * values to newInstance(), which invokes the presenter constructor. create() only packages the
 * Providers into a factory.
 */
package com.cyvarel.ngbt.android.app.activity.menu.fitbit;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FitbitMenuPresenter_Factory implements Factory<FitbitMenuPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * Supplies the MenuTileContentProvider passed to the presenter as its fourth constructor
   * argument.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  public FitbitMenuPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
  }

  @Override
  public FitbitMenuPresenter get() {
    // Each call yields a new presenter, and the tile content provider is resolved after the other
    // three.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), tileContentProvider.get());
  }

  public static FitbitMenuPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider) {
    return new FitbitMenuPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider);
  }

  /**
   * This is the single construction path, also used by get(). Keep its parameter order aligned
   * with the presenter constructor.
   */
  public static FitbitMenuPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, MenuTileContentProvider tileContentProvider) {
    return new FitbitMenuPresenter(application, navigator, preferenceProvider, tileContentProvider);
  }
}
