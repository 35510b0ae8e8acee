/*
 * Builds ModulifeOnboardingPageModelFactory objects by pulling a PatientSettingsPreference from a
 * stored Provider and passing it to the constructor.
 */
package com.cyvarel.ngbt.android.app.onboarding.model.factory;

import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModulifeOnboardingPageModelFactory_Factory implements Factory<ModulifeOnboardingPageModelFactory> {
  private final Provider<PatientSettingsPreference> patientSettingsPreferenceProvider;

  public ModulifeOnboardingPageModelFactory_Factory(
      Provider<PatientSettingsPreference> patientSettingsPreferenceProvider) {
    this.patientSettingsPreferenceProvider = patientSettingsPreferenceProvider;
  }

  @Override
  public ModulifeOnboardingPageModelFactory get() {
    // The preference is fetched at each get call rather than when this factory is built, so the
    // provider is consulted only once a model factory is asked for.
    return newInstance(patientSettingsPreferenceProvider.get());
  }

  public static ModulifeOnboardingPageModelFactory_Factory create(
      Provider<PatientSettingsPreference> patientSettingsPreferenceProvider) {
    return new ModulifeOnboardingPageModelFactory_Factory(patientSettingsPreferenceProvider);
  }

  /**
   * Static path that skips the provider and constructs directly from a preference the caller
   * already holds.
   */
  public static ModulifeOnboardingPageModelFactory newInstance(
      PatientSettingsPreference patientSettingsPreference) {
    return new ModulifeOnboardingPageModelFactory(patientSettingsPreference);
  }
}
