/*
 * Connects the step-two screen's language and consultant SpinnerBlocks to its
 * Step2CreateEventView. One shared listener passes each user selection to the matching fragment
 * callback. The update and visibility methods push data back into the same two spinners. Every
 * method looks the spinner up again by id from the held view rather than caching it.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler.step2

import android.view.View
import com.fitness.formula.clubs.android.R
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.BaseCreateEventViewHolder
import com.cyvarel.ngbt.android.app.network.entity.ConsultantEntity
import com.cyvarel.ngbt.android.app.settings.LanguageSpinnerItem
import com.cyvarel.ngbt.android.app.utils.formatters.ConsultantNameFormatter
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlockSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem

class Step2CreateEventViewHolder(view: View, private val fragmentView: Step2CreateEventView) :
    BaseCreateEventViewHolder(view) {

    private val consultantNameFormatter = ConsultantNameFormatter()

    private val selectionChangedListener = object : SpinnerBlockSelectionChangedListener() {
        override fun onItemSelected(spinnerBlock: View, item: SpinnerItem<*>) {
            // The spinner is identified by getSpinnerId, and any id other than these two is
            // ignored. The item must be of the cast type, or a ClassCastException is thrown.
            when (getSpinnerId(spinnerBlock)) {

                R.id.languageSpinnerBlock -> fragmentView.onLanguageChanged(item as LanguageSpinnerItem)
                R.id.consultantSpinnerBlock -> fragmentView.onConsultantChanged(item as ConsultantEntity)

            }
        }
    }

    /**
     * Both spinners share the single listener instance, so the dispatch on the spinner id is what
     * tells them apart.
     */
    init {
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.languageSpinnerBlock)
            .spinner.selectionChangedListener = selectionChangedListener
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.consultantSpinnerBlock)
            .spinner.selectionChangedListener = selectionChangedListener
    }

    /**
     * The selection is passed as its itemId, and a null selected item leaves no id to preselect.
     */
    fun updateLanguageSpinner(languageList: List<LanguageSpinnerItem>, selectedLanguageItem: LanguageSpinnerItem?) {
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.languageSpinnerBlock)
            .spinner.update(languageList, null, null, selectedLanguageItem?.itemId)
    }

    fun updateConsultantSpinner(consultantList: List<ConsultantEntity>, selectedConsultant: ConsultantEntity?) {
        // Unlike the language spinner, which passes null here, consultant names are shown through
        // consultantNameFormatter.
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.consultantSpinnerBlock).spinner.update(
            consultantList,
            null,
            consultantNameFormatter,
            selectedConsultant?.itemId
        )
    }

    fun setLanguagesVisibility(isVisible: Boolean) {
        // GONE also frees the spinner's layout space, rather than only hiding it as INVISIBLE
        // would.
        view.findViewById<SpinnerBlock>(com.cyvarel.ngbt.android.app.R.id.languageSpinnerBlock)
            .visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
