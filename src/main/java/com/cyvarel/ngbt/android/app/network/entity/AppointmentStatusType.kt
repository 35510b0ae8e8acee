/*
 * Lists appointment statuses. Each status is flagged as finished or not and tied to a display
 * string resource that getUiName resolves through a Context.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.UiName

/**
 * Only ATTENDED, SCHEDULED and STARTED are unfinished; every other status, UNDEFINED included,
 * counts as finished.
 */
enum class AppointmentStatusType(val isFinished: Boolean, private val stringId: Int): UiName {
    UNDEFINED(true, R.string.undefined),
    CANCELED_BY_ADMINISTRATOR(true, R.string.canceled_administrator_statuses_name),
    COMPLETED(true, R.string.completed_statuses_name),
    CANCELED_BY_PATIENT(true, R.string.canceled_patient_statuses_name),
    ABSENT(true, R.string.consultant_absent_statuses_name),
    NO_SHOW(true, R.string.no_show_statuses_name),
    ATTENDED(false, R.string.attended_statuses_name),
    SCHEDULED(false, R.string.scheduled_statuses_name),
    OVERRIDDEN_NO_SHOW(true, R.string.no_show_overridden_statuses_name),
    OVERRIDDEN_ABSENT(true, R.string.overridden_absent_statuses_name),
    STARTED(false, R.string.join_statuses_name);

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    @JsonValue
    override fun toString(): String {
        return StringUtils.toCamelCase(name)
    }
}
