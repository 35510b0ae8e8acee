/*
 * Fills the two injected fields of a RecipeFragment from providers. injectMembers pulls one
 * Navigator and one DefaultHttpHeadersProvider and hands each to a static setter, which writes the
 * fragment's field directly. The static setters can also be called on their own with ready-made
 * values, bypassing the providers.
 */
package com.cyvarel.ngbt.android.app.recipe;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeFragment_MembersInjector implements MembersInjector<RecipeFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider;

  public RecipeFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider) {
    this.navigatorProvider = navigatorProvider;
    this.defaultHttpHeadersProvider = defaultHttpHeadersProvider;
  }

  public static MembersInjector<RecipeFragment> create(Provider<Navigator> navigatorProvider,
      Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider) {
    return new RecipeFragment_MembersInjector(navigatorProvider, defaultHttpHeadersProvider);
  }

  @Override
  public void injectMembers(RecipeFragment instance) {
    // Each provider is asked once per injectMembers call, and whether that yields a shared or a
    // new object is up to the provider. A null result is stored as is.
    injectNavigator(instance, navigatorProvider.get());
    injectDefaultHttpHeadersProvider(instance, defaultHttpHeadersProvider.get());
  }

  public static void injectNavigator(RecipeFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDefaultHttpHeadersProvider(RecipeFragment instance,
      DefaultHttpHeadersProvider defaultHttpHeadersProvider) {
    instance.defaultHttpHeadersProvider = defaultHttpHeadersProvider;
  }
}
