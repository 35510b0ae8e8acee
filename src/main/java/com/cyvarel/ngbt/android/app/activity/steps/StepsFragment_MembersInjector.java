/*
 * Fills the navigator field of a StepsFragment that already exists. injectMembers() obtains a
 * Navigator from the Provider and delegates to injectNavigator(), which assigns it directly.
 */
package com.cyvarel.ngbt.android.app.activity.steps;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepsFragment_MembersInjector implements MembersInjector<StepsFragment> {
  private final Provider<Navigator> navigatorProvider;

  public StepsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<StepsFragment> create(Provider<Navigator> navigatorProvider) {
    return new StepsFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(StepsFragment instance) {
    // A fresh get() happens per injection, so each fragment receives whatever Navigator the
    // Provider yields at that time.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(StepsFragment instance, Navigator navigator) {
    // This is a direct field write, so the field must stay non-private and visible within this
    // package.
    instance.navigator = navigator;
  }
}
