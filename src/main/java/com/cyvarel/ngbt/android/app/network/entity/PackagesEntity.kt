/*
 * Wraps the list of packages and a flag for additional packages, both read from JSON.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonProperty

class PackagesEntity {
    @JsonProperty("IsHaveAdditional")
    var isHaveAdditional = false
    @JsonProperty("Packages")
    var packages: List<PackageEntity> = emptyList()

    /**
     * Builds a new list on every access, holding each package's appointments in package order; no
     * packages gives an empty list.
     */
    val appointmentEntities: List<PackageAppointmentEntity>
        get() {
            val result = ArrayList<PackageAppointmentEntity>()
            for (packageEntity in packages) {
                result.addAll(packageEntity.appointments)
            }
            return result
        }

}
