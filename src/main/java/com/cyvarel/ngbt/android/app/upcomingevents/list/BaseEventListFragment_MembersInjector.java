/*
 * Injects the Navigator field of any BaseEventListFragment, whatever its view and presenter types.
 * One Provider is held; injectMembers() resolves it and assigns the result through the static
 * injectNavigator(), which other code can call directly.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * V and P carry the same bounds as the fragment so one injector type fits every subclass pairing.
 */
public final class BaseEventListFragment_MembersInjector<V extends BaseEventsView, P extends BaseEventsPresenter<V>>
    implements MembersInjector<BaseEventListFragment<V, P>> {
  private final Provider<Navigator> navigatorProvider;

  public BaseEventListFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Generic factory method lets callers pick V and P by inference; each call builds a new
   * injector.
   */
  public static <V extends BaseEventsView, P extends BaseEventsPresenter<V>> MembersInjector<BaseEventListFragment<V, P>> create(
      Provider<Navigator> navigatorProvider) {
    return new BaseEventListFragment_MembersInjector<V, P>(navigatorProvider);
  }

  @Override
  public void injectMembers(BaseEventListFragment<V, P> instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static <V extends BaseEventsView, P extends BaseEventsPresenter<V>> void injectNavigator(
      BaseEventListFragment<V, P> instance, Navigator navigator) {
    // Direct field write requires navigator to be reachable from this package.
    instance.navigator = navigator;
  }
}
