/*
 * Fills the navigator and patientSettingsPreference fields of a BluetoothUpdateWeightFragment from
 * two providers. injectMembers resolves both providers and then sets the fields in a fixed order.
 * The static inject methods write each field directly, so the fields must be reachable from this
 * package.
 */
package com.cyvarel.ngbt.android.app.weight.child.update;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothUpdateWeightFragment_MembersInjector
    implements MembersInjector<BluetoothUpdateWeightFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PatientSettingsPreference> patientSettingsPreferenceProvider;

  public BluetoothUpdateWeightFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PatientSettingsPreference> patientSettingsPreferenceProvider) {
    this.navigatorProvider = navigatorProvider;
    this.patientSettingsPreferenceProvider = patientSettingsPreferenceProvider;
  }

  public static MembersInjector<BluetoothUpdateWeightFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<PatientSettingsPreference> patientSettingsPreferenceProvider) {
    return new BluetoothUpdateWeightFragment_MembersInjector(
        navigatorProvider, patientSettingsPreferenceProvider);
  }

  @Override
  public void injectMembers(BluetoothUpdateWeightFragment instance) {
    // The navigator is set before the patient settings preference, and each call resolves both
    // providers again.
    injectNavigator(instance, navigatorProvider.get());
    injectPatientSettingsPreference(instance, patientSettingsPreferenceProvider.get());
  }

  /**
   * Assigns the field without a null check, so a null navigator is stored as is.
   */
  public static void injectNavigator(BluetoothUpdateWeightFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Assigns the field without a null check; a later call replaces the earlier value.
   */
  public static void injectPatientSettingsPreference(
      BluetoothUpdateWeightFragment instance,
      PatientSettingsPreference patientSettingsPreference) {
    instance.patientSettingsPreference = patientSettingsPreference;
  }
}
