/*
 * Sets the navigator field of an already created SearchFoodParentFragment, implementing Dagger's
 * MembersInjector with a single held provider.
 */
package com.cyvarel.ngbt.android.app.diary.search;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFoodParentFragment_MembersInjector implements MembersInjector<SearchFoodParentFragment> {
  private final Provider<Navigator> navigatorProvider;

  public SearchFoodParentFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SearchFoodParentFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new SearchFoodParentFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(SearchFoodParentFragment instance) {
    // A value is requested from the provider on each injection. Repeated calls overwrite the field
    // with whatever the provider returns at that time.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(SearchFoodParentFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
