package com.cyvarel.ngbt.android.app.goals.progress;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the goals progress presenter; each get call creates a separate presenter
 * instance.
 */
public final class GoalsProgressPresenter_Factory implements Factory<GoalsProgressPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferenceProvider> preferenceProvider;

  private final Provider<RequestExecutor> requestExecutorProvider;

  private final Provider<ApiService> apiServiceProvider;

  public GoalsProgressPresenter_Factory(Provider<Application> applicationProvider,
      Provider<Navigator> navigatorProvider, Provider<PreferenceProvider> preferenceProvider,
      Provider<RequestExecutor> requestExecutorProvider, Provider<ApiService> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.navigatorProvider = navigatorProvider;
    this.preferenceProvider = preferenceProvider;
    this.requestExecutorProvider = requestExecutorProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Every dependency is fetched from its provider at call time rather than cached in this factory.
   */
  @Override
  public GoalsProgressPresenter get() {
    // Arguments follow the presenter constructor order; the constructor and this call must change
    // together.
    return newInstance(applicationProvider.get(), navigatorProvider.get(),
        preferenceProvider.get(), requestExecutorProvider.get(), apiServiceProvider.get());
  }

  public static GoalsProgressPresenter_Factory create(
      Provider<Application> applicationProvider, Provider<Navigator> navigatorProvider,
      Provider<PreferenceProvider> preferenceProvider, Provider<RequestExecutor> requestExecutorProvider,
      Provider<ApiService> apiServiceProvider) {
    return new GoalsProgressPresenter_Factory(applicationProvider, navigatorProvider,
        preferenceProvider, requestExecutorProvider, apiServiceProvider);
  }

  /**
   * Creates the presenter from ready values without any providers, useful in tests or hand wiring.
   */
  public static GoalsProgressPresenter newInstance(Application application, Navigator navigator,
      PreferenceProvider preferenceProvider, RequestExecutor requestExecutor,
      ApiService apiService) {
    return new GoalsProgressPresenter(application, navigator, preferenceProvider, requestExecutor,
        apiService);
  }
}
