/*
 * Fetches one workout at a time for a day from ApiService, identified by the day's formatted date
 * and an index among that day's workouts. The public loadData first applies a new date, which
 * resets the index, then adds the direction offset. It then cancels any in-flight request and
 * starts a new one. On success it stores the total count, puts a placeholder in place of a missing
 * workout, and tells the view which previous/next arrows to show.
 */
package com.cyvarel.ngbt.android.app.myzone.stats

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.myzone.GetWorkoutResponse
import com.cyvarel.ngbt.android.app.network.entity.myzone.MyzoneWorkoutEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import io.reactivex.disposables.Disposable
import java.util.Calendar
import javax.inject.Inject

class MyzoneParentPresenter @Inject constructor(application: Application, navigator: Navigator,
    preferenceProvider: PreferenceProvider, private val requestExecutor: RequestExecutor,
    private val apiService: ApiService) : BaseLcePresenter<MyzoneParentView>(application, navigator, preferenceProvider) {

    companion object {
        /**
         * Zero is used as the default step, the starting index and count, and for most placeholder
         * fields.
         */
        private const val DEFAULT_VALUE = 0
    }

    private var disposable: Disposable? = null
    private var startDate = String.EMPTY
    //current workout's index in total list
    private var currentIndex = DEFAULT_VALUE
    /**
     * The last count reported by the server, used only to decide which arrows to show.
     */
    private var totalWorkouts = DEFAULT_VALUE

    fun loadData(pullToRefresh: Boolean, currentDate: Calendar? = null, direction: Int = DEFAULT_VALUE) {
        currentDate?.let {
            updateStartDate(it)
        }
        // For example, index 0 with direction 1 requests index 1. The default direction of 0
        // reloads the same workout. No clamping is done here; the arrows keep the index in range.
        currentIndex += direction
        loadData(pullToRefresh)
    }

    private fun updateStartDate(currentDate: Calendar) {
        val currentDateFormatted = DateUtils.getDayDateFormat().format(currentDate.time)
        // The comparison ignores case. Same-day reloads from the timer or pull-to-refresh keep the
        // index, while a different day goes back to the first workout.
        if (!startDate.equals(currentDateFormatted, true)) {
            startDate = currentDateFormatted
            currentIndex = 0
        }
    }

    private fun loadData(pullToRefresh: Boolean) {
        showLoading(pullToRefresh)
        // Disposing the previous request stops an older response from overwriting a newer one.
        disposable?.dispose()
        disposable = requestExecutor.execute(apiService.getWorkout(startDate, currentIndex),
            object : BaseLceResponseCallback<GetWorkoutResponse>(this, false) {
                override fun onSuccess(result: GetWorkoutResponse) {
                    // Stored before updateSwitchArrows reads it below.
                    totalWorkouts = result.totalWorkouts
                    super.onSuccess(if (result.workout == null) getEmptyWorkoutResponse(result) else result)
                    updateSwitchArrows()
                }
            })
    }

    //show/hide previous/next arrows depending on current index
    private fun updateSwitchArrows() {
        // With 3 workouts, index 0 hides previous and shows next, and index 2 shows previous and
        // hides next. With 1 workout, both arrows stay hidden.
        val isPreviousVisible = totalWorkouts > 1 && currentIndex > 0
        val isNextVisible = totalWorkouts > 1 && currentIndex < totalWorkouts - 1
        view?.updateSwitchArrows(isPreviousVisible, isNextVisible)
    }

    //If not excecise, show as a normal day without weight
    private fun getEmptyWorkoutResponse(originalResponse: GetWorkoutResponse): GetWorkoutResponse {
        // Keeps the server's total count and fills the workout with zeros, nulls and a single -1.
        return GetWorkoutResponse(
            originalResponse.totalWorkouts,
            MyzoneWorkoutEntity(
                DEFAULT_VALUE, DEFAULT_VALUE, null, DEFAULT_VALUE, -1, DEFAULT_VALUE, DEFAULT_VALUE,
                DEFAULT_VALUE, DEFAULT_VALUE, null))
    }
}
