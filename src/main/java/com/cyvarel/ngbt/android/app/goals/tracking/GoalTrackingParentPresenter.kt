/*
 * Loads the goal tracking entries for a chosen day and remembers the phase start date carried by
 * the first entry. loadData cancels any request still running and asks for goals on the day
 * formatted with DateUtils' day format. It hands the response to an LCE callback that stores the
 * date before passing the list on. getMinDate reads that stored date, so it reflects only the
 * latest successful load.
 */
package com.cyvarel.ngbt.android.app.goals.tracking

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class GoalTrackingParentPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : BaseLcePresenter<GoalTrackingParentView>(application, navigator, preferenceProvider) {

    /**
     * Handle of the request in flight, kept so that a new load can dispose of the previous one
     * first.
     */
    private var disposable: Disposable? = null

    /**
     * Stays null until a load succeeds with at least one entry. A later empty result sets it back
     * to null.
     */
    private var phaseStartDate: Date? = null

    fun loadData(pullToRefresh: Boolean, currentDate: Calendar) {
        showLoading(pullToRefresh)
        if (pullToRefresh) {
            showProgress()
        }
        // Disposes of any earlier request so that only the latest day's response updates
        // phaseStartDate.
        disposable?.dispose()
        disposable =
                requestExecutor.execute(
                    apiService.getGoals(DateUtils.getDayDateFormat().format(currentDate.time)),
                    object: BaseLceResponseCallback<List<GoalTrackingEntity>>(this, pullToRefresh, true) {
                        override fun onSuccess(result: List<GoalTrackingEntity>) {
                            // Stored before super.onSuccess, so the date is already set when the
                            // base callback passes the result on.
                            phaseStartDate = result.firstOrNull()?.phaseStartDate
                            super.onSuccess(result)
                        }
                    }
                )
    }

    /**
     * Falls back to the current moment when no phase start is known, for example before the first
     * load or after an empty result.
     */
    fun getMinDate(): Calendar = phaseStartDate?.toCalendar() ?: Calendar.getInstance()
}
