/*
 * Sets the navigator field on a BaseGoalProgressFragment for any Serializable type argument T; the
 * type parameter only carries the fragment's generic type through, and the injection itself never
 * depends on T.
 */
package com.cyvarel.ngbt.android.app.overview.goals;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import java.io.Serializable;

import javax.inject.Provider;

public final class BaseGoalProgressFragment_MembersInjector<T extends Serializable> implements MembersInjector<BaseGoalProgressFragment<T>> {
  private final Provider<Navigator> navigatorProvider;

  public BaseGoalProgressFragment_MembersInjector(Provider<Navigator> navigatorProvider) {  
    this.navigatorProvider = navigatorProvider;
  }

  public static <T extends Serializable> MembersInjector<BaseGoalProgressFragment<T>> create(Provider<Navigator> navigatorProvider) {  
    return new BaseGoalProgressFragment_MembersInjector<T>(navigatorProvider);
  }

  @Override
  public void injectMembers(BaseGoalProgressFragment<T> instance) {  
    // Reads the provider once per injectMembers call and assigns the result without a null check.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static <T extends Serializable> void injectNavigator(BaseGoalProgressFragment<T> instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
