/*
 * Fills the navigator field of an existing FoodDetailsFragment from a held Provider<Navigator>.
 * injectMembers fetches one Navigator per call and passes it to injectNavigator, which assigns the
 * field directly, so that field cannot be private. A repeated call overwrites the earlier value.
 */
package com.cyvarel.ngbt.android.app.diary.detail.food;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodDetailsFragment_MembersInjector implements MembersInjector<FoodDetailsFragment> {
  private final Provider<Navigator> navigatorProvider;

  public FoodDetailsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FoodDetailsFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new FoodDetailsFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(FoodDetailsFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(FoodDetailsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
