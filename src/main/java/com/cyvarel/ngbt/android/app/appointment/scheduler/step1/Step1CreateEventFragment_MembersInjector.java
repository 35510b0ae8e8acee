/*
 * Completes an existing Step1CreateEventFragment by setting three fields in sequence. First comes
 * the Android injector used by its DaggerFragment base, then the ViewModelProvider.Factory used by
 * its ViewModelFragment base, and last its own UserPreference. The two inherited fields are set
 * through their base classes' injectors, and only userPreference is assigned here. Each
 * injectMembers call takes a fresh value from every stored provider.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step1;

import androidx.lifecycle.ViewModelProvider;

import com.cyvarel.ngbt.android.app.base.ViewModelFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.preference.UserPreference;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class Step1CreateEventFragment_MembersInjector implements MembersInjector<Step1CreateEventFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserPreference> userPreferenceProvider;

  public Step1CreateEventFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserPreference> userPreferenceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userPreferenceProvider = userPreferenceProvider;
  }

  public static MembersInjector<Step1CreateEventFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserPreference> userPreferenceProvider) {
    return new Step1CreateEventFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, userPreferenceProvider);
  }

  @Override
  public void injectMembers(Step1CreateEventFragment instance) {
    // Base-class fields are filled first, starting with the outermost dependency used by
    // DaggerFragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The view model factory is set before userPreference. Nothing here creates a view model; the
    // field only has to be present before the fragment asks for one.
    ViewModelFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserPreference(instance, userPreferenceProvider.get());
  }

  /**
   * Sets the field directly and overwrites any previous value.
   */
  public static void injectUserPreference(Step1CreateEventFragment instance,
      UserPreference userPreference) {
    instance.userPreference = userPreference;
  }
}
