/*
 * Picks the first PatientEntity and the weight records out of an untyped response list. The
 * records come from the first element that is a list beginning with a WeightEntity.
 */
package com.cyvarel.ngbt.android.app.network.response.data

import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity

class WeightResponseData(responseData: List<Any>?) {
    val patientEntity: PatientEntity? = responseData?.filterIsInstance<PatientEntity>()?.firstOrNull()
    /**
     * Empty when no such list exists.
     */
    val weightRecords = responseData?.firstOrNull { it is List<*> && it.firstOrNull() is WeightEntity } as List<WeightEntity>? ?: listOf()
}
