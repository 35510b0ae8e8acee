package com.cyvarel.ngbt.android.app.appointment.scheduler.step2

import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.settings.LanguageSpinnerItem

/**
 * Callbacks from the step 2 view holder when the user picks a language or a consultant.
 */
interface Step2CreateEventView {
    fun onLanguageChanged(languageItem: LanguageSpinnerItem)
    fun onConsultantChanged(consultant: ConsultantEntity)
}
