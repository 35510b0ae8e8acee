package com.cyvarel.ngbt.android.app.upcomingevents.reschedule

import android.view.View
import androidx.core.view.isVisible
import com.fitness.formula.clubs.android.R
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.network.entity.appointment.TimeSlotEntity
import com.cyvarel.ngbt.android.app.settings.LanguageSpinnerItem
import com.cyvarel.ngbt.android.app.utils.comparators.DateComparator
import com.cyvarel.ngbt.android.app.utils.formatters.AvailableTimeFormatter
import com.cyvarel.ngbt.android.app.utils.formatters.ConsultantNameFormatter
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlockSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

/**
 * Holds Views of [RescheduleEventView] and listens to their events
 */
class RescheduleEventViewHolder(private val view: View, private val fragmentView: RescheduleEventView) {

    private val consultantNameFormatter = ConsultantNameFormatter()
    private val availableTimeFormatter = AvailableTimeFormatter(view.context)
    private val dateComparator = DateComparator()
    /**
     * One listener serves all three spinners and tells them apart by block id, so a new spinner
     * needs its own branch here.
     */
    private val spinnerSelectionChangedListener = object : SpinnerBlockSelectionChangedListener() {
        override fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>) {
            when (this.getSpinnerId(spinnerBlock)) {
                R.id.consultantSpinnerBlock -> {
                    // These casts assume each spinner holds only its own item type; a mismatched
                    // item throws ClassCastException.
                    fragmentView.onConsultantChanged(item as ConsultantEntity)
                }
                R.id.languageSpinnerBlock -> {
                    fragmentView.onLanguageChanged(item as LanguageSpinnerItem)
                }
                R.id.timeSpinnerBlock -> {
                    fragmentView.onAvailableTimeChanged(item as TimeSlotEntity)
                }
            }
        }
    }

    /**
     * Listeners are attached once at construction, so the spinner blocks must already be in the
     * inflated view.
     */
    init {
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.languageSpinnerBlock).spinner
            .setSelectionChangedListener(spinnerSelectionChangedListener)
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.consultantSpinnerBlock).spinner
            .setSelectionChangedListener(spinnerSelectionChangedListener)
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.timeSpinnerBlock).spinner
            .setSelectionChangedListener(spinnerSelectionChangedListener)
    }

    /**
     * Updates language spinner list and pre-selection item.
     *
     * @param languageList list of [LanguageSpinnerItem]
     * @param selectedLanguageItem pre-selection item of spinner [LanguageSpinnerItem]
     */
    fun updateLanguageSpinner(languageList: List<LanguageSpinnerItem>, selectedLanguageItem: LanguageSpinnerItem?) {
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.languageSpinnerBlock).spinner
            .update(languageList, null, null,
            selectedLanguageItem?.getItemId())
    }

    /**
     * Updates consultant spinner list and pre-selection item.
     *
     * @param consultantList list of [ConsultantEntity]
     * @param selectedConsultant pre-selection item of spinner [ConsultantEntity]
     */
    fun updateConsultantSpinner(consultantList: List<ConsultantEntity>, selectedConsultant: ConsultantEntity?) {
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.consultantSpinnerBlock).spinner
            .update(consultantList, null,
            consultantNameFormatter, selectedConsultant?.getItemId())
    }

    /**
     * Updates time spinner list and pre-selection item.
     *
     * @param timeSlots list of  [TimeSlotEntity]
     * @param defaultSlotId pre-selection item id
     */
    fun updateAvailableTimeSpinner(timeSlots: List<TimeSlotEntity>, defaultSlotId : String?) {
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.timeSpinnerBlock).spinner
            .update(timeSlots, dateComparator,
            availableTimeFormatter, defaultSlotId)
    }

    /**
     * Sets visibility state of the views related to language
     *
     * @param isVisible visibility state
     */
    fun setLanguagesVisibility(isVisible: Boolean) {
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.languageSpinnerBlock).isVisible = isVisible
    }

    /**
     * Clears the available time spinner list.
     */
    fun clearAvailableTimeSpinner() {
        // Passing an empty list with no preselected id leaves the time spinner with no choice
        // available.
        updateAvailableTimeSpinner(emptyList(), null)
    }
}
