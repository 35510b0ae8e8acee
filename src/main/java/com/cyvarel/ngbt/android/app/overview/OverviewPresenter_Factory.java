/*
 * Creates OverviewPresenter objects by gathering five dependencies from Providers: the
 * Application, a Navigator, a PreferenceProvider, a MenuTileContentProvider and an
 * OverviewPresenterCore. The factory keeps only the providers. get resolves each one at call time
 * and passes the values to newInstance, which calls the presenter's constructor in the same order.
 * create and the public constructor do the same job, but create returns the concrete factory type.
 */
package com.cyvarel.ngbt.android.app.overview;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.overview.core.OverviewPresenterCore;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewPresenter_Factory implements Factory<OverviewPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * A Provider of the MenuTileContentProvider the presenter receives, so the field sits one step
   * removed from that object.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  private final Provider<OverviewPresenterCore> presenterCoreProvider;

  public OverviewPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<OverviewPresenterCore> presenterCoreProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
    this.presenterCoreProvider = presenterCoreProvider;
  }

  @Override
  public OverviewPresenter get() {
    // Each get call builds a new presenter and reads all five providers again, so no presenter is
    // cached here.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), tileContentProvider.get(), presenterCoreProvider.get());
  }

  public static OverviewPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<OverviewPresenterCore> presenterCoreProvider) {
    return new OverviewPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, tileContentProvider, presenterCoreProvider);
  }

  public static OverviewPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, MenuTileContentProvider tileContentProvider,
      OverviewPresenterCore presenterCore) {
    return new OverviewPresenter(application, navigator, preferenceProvider, tileContentProvider, presenterCore);
  }
}
