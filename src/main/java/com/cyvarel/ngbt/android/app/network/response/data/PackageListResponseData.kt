/*
 * Picks the first PatientEntity and the first PackagesEntity out of an untyped response list. Each
 * stays null when the list is null or lacks that type.
 */
package com.cyvarel.ngbt.android.app.network.response.data

import com.cyvarel.ngbt.android.app.network.entity.PackagesEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity

class PackageListResponseData(responseData: List<Any>?) {
    val patientEntity: PatientEntity? = responseData?.filterIsInstance<PatientEntity>()?.firstOrNull()
    val packagesEntity: PackagesEntity? = responseData?.filterIsInstance<PackagesEntity>()?.firstOrNull()
}
