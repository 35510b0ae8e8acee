/*
 * Injects a Navigator into any BaseCustomFoodFragment, whatever its view and presenter types. V
 * and P only mirror the fragment's type parameters, so one injector class fits every subclass
 * pairing. injectMembers fetches the Navigator and injectNavigator assigns the field directly.
 */
package com.cyvarel.ngbt.android.app.diary.custom.base;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCustomFoodFragment_MembersInjector<V extends BaseCustomFoodView, P extends BaseCustomFoodPresenter<V>>
    implements MembersInjector<BaseCustomFoodFragment<V, P>> {
  private final Provider<Navigator> navigatorProvider;

  public BaseCustomFoodFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static <V extends BaseCustomFoodView, P extends BaseCustomFoodPresenter<V>> MembersInjector<BaseCustomFoodFragment<V, P>> create(
      Provider<Navigator> navigatorProvider) {
    return new BaseCustomFoodFragment_MembersInjector<V, P>(navigatorProvider);
  }

  @Override
  public void injectMembers(BaseCustomFoodFragment<V, P> instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static <V extends BaseCustomFoodView, P extends BaseCustomFoodPresenter<V>> void injectNavigator(
      BaseCustomFoodFragment<V, P> instance, Navigator navigator) {
    // This is a direct field write, so navigator must stay non-private and visible from this
    // package.
    instance.navigator = navigator;
  }
}
