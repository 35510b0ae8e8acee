/*
 * Picks the first PatientEntity and the first PatientSettings out of an untyped response list, and
 * is Serializable with EXTRA_KEY as its key constant.
 */
package com.cyvarel.ngbt.android.app.network.response.data

import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import java.io.Serializable

class AccountResponseData(responseData: List<Any>?) : Serializable {

    companion object {
        const val EXTRA_KEY = "ACCOUNT_RESPONSE_DATA_EXTRA_KEY"
    }

    /**
     * Null when the list is null or holds no PatientEntity.
     */
    val patientEntity: PatientEntity? = responseData?.filterIsInstance<PatientEntity>()?.firstOrNull()
    val patientSettings: PatientSettings? = responseData?.filterIsInstance<PatientSettings>()?.firstOrNull()

}
