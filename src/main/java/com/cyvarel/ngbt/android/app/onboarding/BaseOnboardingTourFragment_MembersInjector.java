/*
 * Fills the navigator field of a BaseOnboardingTourFragment after the fragment already exists,
 * using a stored Navigator provider. injectMembers resolves the provider once per call and
 * delegates to the static injectNavigator, which writes the field directly, so that field must
 * stay visible to code in this package.
 */
package com.cyvarel.ngbt.android.app.onboarding;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter;
import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOnboardingTourFragment_MembersInjector<V extends MvpView, P extends BaseMvpPresenter<V>> implements MembersInjector<BaseOnboardingTourFragment<V, P>> {
  private final Provider<Navigator> navigatorProvider;

  public BaseOnboardingTourFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * The type parameters V and P are inferred at the call site, so this one method serves the view
   * and presenter pair of every fragment subtype.
   */
  public static <V extends MvpView, P extends BaseMvpPresenter<V>> MembersInjector<BaseOnboardingTourFragment<V, P>> create(Provider<Navigator> navigatorProvider) {
    return new BaseOnboardingTourFragment_MembersInjector<V, P>(navigatorProvider);
  }

  @Override
  public void injectMembers(BaseOnboardingTourFragment<V, P> instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static <V extends MvpView, P extends BaseMvpPresenter<V>> void injectNavigator(
      BaseOnboardingTourFragment<V, P> instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
