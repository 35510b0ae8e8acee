/*
 * Fills in the navigator field of an existing FoodDiaryFragment rather than building one:
 * injectMembers takes a Navigator from the held provider and passes it to injectNavigator.
 */
package com.cyvarel.ngbt.android.app.diary.food;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternalInJava")
public final class FoodDiaryFragment_MembersInjector implements MembersInjector<FoodDiaryFragment> {
  private final Provider<Navigator> navigatorProvider;

  public FoodDiaryFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<FoodDiaryFragment> create(Provider<Navigator> navigatorProvider) {
    return new FoodDiaryFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(FoodDiaryFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(FoodDiaryFragment instance, Navigator navigator) {
    // Plain field write, so the fragment's navigator field must stay reachable from this package;
    // no null check is made.
    instance.navigator = navigator;
  }
}
