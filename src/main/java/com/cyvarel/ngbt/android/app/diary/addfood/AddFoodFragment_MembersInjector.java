/*
 * Fills AddFoodFragment's navigator field. injectMembers takes one Navigator from the provider and
 * passes it to injectNavigator, which writes the field directly.
 */
package com.cyvarel.ngbt.android.app.diary.addfood;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFoodFragment_MembersInjector
    implements MembersInjector<AddFoodFragment> {
  private final Provider<Navigator> navigatorProvider;

  public AddFoodFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AddFoodFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new AddFoodFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(AddFoodFragment instance) {
    // The provider is called once per injection, so each fragment instance receives the Navigator
    // the provider yields at that time.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(AddFoodFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
