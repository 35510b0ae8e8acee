/*
 * Carries two flags for showing the phone and video appointment filters.
 */
package com.cyvarel.ngbt.android.app.events.media

data class AppointmentFiltersVisibilityEvent(
    var isPhoneFilterVisible: Boolean = false,
    var isVideoFilterVisible: Boolean = false
)
