package com.cyvarel.ngbt.android.app.preference

import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.PackageStateType
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.PATIENT_ENTITY_JSON
import com.cyvarel.ngbt.android.app.preference.PreferenceConstants.USER_PREFERENCES
import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stores the patient entity encrypted in the user's preferences, so that it is cleared with them.
 */
@Singleton
class PatientPreference @Inject constructor(
    context: Context,
    jsonMapper: JsonMapper,
    cryptography: Cryptography
) : BaseSecurePreference(context, jsonMapper, cryptography) {

    /** A null entity keeps the one stored before. */
    fun saveEntity(patientEntity: PatientEntity?) {
        saveDataSecurely(USER_PREFERENCES, PATIENT_ENTITY_JSON, patientEntity)
    }

    /** Decrypted on each read; null when nothing was saved. */
    val entity: PatientEntity?
        get() = getDataSecurely(USER_PREFERENCES, PATIENT_ENTITY_JSON)

    fun getPatientId(): String? = entity?.id

    fun canRenewPackage(): Boolean = entity?.canRenewPackage ?: false

    fun getCurrentPackageState(): PackageStateType? = entity?.currentPackageState
}
