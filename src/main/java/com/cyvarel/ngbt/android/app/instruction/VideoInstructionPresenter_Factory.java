/*
 * Builds VideoInstructionPresenter objects for Dagger from seven providers. Besides the common
 * dependencies, it also passes a StatisticsManagersProvider and a MediaLibraryDefaultPreviewUtil.
 * The constructor, or the static create method, keeps one Provider for each dependency. get asks
 * every provider for a value and forwards the results to newInstance, which calls the presenter
 * constructor, so each get call gives a new presenter.
 */
package com.cyvarel.ngbt.android.app.instruction;

import android.app.Application;

import com.cyvarel.ngbt.android.app.library.video.player.statistics.StatisticsManagersProvider;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoInstructionPresenter_Factory implements Factory<VideoInstructionPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  /**
   * StatisticsManagersProvider is an ordinary dependency type, not a javax Provider. The field
   * wraps it in a Provider, and get passes along the StatisticsManagersProvider object that comes
   * back.
   */
  private final Provider<StatisticsManagersProvider> statisticsManagersProvider;

  /**
   * In the constructor, create, get and newInstance, the statistics and preview-util dependencies
   * sit between the preference and the request executor. A new parameter therefore has to go into
   * the same slot in all four places.
   */
  private final Provider<MediaLibraryDefaultPreviewUtil> defaultPreviewUtilProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public VideoInstructionPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<StatisticsManagersProvider> statisticsManagersProvider,
      Provider<MediaLibraryDefaultPreviewUtil> defaultPreviewUtilProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.statisticsManagersProvider = statisticsManagersProvider;
    this.defaultPreviewUtilProvider = defaultPreviewUtilProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VideoInstructionPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in field order. If one
    // throws, the providers after it are not asked and no presenter is returned.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), statisticsManagersProvider.get(), defaultPreviewUtilProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static VideoInstructionPresenter_Factory create(Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider, Provider<StatisticsManagersProvider> statisticsManagersProvider, Provider<MediaLibraryDefaultPreviewUtil> defaultPreviewUtilProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    return new VideoInstructionPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, statisticsManagersProvider, defaultPreviewUtilProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * This is static so a presenter can be built from plain values without Provider wrappers. The
   * Application fills the presenter's context parameter.
   */
  public static VideoInstructionPresenter newInstance(Application context, Navigator navigator, PreferenceProvider preference, StatisticsManagersProvider statisticsManagersProvider, MediaLibraryDefaultPreviewUtil defaultPreviewUtil, RequestExecutor requestExecutor, ApiService apiService) {
    return new VideoInstructionPresenter(context, navigator, preference, statisticsManagersProvider, defaultPreviewUtil, requestExecutor, apiService);
  }
}
