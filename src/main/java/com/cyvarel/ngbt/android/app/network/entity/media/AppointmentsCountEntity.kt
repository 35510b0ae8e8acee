/*
 * Jackson-bound appointment summary: phone and video counts, whether each kind exists, and whether
 * each kind's filter should be shown, plus a derived total.
 */
package com.cyvarel.ngbt.android.app.network.entity.media

import com.fasterxml.jackson.annotation.JsonProperty

data class AppointmentsCountEntity(
    @JsonProperty("PhoneAppointmentsCount")
    var phoneAppointmentsCount: Int = 0,

    @JsonProperty("VideoAppointmentsCount")
    var videoAppointmentsCount: Int = 0,

    @JsonProperty("HasPhoneAppointments")
    var hasPhoneAppointments: Boolean = false,

    @JsonProperty("HasVideoAppointments")
    var hasVideoAppointments: Boolean = false,

    @JsonProperty("PhoneAppointmentsFilterIsVisible")
    var isPhoneAppointmentsFilterVisible: Boolean = false,

    @JsonProperty("VideoAppointmentsFilterIsVisible")
    var isVideoAppointmentsFilterVisible: Boolean = false
) {
    /**
     * Sums the two counts, e.g. 2 phone and 3 video give 5; the Has* and visibility flags are
     * separate fields and are not derived from these counts.
     */
    fun getTotalAppointmentsCount(): Int {
        return phoneAppointmentsCount + videoAppointmentsCount
    }
}
