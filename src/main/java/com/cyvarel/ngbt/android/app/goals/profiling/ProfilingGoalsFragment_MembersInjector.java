package com.cyvarel.ngbt.android.app.goals.profiling;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the fragment's injected navigator field after the fragment
 * exists, since Android creates fragments itself rather than through a constructor.
 */
public final class ProfilingGoalsFragment_MembersInjector implements MembersInjector<ProfilingGoalsFragment> {
  private final Provider<Navigator> navigatorProvider;

  public ProfilingGoalsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ProfilingGoalsFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new ProfilingGoalsFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(ProfilingGoalsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(ProfilingGoalsFragment instance, Navigator navigator) {
    // Direct field write, so the navigator field must stay non-private and visible within this
    // package.
    instance.navigator = navigator;
  }
}
