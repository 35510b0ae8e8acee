/*
 * Loads a week of logged activities from the API and turns them into date groups of activity items
 * for the LCE view, and deletes single logged activities. loadData works out the request date from
 * the given day, runs the call through RequestExecutor, and on success converts the result with
 * convertToGroupViewModels, hands it to setData and sends the weekly minutes goal to the view. The
 * disposable field keeps only the latest load, so starting a new load cancels the one still
 * running. Delete requests are not stored there, so a later load does not cancel them.
 */
package com.cyvarel.ngbt.android.app.activity.tracker

import android.app.Application

import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityGroupViewModel
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityItemViewModel
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.extensions.getFirstSundayDay
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ActivityTrackerEntity
import com.cyvarel.ngbt.android.app.network.entity.DailyActivityEntity
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import io.reactivex.disposables.Disposable

import java.util.Calendar

import javax.inject.Inject

class ActivityTrackerPresenter @Inject constructor(application: Application,
                                           navigator: Navigator,
                                           preferenceProvider: PreferenceProvider,
                                           private val requestExecutor: RequestExecutor,
                                           private val apiService: ApiService)
  : BaseLcePresenter<ActivityTrackerView>(application, navigator, preferenceProvider) {
  private var disposable: Disposable? = null

  fun loadData(pullToRefresh: Boolean, currentDate: Calendar) {
    showLoading(pullToRefresh)

    // The request date is the Sunday that getFirstSundayDay returns, not currentDate itself,
    // written in the DateUtils day format.
    val firstSundayDate = currentDate.getFirstSundayDay()
    val dateStr = DateUtils.getDayDateFormat().format(firstSundayDate.time)
    // Disposing the previous load first stops an older response from reaching setData after a
    // newer one has started.
    disposable?.dispose()
    disposable = requestExecutor.execute(
        apiService.getActivityTracker(dateStr),
        object : BaseLceResponseCallback<ActivityTrackerEntity>(this, pullToRefresh) {

          override fun onSuccess(result: ActivityTrackerEntity) {
            val groups = convertToGroupViewModels(result)
            setData(groups)
            // The view is nullable here, so the goal is not set when no view is attached.
            view?.setWeeklyMinutesGoal(result.minutesGoal)
          }
        })
  }

  fun deleteLoggedActivity(activityId: Int) {
    showProgress()
    requestExecutor.execute(
        apiService.postDeleteActivity(activityId),
        object : BaseLceResponseCallback<ResultEntity?>(this, false, true) {

          // The view gets the deleted id so it can remove that row itself without a reload.
          override fun onSuccess(result: ResultEntity?) {
            view?.hideProgress()
            view?.onLoggedActivityDeleted(activityId)
          }
        })
  }

  /**
   * Days keep the order of dailyActivities, and days with no activities or a null date are left
   * out. For example, three days where one is empty and one has no date give a single group.
   */
  internal fun convertToGroupViewModels(activityTrackerEntity: ActivityTrackerEntity)
      : List<ActivityGroupViewModel> {
    val groupViewModels = mutableListOf<ActivityGroupViewModel>()
    for (dailyActivity in activityTrackerEntity.dailyActivities) {
      if (dailyActivity.activities.isNotEmpty() && dailyActivity.date != null) {
        groupViewModels += ActivityGroupViewModel(
            date = dailyActivity.date!!,
            items = convertToItemViewModels(dailyActivity))
      }
    }
    return groupViewModels
  }

  /**
   * A null activity id becomes 0, and each item takes its day's date. The !! on date holds only
   * because the caller has already filtered out null dates.
   */
  private fun convertToItemViewModels(dailyActivity: DailyActivityEntity) =
      dailyActivity.activities.map { ActivityItemViewModel(id = it.id?.toInt() ?: 0,
          activityType = it.activityType, intensity = it.intensity,
          minutes = it.minutes, date = dailyActivity.date!!) }
}
