/*
 * Builds overview data from an untyped response list by taking, for each expected type, the first
 * element of that type, or null when there is none. Subclasses run this constructor first, then
 * read their own items from the same list in the same way. Appointments come from two sources that
 * getAppointmentEntities merges.
 */
package com.cyvarel.ngbt.android.app.network.response.data.overview

import com.cyvarel.ngbt.android.app.network.entity.PackageAppointmentEntity
import com.cyvarel.ngbt.android.app.network.entity.PackagesEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.UserNetworkEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.OfferToTakeSurveyEntity

open class BaseOverviewResponseData {
    val userNetworkEntity: UserNetworkEntity?
    val patientEntity: PatientEntity?
    val patientSettings: PatientSettings?
    val packagesEntity: PackagesEntity?
    val offerToTakeSurveyEntity: OfferToTakeSurveyEntity?
    val isClientDetailsWasModified: Boolean?
    private val additionalAppointmentEntities: List<PackageAppointmentEntity>?

    constructor(responseData: List<*>?) {
        userNetworkEntity = responseData?.filterIsInstance<UserNetworkEntity>()?.firstOrNull()
        packagesEntity = responseData?.filterIsInstance<PackagesEntity>()?.firstOrNull()
        patientEntity = responseData?.filterIsInstance<PatientEntity>()?.firstOrNull()
        patientSettings = responseData?.filterIsInstance<PatientSettings>()?.firstOrNull()
        offerToTakeSurveyEntity = responseData?.filterIsInstance<OfferToTakeSurveyEntity>()?.firstOrNull()
        // Any Boolean element in the list fills this flag, whatever it stands for, because only
        // its type is checked.
        isClientDetailsWasModified = responseData?.filterIsInstance<Boolean>()?.firstOrNull()

        // Appointments
        val appointemnts = responseData?.firstOrNull {
            // A nested list is recognised only by its first element, so an empty list never
            // matches and only the first matching list is kept.
            it is List<*> && it.firstOrNull() is PackageAppointmentEntity
        }
        // as? gives null only when the value is not a List; the element type rests on the
        // first-element check above.
        additionalAppointmentEntities = appointemnts as? List<PackageAppointmentEntity>
    }

    /**
     * Returns a new list holding the package's appointments first, then the additional ones, with
     * duplicates kept; it is empty when both sources are null or empty.
     */
    fun getAppointmentEntities(): List<PackageAppointmentEntity> {
        val appointmentEntities = mutableListOf<PackageAppointmentEntity>()

        packagesEntity?.appointmentEntities?.takeIf { it.isNotEmpty() }?.let {
            appointmentEntities.addAll(it)
        }
        additionalAppointmentEntities?.takeIf { it.isNotEmpty() }?.let {
            appointmentEntities.addAll(it)
        }

        return appointmentEntities
    }

}
