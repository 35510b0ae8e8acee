/*
 * Reads the first AppointmentSchedulerEntity from an untyped response list and gathers package
 * appointments into one list. Appointments from the first PackagesEntity are added first,
 * unchanged. Then come the entries of the first nested list whose first element is a
 * PackageAppointmentEntity.
 */
package com.cyvarel.ngbt.android.app.network.response.data

import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.PackagesEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.AppointmentSchedulerEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.PackageType

class Step1CreateEventResponseData(responseData: List<Any>?) {

    val appointmentEntity: AppointmentSchedulerEntity? = responseData?.filterIsInstance<AppointmentSchedulerEntity>()?.firstOrNull()
    val packageAppointments: MutableList<PackageAppointmentEntity> = mutableListOf<PackageAppointmentEntity>().also { appointments ->
        responseData?.let {
            it.filterIsInstance<PackagesEntity>().firstOrNull()?.let {
                appointments.addAll(it.appointmentEntities)
            }
            (responseData.firstOrNull { it is List<*> && it.firstOrNull() is PackageAppointmentEntity } as List<PackageAppointmentEntity>?)?.let {
                // These extra entries are set to ADDITIONAL in place before being appended. The
                // same objects are still held by the response list, so they change there too.
                it.forEach {
                    it.packageType = PackageType.ADDITIONAL
                }
                appointments.addAll(it)
            }
        }
    }

}
