/*
 * Fills the userPreference field of an AppointmentsSelectionFragment that already exists, rather
 * than constructing one. injectMembers takes one UserPreference from the stored provider, and
 * injectUserPreference writes it into the field.
 */
package com.cyvarel.ngbt.android.app.library.filter.selection;

import com.cyvarel.ngbt.android.app.preference.UserPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentsSelectionFragment_MembersInjector implements MembersInjector<AppointmentsSelectionFragment> {
  private final Provider<UserPreference> userPreferenceProvider;

  public AppointmentsSelectionFragment_MembersInjector(
      Provider<UserPreference> userPreferenceProvider) {
    this.userPreferenceProvider = userPreferenceProvider;
  }

  public static MembersInjector<AppointmentsSelectionFragment> create(
      Provider<UserPreference> userPreferenceProvider) {
    return new AppointmentsSelectionFragment_MembersInjector(userPreferenceProvider);
  }

  @Override
  public void injectMembers(AppointmentsSelectionFragment instance) {
    injectUserPreference(instance, userPreferenceProvider.get());
  }

  public static void injectUserPreference(AppointmentsSelectionFragment instance,
      UserPreference userPreference) {
    // Assigns the field directly, so the field must be visible from this package, and a second
    // injection replaces the earlier value.
    instance.userPreference = userPreference;
  }
}
