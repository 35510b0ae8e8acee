/*
 * Builds a PreferenceProvider from five preference objects: patient, patient settings, pedometer,
 * app settings and user. It depends on other preference types rather than on a Context or
 * JsonMapper, so all five must be resolvable before get can succeed. The providers are held until
 * get, which asks each one once and passes the results to newInstance.
 */
package com.cyvarel.ngbt.android.app.preference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceProvider_Factory implements Factory<PreferenceProvider> {
  private final Provider<PatientPreference> patientProvider;

  private final Provider<PatientSettingsPreference> patientSettingsProvider;

  private final Provider<PedometerPreference> pedometerProvider;

  /**
   * Named for app settings but holds a SettingsPreference provider, which supplies the fourth
   * constructor argument.
   */
  private final Provider<SettingsPreference> appSettingsProvider;

  private final Provider<UserPreference> userProvider;

  public PreferenceProvider_Factory(Provider<PatientPreference> patientProvider,
      Provider<PatientSettingsPreference> patientSettingsProvider,
      Provider<PedometerPreference> pedometerProvider,
      Provider<SettingsPreference> appSettingsProvider, Provider<UserPreference> userProvider) {
    this.patientProvider = patientProvider;
    this.patientSettingsProvider = patientSettingsProvider;
    this.pedometerProvider = pedometerProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.userProvider = userProvider;
  }

  /**
   * Providers are resolved in constructor order. If any one throws, no PreferenceProvider is built
   * and the providers after it are not asked.
   */
  @Override
  public PreferenceProvider get() {
    return newInstance(patientProvider.get(), patientSettingsProvider.get(),
        pedometerProvider.get(), appSettingsProvider.get(), userProvider.get());
  }

  public static PreferenceProvider_Factory create(Provider<PatientPreference> patientProvider,
      Provider<PatientSettingsPreference> patientSettingsProvider,
      Provider<PedometerPreference> pedometerProvider,
      Provider<SettingsPreference> appSettingsProvider, Provider<UserPreference> userProvider) {
    return new PreferenceProvider_Factory(patientProvider, patientSettingsProvider,
        pedometerProvider, appSettingsProvider, userProvider);
  }

  /**
   * Order matters here too, but since all five types differ, mixing them up would not compile.
   */
  public static PreferenceProvider newInstance(PatientPreference patient,
      PatientSettingsPreference patientSettings, PedometerPreference pedometer,
      SettingsPreference appSettings, UserPreference user) {
    return new PreferenceProvider(patient, patientSettings, pedometer, appSettings, user);
  }
}
