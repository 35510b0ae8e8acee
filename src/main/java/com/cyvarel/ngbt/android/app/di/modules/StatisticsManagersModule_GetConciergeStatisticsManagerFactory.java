/*
 * Supplies a StatisticsManager by resolving an ApiService from its provider on each get() and
 * handing it to the module's getConciergeStatisticsManager method, which decides how the manager
 * is built. The same module object, fixed at construction, backs every call.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import com.cyvarel.ngbt.android.app.library.video.player.statistics.StatisticsManager;
import com.cyvarel.ngbt.android.app.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsManagersModule_GetConciergeStatisticsManagerFactory implements Factory<StatisticsManager> {
  private final StatisticsManagersModule module;

  private final Provider<ApiService> apiServiceProvider;

  public StatisticsManagersModule_GetConciergeStatisticsManagerFactory(
      StatisticsManagersModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StatisticsManager get() {
    return getConciergeStatisticsManager(module, apiServiceProvider.get());
  }

  public static StatisticsManagersModule_GetConciergeStatisticsManagerFactory create(
      StatisticsManagersModule module, Provider<ApiService> apiServiceProvider) {
    return new StatisticsManagersModule_GetConciergeStatisticsManagerFactory(module, apiServiceProvider);
  }

  /**
   * Wraps the module call in a null check, so a null return throws NullPointerException with the
   * fixed message instead of flowing into the graph. It can also be called directly with a ready
   * ApiService.
   */
  public static StatisticsManager getConciergeStatisticsManager(
      StatisticsManagersModule instance, ApiService apiService) {
    return Preconditions.checkNotNull(
        instance.getConciergeStatisticsManager(apiService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
