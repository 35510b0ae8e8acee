/*
 * Fills the userPreference field of an existing CalendarEventsFragment. injectMembers takes the
 * value from the held Provider, while the static injectUserPreference takes a value supplied by
 * the caller.
 */
package com.cyvarel.ngbt.android.app.calendar.events;

import com.cyvarel.ngbt.android.app.preference.UserPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarEventsFragment_MembersInjector
    implements MembersInjector<CalendarEventsFragment> {
  private final Provider<UserPreference> userPreferenceProvider;

  public CalendarEventsFragment_MembersInjector(Provider<UserPreference> userPreferenceProvider) {
    this.userPreferenceProvider = userPreferenceProvider;
  }

  public static MembersInjector<CalendarEventsFragment> create(
      Provider<UserPreference> userPreferenceProvider) {
    return new CalendarEventsFragment_MembersInjector(userPreferenceProvider);
  }

  /**
   * Overwrites any value already in the field. The field must be accessible from this package for
   * the direct assignment to compile.
   */
  @Override
  public void injectMembers(CalendarEventsFragment instance) {
    instance.userPreference = userPreferenceProvider.get();
  }

  public static void injectUserPreference(
      CalendarEventsFragment instance, UserPreference userPreference) {
    instance.userPreference = userPreference;
  }
}
