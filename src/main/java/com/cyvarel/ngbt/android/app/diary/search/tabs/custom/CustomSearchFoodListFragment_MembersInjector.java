/*
 * Assigns the navigator field of an existing CustomSearchFoodListFragment, acting as a Dagger
 * MembersInjector that holds one Navigator provider.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.custom;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomSearchFoodListFragment_MembersInjector implements MembersInjector<CustomSearchFoodListFragment> {
  private final Provider<Navigator> navigatorProvider;

  public CustomSearchFoodListFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<CustomSearchFoodListFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new CustomSearchFoodListFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(CustomSearchFoodListFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The field is written directly, so navigator cannot be private in the fragment. The static form
   * lets a caller set the field without going through a provider.
   */
  public static void injectNavigator(CustomSearchFoodListFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
