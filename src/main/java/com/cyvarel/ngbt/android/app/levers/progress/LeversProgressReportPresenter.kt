/*
 * Loads the lifetime lever progress report and turns it into two outputs for the view: the lever
 * rows and a pair of message resources picked from the total score. loadData shows the loading
 * state and runs the request through the executor. On success it hands over the rows first, then
 * the messages.
 */
package com.cyvarel.ngbt.android.app.levers.progress

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverProgressReportEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import javax.inject.Inject

class LeversProgressReportPresenter @Inject internal constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService,
) : BaseLcePresenter<LeversProgressReportView>(application, navigator, preferenceProvider) {

    fun loadData(pullToRefresh: Boolean) {
        showLoading(pullToRefresh)
        // BaseLceResponseCallback receives this presenter and the pull-to-refresh flag; only
        // onSuccess is overridden here.
        requestExecutor.execute(apiService.getLifetimeLeverProgress(), object : BaseLceResponseCallback<LeverProgressReportEntity>(this, pullToRefresh) {
            override fun onSuccess(result: LeverProgressReportEntity) {
                setData(result.levers)
                setTotalScoreMessages(result.totalScore)
            }
        })
    }

    internal fun setTotalScoreMessages(totalScore: Int) {
        val statusMessage: Int
        val motivationMessage: Int
        // The bands are inclusive: 0 to 30, then 31 to 66. Everything else falls to the high
        // branch, including negative scores and anything above 66. For example, 30 gives the start
        // pair, 45 the medium pair and 67 the high pair.
        when (totalScore) {
            in PROGRESS_START_START_VALUE..PROGRESS_START_END_VALUE -> {
                statusMessage = R.string.lever_progress_report_status_start
                motivationMessage = R.string.lever_progress_report_message_medium_progress
            }
            in PROGRESS_MEDIUM_START_VALUE..PROGRESS_MEDIUM_END_VALUE -> {
                statusMessage = R.string.lever_progress_report_status_start_medium
                motivationMessage = R.string.lever_progress_report_message_high_progress
            }
            else -> {
                statusMessage = R.string.lever_progress_report_status_progress_high
                motivationMessage = R.string.lever_progress_report_message_great_progress
            }
        }

        // The safe call drops the update when no view is attached.
        view?.setTotalScoreMessages(statusMessage, motivationMessage)
    }

    companion object {
        /**
         * The two bands meet without a gap: 30 ends the first and 31 starts the second.
         */
        private const val PROGRESS_START_START_VALUE = 0
        private const val PROGRESS_START_END_VALUE = 30
        private const val PROGRESS_MEDIUM_START_VALUE = 31
        private const val PROGRESS_MEDIUM_END_VALUE = 66
    }

}
