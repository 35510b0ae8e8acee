/*
 * Fills the userPreference field of a HealthBackgroundActivity that already exists. injectMembers
 * takes a value from the stored provider and hands it to the static injectUserPreference, which
 * writes the field directly.
 */
package com.cyvarel.ngbt.android.app.healthbackground;

import com.cyvarel.ngbt.android.app.preference.UserPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthBackgroundActivity_MembersInjector implements MembersInjector<HealthBackgroundActivity> {
  private final Provider<UserPreference> userPreferenceProvider;

  public HealthBackgroundActivity_MembersInjector(Provider<UserPreference> userPreferenceProvider) {
    this.userPreferenceProvider = userPreferenceProvider;
  }

  public static MembersInjector<HealthBackgroundActivity> create(Provider<UserPreference> userPreferenceProvider) {
    return new HealthBackgroundActivity_MembersInjector(userPreferenceProvider);
  }

  @Override
  public void injectMembers(HealthBackgroundActivity instance) {
    injectUserPreference(instance, userPreferenceProvider.get());
  }

  /**
   * This writes the field with no setter, so the activity's userPreference must stay visible to
   * this package. Calling it again replaces the earlier value.
   */
  public static void injectUserPreference(HealthBackgroundActivity instance,
      UserPreference userPreference) {
    instance.userPreference = userPreference;
  }
}
