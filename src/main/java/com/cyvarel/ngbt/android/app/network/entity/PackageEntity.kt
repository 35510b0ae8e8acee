/*
 * Holds one package from JSON: its name, renewal flag, start and expiration dates, and the list of
 * appointment options it includes.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

class PackageEntity {
    @JsonProperty("Name")
    var name: String? = null
    @get:JsonProperty("IsRenew")
    var isRenew = false
    /**
     * Both dates are parsed from strings of date, 'T', hours and minutes, then a space and a zone
     * offset, using UTC and the en_US locale.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", locale = "en_US", timezone = "UTC")
    @JsonProperty("StartDate")
    var startDate: Date? = null
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm ZZZZZ", locale = "en_US", timezone = "UTC")
    @JsonProperty("ExpirationDate")
    var expirationDate: Date? = null
    @JsonProperty("Appointments")
    var appointments: List<PackageAppointmentEntity> = emptyList()
}
