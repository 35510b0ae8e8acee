/*
 * Persists a patient's settings in the USER_PREFERENCES file in two parts: the SettingsEntity is
 * stored encrypted under its own key, while the state, country and time zone lists go to plain
 * JSON. The steps source and measurement unit are also kept as plain enum names, so they can be
 * read without decryption. Every property reads storage again on each access, so the settings
 * getter decrypts and parses once per call.
 */
package com.cyvarel.ngbt.android.app.preference

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.Country
import com.cyvarel.ngbt.android.app.network.entity.MeasurementUnitType
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PatientSettingsPreference @Inject constructor(context: Context, jsonMapper: JsonMapper, cryptography: Cryptography)
    : BaseSecurePreference(context, jsonMapper, cryptography) {

    fun saveEntity(patientSettings: PatientSettings?) {
        if (null == patientSettings) return

        // A fresh object receives only the lists, which keeps settings out of the unencrypted
        // JSON.
        val patientSettingsEntity = PatientSettings()

        // Save Settings securely
        saveSettingsSecurely(patientSettings.settings)

        // Save all but Settings
        patientSettingsEntity.apply {
            stateList = patientSettings.stateList
            countryList = patientSettings.countryList
            timeZoneList = patientSettings.timeZoneList
        }

        saveData("USER_PREFERENCES", "PATIENT_SETTINGS_ENTITY_JSON", patientSettingsEntity)
        // If settings is null the secure save above skips it, so older encrypted settings remain,
        // while these two plain keys are removed because null is written.
        saveString("USER_PREFERENCES", "SETTINGS_STEPS_SOURCE", patientSettings.settings?.stepsSource?.name)
        saveString("USER_PREFERENCES", "MEASUREMENT_UNIT_TYPE", patientSettings.settings?.measurementUnitType?.name)
    }

    fun getPatientSettings(): PatientSettings? {
        // Returns the lists only; settings here are always null, so read [settings] for them.
        return getData("USER_PREFERENCES", "PATIENT_SETTINGS_ENTITY_JSON")
    }

    val settings: SettingsEntity?
        get() = getDataSecurely("USER_PREFERENCES", "SETTINGS_ENTITY_JSON")

    /**
     * Return the home/mobile phone number depending on primary indicator
     * @return A String with the primary patient phone number
     */
    val patientPrimaryPhoneNumber: String?
        get() = settings?.let {
            if(it.isHomePhoneNumberPrimary) it.homePhoneNumber else it.mobilePhoneNumber
        }

    fun getStepsSourceType(): StepsSourceType? {
        return getString("USER_PREFERENCES", "SETTINGS_STEPS_SOURCE")?.let{
            // valueOf throws IllegalArgumentException for any stored name that is not a
            // StepsSourceType constant, an empty string included.
            StepsSourceType.valueOf(it)
        }
    }

    val countryList: List<Country>
        get() = getPatientSettings()?.countryList ?: emptyList()

    val isMyzoneLinked: Boolean
        get() = settings?.isMyzoneLinked ?: false

    fun setMyzoneLinked(isLinked: Boolean) {
        // Read-modify-write: with no stored settings this does nothing; otherwise the whole entity
        // is re-encrypted on each change.
        settings?.let {
            it.isMyzoneLinked = isLinked
            saveSettingsSecurely(it)
        }
    }

    fun hasAdditionalLanguages() : Boolean {
        return settings?.additionalLanguages?.isNotEmpty() ?: false
    }

    val registrationDate: Date?
        get() = settings?.registrationDate

    private fun saveSettingsSecurely(settingsEntity: SettingsEntity?) {
        saveDataSecurely("USER_PREFERENCES", "SETTINGS_ENTITY_JSON", settingsEntity)
    }

    val measurementUnitType: MeasurementUnitType
        get() {
            getString("USER_PREFERENCES", "MEASUREMENT_UNIT_TYPE")?.let {
                // An empty string counts as missing; for example, a stored "" falls through to
                // IMPERIAL instead of making valueOf throw.
                if (it.isNotEmpty()) return MeasurementUnitType.valueOf(it)
            }

            return MeasurementUnitType.IMPERIAL
        }
}
