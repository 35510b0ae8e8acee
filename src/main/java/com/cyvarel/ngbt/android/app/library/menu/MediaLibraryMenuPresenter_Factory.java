/*
 * Produces MediaLibraryMenuPresenter objects for Dagger from six providers, one of which is a
 * MenuTileContentProvider. The constructor and create only store the providers. Each get() call
 * reads them all, in constructor order, and passes the values to newInstance, which builds a new
 * presenter. The factory holds no presenter itself, so repeated get() calls never return the same
 * object.
 */
package com.cyvarel.ngbt.android.app.library.menu;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaLibraryMenuPresenter_Factory implements Factory<MediaLibraryMenuPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * This sits fourth in every parameter list here, between the preference provider and the request
   * executor. That position mirrors the presenter constructor and has to move with it.
   */
  private final Provider<MenuTileContentProvider> tileContentProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MediaLibraryMenuPresenter_Factory(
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

  /**
   * If any provider throws, the providers after it are not read and no presenter is created.
   */
  @Override
  public MediaLibraryMenuPresenter get() {
    return newInstance(
        applicationProvider.get(),
        navigatorProvider.get(),
        preferenceProvider.get(),
        tileContentProvider.get(),
        requestExecutorProvider.get(),
        apiServiceProvider.get());
  }

  public static MediaLibraryMenuPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider,
      Provider<MenuTileContentProvider> tileContentProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MediaLibraryMenuPresenter_Factory(
        applicationProvider,
        navigatorProvider,
        preferenceProvider,
        tileContentProvider,
        requestExecutorProvider,
        apiServiceProvider);
  }

  /**
   * Lets callers build the presenter from concrete values. With six distinct parameter types, a
   * reordered argument list is a compile error rather than a silent mix-up.
   */
  public static MediaLibraryMenuPresenter newInstance(
      Application application,
      Navigator navigator,
      PreferenceProvider preferenceProvider,
      MenuTileContentProvider tileContentProvider,
      RequestExecutor requestExecutor,
      ApiService apiService) {
    return new MediaLibraryMenuPresenter(
        application,
        navigator,
        preferenceProvider,
        tileContentProvider,
        requestExecutor,
        apiService);
  }
}
