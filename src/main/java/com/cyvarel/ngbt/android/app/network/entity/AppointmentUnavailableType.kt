/*
 * Lists the reasons an appointment can be unavailable, each tied to a string resource id that
 * callers resolve themselves.
 */
package com.cyvarel.ngbt.android.app.network.entity

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils

enum class AppointmentUnavailableType(val stringId: Int) {
    UNDEFINED(R.string.undefined),
    PACKAGE_EXPIRED(R.string.package_has_expired),
    NOT_USED_INITIAL_APPOINTMENT(R.string.appointment_unavailable_before),
    NOT_AVAILABLE_BEFORE_PROCEDURE_DATE(R.string.available_after_procedure_date),
    NOT_SPECIFIED_PROCEDURE_DATE(R.string.specify_program_date),
    NOT_AVAILABLE_DURING_TRIAL_PERIOD(R.string.unavailable_option_during_trial_period);

    @JsonValue
    override fun toString() = StringUtils.toCamelCase(this.name)
}
