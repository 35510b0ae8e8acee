/*
 * Sets the PatientSettingsPreference field on a CalendarBarFragment. The provider passed to create
 * is stored and resolved once for each injectMembers call.
 */
package com.cyvarel.ngbt.android.app.base.calendarbar;

import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarBarFragment_MembersInjector implements MembersInjector<CalendarBarFragment> {
  private final Provider<PatientSettingsPreference> patientSettingsProvider;

  public CalendarBarFragment_MembersInjector(
      Provider<PatientSettingsPreference> patientSettingsProvider) {
    this.patientSettingsProvider = patientSettingsProvider;
  }

  public static MembersInjector<CalendarBarFragment> create(
      Provider<PatientSettingsPreference> patientSettingsProvider) {
    return new CalendarBarFragment_MembersInjector(patientSettingsProvider);
  }

  @Override
  public void injectMembers(CalendarBarFragment instance) {
    injectPatientSettings(instance, patientSettingsProvider.get());
  }

  /**
   * Writes straight into the fragment's field, so that field must stay non-private. The static
   * form lets other injectors reuse it with a value they already hold.
   */
  public static void injectPatientSettings(CalendarBarFragment instance,
      PatientSettingsPreference patientSettings) {
    instance.patientSettings = patientSettings;
  }
}
