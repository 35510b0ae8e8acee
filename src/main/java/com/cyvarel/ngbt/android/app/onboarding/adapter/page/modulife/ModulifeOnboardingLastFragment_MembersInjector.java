/*
 * Sets the navigator field of a ModulifeOnboardingLastFragment that already exists, taking the
 * value from a stored Provider, so the fragment's navigator stays unset until injectMembers runs
 * on it.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter.page.modulife;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModulifeOnboardingLastFragment_MembersInjector implements MembersInjector<ModulifeOnboardingLastFragment> {
  private final Provider<Navigator> navigatorProvider;

  public ModulifeOnboardingLastFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ModulifeOnboardingLastFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new ModulifeOnboardingLastFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(ModulifeOnboardingLastFragment instance) {
    // The provider is asked for a Navigator on every injection, so whether fragments share one
    // instance depends on how that provider is bound.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(ModulifeOnboardingLastFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
