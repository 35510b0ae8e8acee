/*
 * Holds the appointment being edited and drives the edit screen's view from it. Each public method
 * does nothing unless both `eventEntity` and an attached view are present. Rescheduling and saving
 * are both gated by the view's `prepareEventEntityPhone`. Switching between phone and video writes
 * into the shared entity before refreshing the view. Saving wraps one `editAppointment` request in
 * show and hide progress calls, then reports success or failure back to the view.
 */
package com.cyvarel.ngbt.android.app.upcomingevents.edit

import android.app.Application
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.BookAppointmentBody
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import javax.inject.Inject

class EditEventPresenter @Inject constructor(application: Application,
                                             navigator: Navigator,
                                             preferenceProvider: PreferenceProvider,
                                             private val requestExecutor: RequestExecutor,
                                             private val apiService: ApiService)
    : BaseMvpPresenter<EditEventView>(application, navigator, preferenceProvider) {

    /**
     * Must be assigned before the screen's actions are used; while it is null, every public method
     * returns without effect.
     */
    var eventEntity: UpcomingEventEntity? = null

    /**
     * `prepareEventEntityPhone` acts as a gate: navigation to rescheduling happens only when it
     * returns true for the current entity.
     */
    fun rescheduleEvent() {
        eventEntity?.let {
            view?.let { view ->
                if (view.prepareEventEntityPhone(it)) {
                    view.navigateToRescheduleEvent(it)
                }
            }
        }
    }

    /**
     * Uses the same phone gate as rescheduling; only when it passes is the entity sent to the
     * server through the private overload.
     */
    fun editAppointment() {
        eventEntity?.let {
            view?.let { view ->
                if (view.prepareEventEntityPhone(it)) {
                    editAppointment(it)
                }
            }
        }
    }

    fun handlePhoneFieldVisibility() {
        eventEntity?.let {
            view?.let { view ->
                view.handlePhoneFieldVisibility(it.isPhoneCall)
            }
        }
    }

    fun handleVideoPhoneButtonsVisibility() {
        eventEntity?.let {
            view?.let { view ->
                view.handleVideoPhoneButtonsVisibility(it.isPhoneCall)
            }
        }
    }

    /**
     * Mutates the shared entity, so a later `editAppointment` call sends the new communication
     * type. Both view updates read the flag after it has been written.
     */
    fun switchCommunicationType(isPhoneCall: Boolean) {
        eventEntity?.let {
            it.isPhoneCall = isPhoneCall

            view?.let { view ->
                view.handleVideoPhoneButtonsVisibility(it.isPhoneCall)
            }

            view?.let { view ->
                view.handlePhoneFieldVisibility(it.isPhoneCall)
            }
        }
    }

    /**
     * Progress is shown before the request, and both callbacks hide it before notifying the view.
     * The indicator is therefore cleared on either outcome. If the view has detached by then, the
     * result is dropped.
     */
    private fun editAppointment(entity: UpcomingEventEntity) {
        showProgress()
        requestExecutor.execute(apiService.editAppointment(BookAppointmentBody(entity)), object : ResponseCallback<UpcomingEventEntity> {
            override fun onError(throwable: Throwable?) {
                hideProgress()

                view?.let { it.editFailed() }
            }

            override fun onSuccess(response: UpcomingEventEntity) {
                hideProgress()

                view?.let { it.editSuccessful(response) }
            }
        })
    }
}
