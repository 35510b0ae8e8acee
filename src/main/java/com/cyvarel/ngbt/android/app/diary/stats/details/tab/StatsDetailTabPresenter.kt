/*
 * Keeps the single selected date that both stats tabs share, starting at the moment the presenter
 * is created. It moves that date by one day or seven days, or replaces it with a picked date.
 * After each change it calls updateDate and then loadDetailData on the attached view, so the label
 * and data stay in step.
 */
package com.cyvarel.ngbt.android.app.diary.stats.details.tab

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import java.util.Calendar

import javax.inject.Inject

class StatsDetailTabPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider
) : BaseMvpPresenter<StatsDetailTabView>(application, navigator, preferenceProvider) {

    /**
     * Only this class can reassign the date: setDate replaces the instance and changeDate mutates
     * it in place.
     */
    var selectedDate: Calendar = Calendar.getInstance()
        private set

    fun nextDate() {
        changeDate(INCREMENT_DATE_VALUE)
    }

    fun previousDate() {
        changeDate(DECREMENT_DATE_VALUE)
    }

    fun nextWeek() {
        changeDate(INCREMENT_DATE_VALUE_WEEK)
    }

    fun previousWeek() {
        changeDate(DECREMENT_DATE_VALUE_WEEK)
    }

    /**
     * If no view is attached, the date still changes but nothing is redrawn or reloaded.
     */
    fun setDate(date: Calendar) {
        selectedDate = date
        view?.updateDate()
        view?.loadDetailData(selectedDate.time)
    }

    private fun changeDate(updateValue: Int) {
        // Adding to DAY_OF_WEEK shifts whole days and rolls over months and years. For example,
        // Jan 30 plus 7 becomes Feb 6.
        selectedDate.add(Calendar.DAY_OF_WEEK, updateValue)
        view?.updateDate()
        view?.loadDetailData(selectedDate.time)
    }

    companion object {
        private const val DECREMENT_DATE_VALUE = -1
        private const val DECREMENT_DATE_VALUE_WEEK = -7
        private const val INCREMENT_DATE_VALUE = +1
        private const val INCREMENT_DATE_VALUE_WEEK = +7
    }

}
