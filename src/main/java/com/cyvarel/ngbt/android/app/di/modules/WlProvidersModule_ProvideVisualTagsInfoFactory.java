/*
 * Supplies a VisualTagProvider that needs no injected inputs: get() asks the module instance given
 * at construction for it, through provideVisualTagsInfo.
 */
package com.cyvarel.ngbt.android.app.di.modules;

import com.cyvarel.ngbt.android.app.utils.provider.VisualTagProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WlProvidersModule_ProvideVisualTagsInfoFactory implements Factory<VisualTagProvider> {
  private final WlProvidersModule module;

  public WlProvidersModule_ProvideVisualTagsInfoFactory(WlProvidersModule module) {
    this.module = module;
  }

  @Override
  public VisualTagProvider get() {
    return provideVisualTagsInfo(module);
  }

  public static WlProvidersModule_ProvideVisualTagsInfoFactory create(WlProvidersModule module) {
    return new WlProvidersModule_ProvideVisualTagsInfoFactory(module);
  }

  /**
   * Null from the module's provideVisualTagsInfo throws NullPointerException with the fixed
   * message, so get() never returns null.
   */
  public static VisualTagProvider provideVisualTagsInfo(WlProvidersModule instance) {
    return Preconditions.checkNotNull(
        instance.provideVisualTagsInfo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
