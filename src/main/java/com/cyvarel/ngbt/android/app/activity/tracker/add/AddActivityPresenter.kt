/*
 * Keeps the id of the entry being edited and the chosen date for the add/edit activity screen,
 * sends the save request, and turns its outcome into a message for the view. The fragment sets
 * activityId and selectedDate before saveActivity runs. saveActivity shows progress and posts the
 * body through the request executor, and either callback hides progress and hands the view a
 * string resource.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.add

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ActivityIntensity
import com.cyvarel.ngbt.android.app.network.entity.FitnessActivityType
import com.cyvarel.ngbt.android.app.network.entity.SaveActivityBody
import com.cyvarel.ngbt.android.app.network.entity.SaveActivityResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class AddActivityPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseMvpPresenter<AddActivityView>(application, navigator, preferenceProvider) {

    companion object {
        /**
         * Zero marks a new entry; any other id is sent so the server updates that entry.
         */
        private const val NEW_ACTIVITY_ID = 0
    }

    var activityId = NEW_ACTIVITY_ID
    var selectedDate: Calendar = Calendar.getInstance()

    fun getCalendarMinDate(): Calendar {
        val registrationDate: Date? = preferenceProvider.patientSettings.registrationDate
        // With no stored registration date, the minimum becomes now, so only the current day can
        // be picked.
        return registrationDate?.toCalendar() ?: Calendar.getInstance()
    }

    fun saveActivity(activityType: FitnessActivityType, minutes: Int, intensity: ActivityIntensity) {
        showProgress()
        // Captured before the request so the callback reports against the mode in effect when the
        // save started.
        val isEditMode: Boolean = activityId != NEW_ACTIVITY_ID
        val date: Date = selectedDate.time
        val requestData = SaveActivityBody(activityId, date, activityType, minutes, intensity)
        requestExecutor.execute(apiService.postSaveActivity(requestData), object : ResponseCallback<SaveActivityResultEntity> {
            override fun onSuccess(response: SaveActivityResultEntity?) {
                // A null response body counts as success without an exceeded limit.
                onSaveResult(true, isEditMode, isLimitExceed = response?.isLimitExceeded ?: false)
            }

            override fun onError(throwable: Throwable?) {
                onSaveResult(false, isEditMode, isLimitExceed = false)
            }
        })
    }

    private fun onSaveResult(isSuccess: Boolean, isEdited: Boolean, isLimitExceed: Boolean) {
        view?.hideProgress()
        view?.onSaveResult(isSuccess, getAddActivityResultMessageRes(isSuccess, isEdited, isLimitExceed))
    }

    /**
     * Example: a successful edit with the limit exceeded skips the first two branches and yields
     * the daily-limit message, yet the view still receives isSuccess true and closes.
     */
    private fun getAddActivityResultMessageRes(isSuccess: Boolean, isEdited: Boolean, isLimitExceed: Boolean): Int = when {
        (isSuccess && isEdited && !isLimitExceed) -> R.string.activity_tracker_activity_edited
        (isSuccess && !isEdited && !isLimitExceed) -> R.string.activity_tracker_activity_saved
        isLimitExceed -> R.string.activity_tracker_daily_limit_exceed
        !isSuccess -> R.string.activity_tracker_activity_save_failed
        else -> 0
    }

}
