/*
 * Picks the first PatientEntity out of an untyped response list and merges appointments into one
 * mutable list. Appointments from the first PackagesEntity come first, then the entries of the
 * first nested list that starts with a PackageAppointmentEntity.
 */
package com.cyvarel.ngbt.android.app.network.response.data

import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.PackagesEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity

class MyEventsResponseData(responseData: List<Any>?) {

    val patientEntity: PatientEntity? = responseData?.filterIsInstance<PatientEntity>()?.firstOrNull()
    val appointmentEntities: MutableList<PackageAppointmentEntity> = mutableListOf<PackageAppointmentEntity>().also { appointments ->
        responseData?.let {
            it.filterIsInstance<PackagesEntity>().firstOrNull()?.let {
                appointments.addAll(it.appointmentEntities)
            }
            (responseData.firstOrNull { it is List<*> && it.firstOrNull() is PackageAppointmentEntity } as List<PackageAppointmentEntity>?)?.let {
                appointments.addAll(it)
            }
        }
    }
}
