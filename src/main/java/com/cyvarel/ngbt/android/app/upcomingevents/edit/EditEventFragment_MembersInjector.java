/*
 * Fills the Navigator and PatientSettingsPreference fields of an EditEventFragment that Dagger did
 * not construct itself. The two Providers are stored once; each injectMembers() call reads both
 * and writes them straight into the fragment's fields through the static inject methods, which
 * other code can also call to set one field alone.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.edit;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.preference.PatientSettingsPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditEventFragment_MembersInjector
    implements MembersInjector<EditEventFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PatientSettingsPreference> patientSettingsProvider;

  public EditEventFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PatientSettingsPreference> patientSettingsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.patientSettingsProvider = patientSettingsProvider;
  }

  public static MembersInjector<EditEventFragment> create(Provider<Navigator> navigatorProvider,
      Provider<PatientSettingsPreference> patientSettingsProvider) {
    return new EditEventFragment_MembersInjector(navigatorProvider, patientSettingsProvider);
  }

  @Override
  public void injectMembers(EditEventFragment instance) {
    // Navigator is resolved and assigned before patient settings; each Provider is queried once
    // per injectMembers() call, so repeated injection on the same fragment overwrites both fields
    // with freshly fetched values.
    injectNavigator(instance, navigatorProvider.get());
    injectPatientSettings(instance, patientSettingsProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package rather than private.
   */
  public static void injectNavigator(EditEventFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Same direct assignment for patient settings; no check is made for a null value.
   */
  public static void injectPatientSettings(EditEventFragment instance,
      PatientSettingsPreference patientSettings) {
    instance.patientSettings = patientSettings;
  }
}
