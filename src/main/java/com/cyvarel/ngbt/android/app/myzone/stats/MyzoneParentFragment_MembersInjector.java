/*
 * Sets the navigator field of a MyzoneParentFragment from a stored Navigator provider. Unlike the
 * messages tab injector, it injects no Android injector, so injectMembers makes one provider call
 * and one field write.
 */
package com.cyvarel.ngbt.android.app.myzone.stats;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyzoneParentFragment_MembersInjector implements MembersInjector<MyzoneParentFragment> {
  private final Provider<Navigator> navigatorProvider;

  public MyzoneParentFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MyzoneParentFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new MyzoneParentFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(MyzoneParentFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(MyzoneParentFragment instance, Navigator navigator) {
    // A repeated call simply overwrites the earlier navigator.
    instance.navigator = navigator;
  }
}
