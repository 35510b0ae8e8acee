/*
 * Drives the event description screen by booking an appointment for an event and fetching the
 * event's details through RequestExecutor and ApiService, then passing the results to the attached
 * view. Booking shows progress and reports a true or false outcome, while loading passes the
 * fetched entity to setData and only logs failures. The disposable field is shared by
 * loadEventData and cancelLoadEventData, so each new load disposes the previous one and a cancel
 * stops whichever is pending.
 */
package com.cyvarel.ngbt.android.app.calendar.description

import android.app.Application

import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.BookAppointmentBody
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.LogUtils

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class CalendarDescriptionPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService
) : BaseMvpPresenter<CalendarDescriptionView>(application, navigator, preferenceProvider) {

    /**
     * Set only by loadEventData; registerOnEvent's request is never stored here.
     */
    private var disposable: Disposable? = null

    /**
     * Progress is hidden on both outcomes before the view hears the result; the returned entity is
     * ignored.
     */
    fun registerOnEvent(entity: UpcomingEventEntity) {
        showProgress()
        requestExecutor.execute(
            apiService.bookAppointment(BookAppointmentBody(entity)),
            object : ResponseCallback<UpcomingEventEntity> {
                override fun onSuccess(response: UpcomingEventEntity?) {
                    hideProgress()
                    view?.eventRegistrationResult(true)
                }

                override fun onError(throwable: Throwable?) {
                    hideProgress()
                    view?.eventRegistrationResult(false)
                }
            })
    }

    fun hasAdditionalLanguages(): Boolean = preferenceProvider.patientSettings.hasAdditionalLanguages()

    fun loadEventData(entity: UpcomingEventEntity) {
        disposable?.dispose()
        // A null entity id is replaced by String.EMPTY, so the request is still issued.
        disposable = requestExecutor.execute(
            apiService.getAppointment(
                entity.id ?: String.EMPTY,
                entity.appointmentType
            ),
            object : ResponseCallback<UpcomingEventEntity> {
                override fun onSuccess(response: UpcomingEventEntity) {
                    view?.setData(response)
                }

                // Errors leave the view unchanged.
                override fun onError(throwable: Throwable?) {
                    LogUtils.e("VHP_LOG", "loadEventData()", throwable)
                }
            })
    }

    fun cancelLoadEventData() {
        disposable?.dispose()
    }
}
