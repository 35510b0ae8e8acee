/*
 * Bundles the five preference singletons into one injectable object, so callers reach every store
 * through a single dependency.
 */
package com.cyvarel.ngbt.android.app.preference

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferenceProvider @Inject constructor(
    val patient: PatientPreference,
    val patientSettings: PatientSettingsPreference,
    val pedometer: PedometerPreference,
    val appSettings: SettingsPreference,
    val user: UserPreference
)
