/*
 * Decides what the access-denied screen shows and which server request its send button makes,
 * using flags and package data read from the preference provider. Both the page message and the
 * send action check the same states in the same order: trial subscription restoration first, then
 * recurring subscription restoration, then the current package state. Requests run through the
 * RequestExecutor with progress shown around them, and the outcome is passed back to the view as a
 * success dialog or an error. The presenter also implements logout through LogoutService.
 */
package com.cyvarel.ngbt.android.app.overview.accessdenied

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.PackageStateType
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.BaseServiceListener
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.registration.Logoutable
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType

import io.reactivex.Single

import javax.inject.Inject

import retrofit2.Response

class AccessDeniedPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        private val logoutService: LogoutService,
        private val requestExecutor: RequestExecutor,
        private val apiService: ApiService
) : BaseMvpPresenter<AccessDeniedView>(application, navigator, preferenceProvider), Logoutable {

    /**
     * Uses the same condition as getSendEmailButtonText, so the toolbar title and the button label
     * always change together.
     */
    private fun getToolbarTitle(): Int {
        return if(preferenceProvider.user.isNeedInformAboutRestorationSubscription())
                R.string.restore_subscription
            else
                R.string.renew_package
    }

    private fun getSendEmailButtonText(): Int {
        return if (preferenceProvider.user.isNeedInformAboutRestorationSubscription())
                R.string.request_restoration
            else
                R.string.renew_your_package
    }

    /**
     * The order of the branches matters: if both restoration flags are set, the trial-restoration
     * message wins. Otherwise the patient's package expiration date is formatted, and when that
     * produces an empty string the message without a date is used.
     */
    private fun getAccessDeniedPageMessage(): String {
        val application = context.getString(R.string.application_title)

        return when {
            isSubscriptionRestoredWhenTrial() ->
                context.getString(R.string.received_request_to_restore_subscription_message, application)
            isRecurringSubscriptionRestoredWhenTrial() ->
                context.getString(R.string.received_request_to_restore_recurring_subscription_message, application)
            else -> {
                val subscriptionExpirationDate = DateFormatUtils.formatDate(context,
                    DatePatternType.DATE,
                    preferenceProvider.patient.entity?.packageExpirationDate)
                if (subscriptionExpirationDate.isNotEmpty())
                    context.getString(R.string.package_expired_message, subscriptionExpirationDate)
                else
                    context.getString(R.string.package_expired_message_without_date)
            }
        }
    }

    /**
     * Only the not-expired-trial variants count, so a user whose trial has expired can never skip
     * this screen.
     */
    private fun getCanSkipRestorationSubscription(): Boolean {
        return preferenceProvider.user.isSubscriptionRestoredWhenTrialNotExpired()  ||
                preferenceProvider.user.isRecurringSubscriptionRestoredWhenTrialNotExpired()
    }

    /**
     * True if the recurring restoration flag is set in either trial state, expired or not expired.
     */
    private fun isRecurringSubscriptionRestoredWhenTrial(): Boolean =
        preferenceProvider.user.isRecurringSubscriptionRestoredWhenTrialExpired() ||
        preferenceProvider.user.isRecurringSubscriptionRestoredWhenTrialNotExpired()

    /**
     * Public because the fragment's dialog dismiss listener also calls it.
     */
    fun isSubscriptionRestoredWhenTrial(): Boolean =
        preferenceProvider.user.isSubscriptionRestoredWhenTrialExpired() ||
        preferenceProvider.user.isSubscriptionRestoredWhenTrialNotExpired()

    override fun logout() {
        showProgress()

        logoutService.execute(object : BaseServiceListener<ResultEntity> {
            override fun onSuccess(data: ResultEntity) {
                // When the view has detached, the method returns without hiding progress or
                // navigating to login.
                if (!isViewAttached()) return

                hideProgress()
                navigator.navigateToLogin(context)
            }

            override fun onError(error: Throwable) {
                hideProgress()
                view?.showError(error)
            }
        })
    }

    /**
     * Called once, from the fragment's onViewCreated, so the values reflect the preferences at
     * that moment and are not refreshed later.
     */
    fun prepareViewModel(): AccessDeniedViewModel {
        return AccessDeniedViewModel(getToolbarTitle(),
                getAccessDeniedPageMessage(),
                getSendEmailButtonText(),
                getCanSkipRestorationSubscription())
    }

    fun skipAccessDenied() {
        // Only stores the flag; the fragment closes the screen itself after calling this.
        preferenceProvider.appSettings.setAccessDeniedSkipped(true)
    }

    fun sendNotificationToClientEmail() {
        // Uses the same priority order as getAccessDeniedPageMessage, so the request sent matches
        // the message on screen.
        if (isSubscriptionRestoredWhenTrial()) sendRequest(R.string.restore_subscription,
                R.string.subscription_restoration_success_message,
                apiService.sendNotificationHowToRestoreSubscriptionAfterTrialPeriod())
        else if (isRecurringSubscriptionRestoredWhenTrial()) sendRequest(R.string.restore_subscription,
                R.string.recurring_subscription_restoration_success_message,
                apiService.sendNotificationHowToRestoreRecurringSubscription())
        else sendNotificationDependingOnPackageState()
    }

    /**
     * PENDING_SUBSCRIPTION and PENDING_AUTO_RENEWAL send the authorize-payment notification, and
     * EXPIRED submits a renew request. Any other state reports unexpected_error without sending a
     * request or showing progress.
     */
    private fun sendNotificationDependingOnPackageState() = when(preferenceProvider.patient.getCurrentPackageState()) {
        PackageStateType.PENDING_SUBSCRIPTION,
        PackageStateType.PENDING_AUTO_RENEWAL -> sendRequest(R.string.renew_package, R.string.package_renew_success_message,
                apiService.sendNotificationAboutAuthorizePayment())
        PackageStateType.EXPIRED -> sendRequest(R.string.renew_package, R.string.package_renew_success_message,
                apiService.submitRenewPackageRequest())
        else -> view?.showError(Throwable(context.getString(R.string.unexpected_error)))
    }

    /**
     * Progress is shown before the call and hidden in both callbacks. On success, the response
     * data, which may be null, is ignored, and only the given title and message resource ids are
     * sent to the view's dialog.
     */
    private fun sendRequest(successMessageTitleId: Int, successMessageId: Int, notificationRequest: Single<Response<ResultEntity>>) {
        showProgress()

        requestExecutor.execute(notificationRequest, object : ResponseCallback<ResultEntity> {
            override fun onSuccess(data: ResultEntity?) {
                hideProgress()
                view?.showSuccessDialog(successMessageTitleId, successMessageId)
            }

            override fun onError(error: Throwable) {
                hideProgress()
                view?.showError(error)
            }
        })
    }

    fun saveIsRestoreTrialSubscriptionMessageSent(isMessageSent: Boolean) {
        // Called with true from the fragment's dialog dismiss listener, and only in the
        // trial-restoration case.
        preferenceProvider.user.saveTrialRestorationInstructionSent(isMessageSent)
    }
}
