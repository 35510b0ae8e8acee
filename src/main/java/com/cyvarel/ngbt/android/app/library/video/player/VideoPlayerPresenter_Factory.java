/*
 * Builds VideoPlayerPresenter objects for Dagger from seven dependency providers. The constructor
 * or the static create method stores the providers. Each call to get pulls one value from every
 * provider and hands them to newInstance, which calls the presenter constructor. newInstance can
 * also be called directly with ready objects, skipping the providers. The factory keeps no state
 * beyond the providers, so one factory can serve many get calls.
 */
package com.cyvarel.ngbt.android.app.library.video.player;

import android.app.Application;

import com.cyvarel.ngbt.android.app.library.video.player.statistics.StatisticsManagersProvider;
import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.MediaLibraryDefaultPreviewUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerPresenter_Factory implements Factory<VideoPlayerPresenter> {
  /**
   * Providers are held rather than their values, so nothing is resolved until get runs. Whether a
   * provider returns a fresh or a shared object is decided where it is bound, not here.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<StatisticsManagersProvider> statisticsManagersProvider;

  private final Provider<MediaLibraryDefaultPreviewUtil> defaultPreviewUtilProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public VideoPlayerPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<StatisticsManagersProvider> statisticsManagersProvider,
      Provider<MediaLibraryDefaultPreviewUtil> defaultPreviewUtilProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.statisticsManagersProvider = statisticsManagersProvider;
    this.defaultPreviewUtilProvider = defaultPreviewUtilProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public VideoPlayerPresenter get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order. If
    // one throws, the later ones are not called and no presenter is made. The argument order must
    // match newInstance's parameter list.
    return newInstance(applicationProvider.get(), navigatorProvider.get(), preferenceProvider.get(), statisticsManagersProvider.get(), defaultPreviewUtilProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static VideoPlayerPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<StatisticsManagersProvider> statisticsManagersProvider,
      Provider<MediaLibraryDefaultPreviewUtil> defaultPreviewUtilProvider,
      Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new VideoPlayerPresenter_Factory(applicationProvider, navigatorProvider, preferenceProvider, statisticsManagersProvider, defaultPreviewUtilProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Passes its arguments by position to the presenter constructor, so the parameter order here
   * must stay in step with both the get call above and the VideoPlayerPresenter constructor.
   */
  public static VideoPlayerPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preference, StatisticsManagersProvider statisticsManagers,
      MediaLibraryDefaultPreviewUtil defaultPreviewUtil, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new VideoPlayerPresenter(application, navigator, preference, statisticsManagers, defaultPreviewUtil, requestExecutor, apiService);
  }
}
