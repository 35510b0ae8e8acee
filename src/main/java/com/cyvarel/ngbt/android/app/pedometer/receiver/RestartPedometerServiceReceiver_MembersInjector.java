/*
 * Fills the two preference fields of an existing RestartPedometerServiceReceiver instead of
 * passing them to a constructor. The providers are stored at construction and are read only when
 * injectMembers runs, which takes one value from each and passes it to the matching static setter.
 * The static setters can also be called directly with values already in hand, which skips the
 * providers entirely.
 */
package com.cyvarel.ngbt.android.app.pedometer.receiver;

import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;
import com.cyvarel.ngbt.android.app.preference.PedometerPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestartPedometerServiceReceiver_MembersInjector implements MembersInjector<RestartPedometerServiceReceiver> {
  private final Provider<PedometerPreference> pedometerPreferenceProvider;

  private final Provider<PatientSettingsPreference> patientSettingsPreferenceProvider;

  public RestartPedometerServiceReceiver_MembersInjector(Provider<PedometerPreference> pedometerPreferenceProvider, Provider<PatientSettingsPreference> patientSettingsPreferenceProvider) {
    this.pedometerPreferenceProvider = pedometerPreferenceProvider;
    this.patientSettingsPreferenceProvider = patientSettingsPreferenceProvider;
  }

  public static MembersInjector<RestartPedometerServiceReceiver> create(Provider<PedometerPreference> pedometerPreferenceProvider, Provider<PatientSettingsPreference> patientSettingsPreferenceProvider) {
      return new RestartPedometerServiceReceiver_MembersInjector(pedometerPreferenceProvider, patientSettingsPreferenceProvider);
  }

  /**
   * The pedometer preference is assigned before the patient settings preference, and each provider
   * is asked once per call. Injecting the same receiver again asks the providers again and
   * overwrites both fields with what they return.
   */
  @Override
  public void injectMembers(RestartPedometerServiceReceiver instance) {
    injectPedometerPreference(instance, pedometerPreferenceProvider.get());
    injectPatientSettingsPreference(instance, patientSettingsPreferenceProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package. There is no null
   * check, so a null argument is stored as it is.
   */
  public static void injectPedometerPreference(RestartPedometerServiceReceiver instance, PedometerPreference pedometerPreference) {
    instance.pedometerPreference = pedometerPreference;
  }

  public static void injectPatientSettingsPreference(RestartPedometerServiceReceiver instance, PatientSettingsPreference patientSettingsPreference) {
    instance.patientSettingsPreference = patientSettingsPreference;
  }
}
