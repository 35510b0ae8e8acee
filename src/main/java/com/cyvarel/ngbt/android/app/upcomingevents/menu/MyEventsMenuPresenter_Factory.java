/*
 * Supplies MyEventsMenuPresenter instances to the dependency injection graph. The constructor
 * stores six providers. Each get() call resolves all of them and hands the values to newInstance,
 * which forwards them to the presenter constructor. The menu tile content provider is the only
 * dependency here that the scheduled and reschedule presenter factories do not take. The factory
 * keeps no state of its own, so each presenter's dependencies are exactly what the providers yield
 * at that moment.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.menu;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyEventsMenuPresenter_Factory implements Factory<MyEventsMenuPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * Source of the tile content for the menu, placed fourth so that it sits between the preference
   * provider and the request executor in the presenter constructor.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Only assigns fields; a provider that is wired wrongly will not fail here but at the first
   * get() call.
   */
  public MyEventsMenuPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.tileContentProvider = tileContentProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyEventsMenuPresenter get() {
    // Resolves all six providers on every call and builds a fresh presenter each time, so any
    // scoping or reuse must come from the providers themselves.
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        tileContentProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  /**
   * Static entry point used in place of the constructor when the factory is wired into the graph.
   */
  public static MyEventsMenuPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MyEventsMenuPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        tileContentProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /**
   * Lets callers build a presenter from objects they already hold, skipping the providers. Its
   * parameter order mirrors the presenter constructor, so adding or reordering a constructor
   * argument means changing this method, get() and both constructors of this factory together.
   */
  public static MyEventsMenuPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, MenuTileContentProvider tileContentProvider,
      RequestExecutor requestExecutor, ApiService apiService) {
    return new MyEventsMenuPresenter(application, navigator, preferenceProvider, tileContentProvider, requestExecutor, apiService);
  }
}
