/*
 * Cancels one scheduled event through the API and reports the outcome to the list view. Progress
 * is shown before the request and hidden in both the success and error callbacks. On success the
 * row at the given position is removed and a type-specific message is shown. On failure a generic
 * message is shown and the list is left unchanged.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.upcomingevents.list.BaseEventsPresenter

import javax.inject.Inject

class ScheduledEventsPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    requestExecutor: RequestExecutor,
    apiService: ApiService
) : BaseEventsPresenter<ScheduledEventsView>(application, navigator, preferenceProvider, requestExecutor, apiService) {

    fun cancelGroupClass(upcomingEventEntity: UpcomingEventEntity, position: Int) {
        showProgress()
        // The flag is computed once from the local entity and sent with the cancel request.
        val isGroupOrSupport = upcomingEventEntity.appointmentType.isGroupOrSupport()
        requestExecutor.execute(
            apiService.getCancelAppointment(upcomingEventEntity.id ?: String.EMPTY, isGroupOrSupport),
            object : BaseLceResponseCallback<UpcomingEventEntity>(this) {
                override fun onSuccess(result: UpcomingEventEntity) {
                    hideProgress()
                    // The position is the one captured at click time, passed through unchanged.
                    onGroupClassCanceled(result, position)
                }

                override fun onError(throwable: Throwable) {
                    hideProgress()
                    // If no view is attached when the callback runs, the safe call skips the
                    // message.
                    view?.showMessage(R.string.unable_cancel_event)
                }
            }
        )
    }

    fun onGroupClassCanceled(upcomingEventEntity: UpcomingEventEntity, position: Int) {
        view?.eventRemoved(position)
        // The success text depends on the entity returned by the server, not on the one the user
        // clicked.
        view?.showMessage(if (upcomingEventEntity.appointmentType.isGroupOrSupport()) R.string.cancel_group_class_success else R.string.cancel_appointment_success)
    }

}
