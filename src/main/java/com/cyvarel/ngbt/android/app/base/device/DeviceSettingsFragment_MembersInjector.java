/*
 * Injects the Navigator into DeviceSettingsFragment instances of any content-view, view and
 * presenter type combination. create keeps the Navigator provider, and injectMembers resolves it
 * and assigns it to the fragment's navigator field.
 */
package com.cyvarel.ngbt.android.app.base.device;

import android.view.View;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSettingsFragment_MembersInjector<CV extends View, V extends DeviceSettingsView, P extends DeviceSettingsPresenter<V>> implements MembersInjector<DeviceSettingsFragment<CV, V, P>> {
  private final Provider<Navigator> navigatorProvider;

  public DeviceSettingsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static <CV extends View, V extends DeviceSettingsView, P extends DeviceSettingsPresenter<V>> MembersInjector<DeviceSettingsFragment<CV, V, P>> create(
      Provider<Navigator> navigatorProvider) {
    return new DeviceSettingsFragment_MembersInjector<CV, V, P>(navigatorProvider);
  }

  @Override
  public void injectMembers(DeviceSettingsFragment<CV, V, P> instance) {
    // A Navigator is requested from the provider on every injection. Whether fragments share one
    // Navigator depends on the provider's scope.
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The generic bounds repeat the fragment's own, so the assignment below type-checks for every
   * parameterisation.
   */
  public static <CV extends View, V extends DeviceSettingsView, P extends DeviceSettingsPresenter<V>> void injectNavigator(
      DeviceSettingsFragment<CV, V, P> instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
