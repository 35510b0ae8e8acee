/*
 * Fills the navigator and defaultHttpHeadersProvider fields of an existing MealPlannerFragment,
 * acting as a Dagger MembersInjector. The providers are held from construction, and injectMembers
 * asks each one for a value at the moment of injection, so the fragment must already exist. The
 * static inject methods let callers set one field at a time with a value they already have.
 */
package com.cyvarel.ngbt.android.app.diary.planner;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MealPlannerFragment_MembersInjector implements MembersInjector<MealPlannerFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider;

  public MealPlannerFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider) {
    this.navigatorProvider = navigatorProvider;
    this.defaultHttpHeadersProvider = defaultHttpHeadersProvider;
  }

  public static MembersInjector<MealPlannerFragment> create(Provider<Navigator> navigatorProvider,
      Provider<DefaultHttpHeadersProvider> defaultHttpHeadersProvider) {
    return new MealPlannerFragment_MembersInjector(navigatorProvider, defaultHttpHeadersProvider);
  }

  @Override
  public void injectMembers(MealPlannerFragment instance) {
    // Each provider is queried once per injectMembers call. Injecting the same fragment twice
    // replaces both fields with whatever the providers return at that time.
    injectNavigator(instance, navigatorProvider.get());
    injectDefaultHttpHeadersProvider(instance, defaultHttpHeadersProvider.get());
  }

  public static void injectNavigator(MealPlannerFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDefaultHttpHeadersProvider(MealPlannerFragment instance,
      DefaultHttpHeadersProvider defaultHttpHeadersProvider) {
    instance.defaultHttpHeadersProvider = defaultHttpHeadersProvider;
  }
}
