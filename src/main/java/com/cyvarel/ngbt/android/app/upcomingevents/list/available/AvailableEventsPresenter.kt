/*
 * Books a class for an available event and reports the outcome to the view.
 * registerGroupClassEvent shows progress, sends a booking body built from the entity through the
 * request executor, and hides progress first in either callback. On success the row's adapter
 * position goes on to onGroupClassRegistered; on failure the view shows one fixed error message.
 * Every view update uses a safe call, so it is skipped while no view is attached.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.list.available

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.BookAppointmentBody
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.upcomingevents.list.BaseEventsPresenter

import javax.inject.Inject

class AvailableEventsPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        requestExecutor: RequestExecutor,
        apiService: ApiService)
    : BaseEventsPresenter<AvailableEventsView>(application, navigator, preferenceProvider, requestExecutor, apiService) {

    /**
     * The position is the tapped row's adapter position. It is passed through unchanged so the
     * same row can be removed once the booking succeeds.
     */
    fun registerGroupClassEvent(upcomingEventEntity: UpcomingEventEntity, position: Int) {
        showProgress()

        val body = BookAppointmentBody(upcomingEventEntity)
        requestExecutor.execute(apiService.bookAppointment(body),
                object : BaseLceResponseCallback<UpcomingEventEntity>(this) {
                    override fun onSuccess(result: UpcomingEventEntity) {
                        hideProgress()
                        onGroupClassRegistered(result, position)
                    }

                    override fun onError(throwable: Throwable) {
                        hideProgress()
                        view?.showMessage(R.string.failed_to_register_group_class)
                    }
                })
    }

    /**
     * Removes the booked row, asks for a full reload, then shows a message chosen from the entity
     * the server returned rather than the one sent. An individual appointment gets the "scheduled"
     * text and any other type gets "registered".
     */
    internal fun onGroupClassRegistered(upcomingEventEntity: UpcomingEventEntity, position: Int) {
        view?.eventRemoved(position)
        val messageId = if (upcomingEventEntity.appointmentType.isIndividual()) R.string.appointment_dialog_message_success_scheduled else R.string.appointment_dialog_message_success_registered
        view?.reloadData()
        view?.showMessage(messageId)
    }
}
