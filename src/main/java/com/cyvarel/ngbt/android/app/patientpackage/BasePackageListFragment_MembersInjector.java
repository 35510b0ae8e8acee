/*
 * Fills in the navigator field of a BasePackageListFragment after the fragment object already
 * exists, for any pairing of view and presenter types. injectMembers takes one Navigator from the
 * provider and passes it to injectNavigator, which writes it straight into the field, so that
 * field must stay visible to this package.
 */
package com.cyvarel.ngbt.android.app.patientpackage;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * @param <P> Types of presenter linked to the view
 */
public final class BasePackageListFragment_MembersInjector<V extends BasePackageListView, P extends BasePackageListPresenter<V>>
    implements MembersInjector<BasePackageListFragment<V, P>> {
  private final Provider<Navigator> navigatorProvider;

  public BasePackageListFragment_MembersInjector(
      Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static <V extends BasePackageListView, P extends BasePackageListPresenter<V>> MembersInjector<BasePackageListFragment<V, P>> create(
      Provider<Navigator> navigatorProvider) {
    return new BasePackageListFragment_MembersInjector<V, P>(navigatorProvider);
  }

  @Override
  public void injectMembers(BasePackageListFragment<V, P> instance) {
    // Each call asks the provider again and overwrites any navigator already set on the fragment.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static <V extends BasePackageListView, P extends BasePackageListPresenter<V>> void injectNavigator(
      BasePackageListFragment<V, P> instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
