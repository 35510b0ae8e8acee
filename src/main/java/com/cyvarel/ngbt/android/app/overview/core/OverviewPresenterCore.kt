/*
 * Drives the overview screen's data loading, which comes in two forms. A full load hides the
 * instruction and reports any sticky successful-login event to the server before handing off to a
 * closure object; a light load zips a smaller fixed set of API calls. Either kind appends the
 * caller's extra requests. Received data is saved to preferences, then a chain of redirect checks
 * runs, and only when none fires are survey and pedometer offers shown. State shared across calls
 * is the full-load flag, the once-only time-zone and pedometer-prompt flags, and the disposable
 * set that each new load clears.
 */
package com.cyvarel.ngbt.android.app.overview.core

import android.content.Context

import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.events.SuccessfulLoginEvent
import com.cyvarel.ngbt.android.app.extensions.alsoIfTrue
import com.cyvarel.ngbt.android.app.extensions.doAsync
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.network.entity.UserNetworkEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.OfferToTakeSurveyEntity
import com.cyvarel.ngbt.android.app.network.response.data.overview.BaseOverviewResponseData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.logout.LogoutService
import com.cyvarel.ngbt.android.app.pedometer.PedometerService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.registration.Logoutable
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.PedometerUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSyncCallback
import com.cyvarel.ngbt.android.app.utils.timezone.TimeZoneSynchronizator

import de.greenrobot.event.EventBus

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

import javax.inject.Inject

import retrofit2.Response

/**
 * Implements Logoutable so that a logout is delegated to LogoutService together with the owning
 * presenter, if that presenter is still alive.
 */
class OverviewPresenterCore @Inject constructor(
    private val context: Context,
    private val navigator: Navigator,
    private val preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService,
    private val logoutService: LogoutService,
    private val timeZoneSynchronizator: TimeZoneSynchronizator
) : Logoutable {

    companion object {
        private const val TAG = "OverviewPresenterCore"
    }

    /**
     * Must be set by the owner before loadData. Otherwise showLoading is skipped, the closures
     * receive null, and logout does nothing.
     */
    var presenter: WeakReference<BaseLcePresenter<*>>? = null

    /**
     * Returns null when the presenter has been collected, has no view, or its view is not an
     * OverviewCoreView, and every view call below is then silently skipped.
     */
    private fun getView() = presenter?.get()?.view as? OverviewCoreView

    /**
     * Stays null until the first sendDataRequests. Before that, dispose does nothing and
     * addDisposable drops what it is given.
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * Set once and never reset here, so one instance checks the time zone at most once.
     */
    private var isTimeZoneChecked = false

    /**
     * Starts true, is cleared when a full load delivers its result, and is set back to true by any
     * non-pull load and by the access-denied and health-background redirects.
     */
    internal var isNeedFullLoadData = true

    private var isPedometerEnabledAsked = false

    override fun logout() {
        presenter?.get()?.let {
            logoutService.execute(it)
        }
    }

    /**
     * A disposed CompositeDisposable also disposes anything added to it later, which is why
     * sendDataRequests builds a fresh one after each call.
     */
    fun dispose() {
        LogUtils.i(TAG, "dispose()")
        compositeDisposable?.dispose()
    }

    fun addDisposable(disposable: Disposable) {
        LogUtils.i(TAG, "dispose()")
        compositeDisposable?.add(disposable)
    }

    /**
     * The cancel flag is stored as the inverse of the answer: declining saves canceled = true, and
     * accepting saves false.
     */
    fun startMobilePedometer(isStartServiceConfirmed: Boolean) {
        preferenceProvider.pedometer.setPedometerServiceCanceled(!isStartServiceConfirmed)
        PedometerUtils.handleStepsSourceType(context, StepsSourceType.MOBILE_PEDOMETER, isStartServiceConfirmed)
    }

    /**
     * Cases: pullToRefresh false forces a full load with showLoading(false). pullToRefresh true
     * after a successful full load runs a light load with showLoading(true). pullToRefresh true
     * while a full load is still owed runs a full load with showLoading(false).
     */
    fun loadData(pullToRefresh: Boolean,
                 additionalRequests: (ApiService) -> List<Single<Response<Any>>>,
                 fullResultCallback: (List<Any>) -> Unit,
                 lightResultCallback: (List<Any>) -> Unit = fullResultCallback) {
        // Cancels the in-flight requests and pending saves of any previous load, so an older
        // result cannot reach a callback after a newer load has started.
        dispose()

        if (!pullToRefresh) {
            isNeedFullLoadData = true
        }

        LogUtils.i(TAG, "loadData: isNeedFullLoadData=$isNeedFullLoadData pullToRefresh=$pullToRefresh")

        presenter?.get()?.showLoading(pullToRefresh && !isNeedFullLoadData)
        if (isNeedFullLoadData) {
            // The flag is cleared only when this wrapped callback is invoked, so a full load that
            // never delivers is repeated as a full load next time.
            fullLoadData(additionalRequests) {
                isNeedFullLoadData = false
                fullResultCallback(it)
            }
        } else {
            // The light path skips the login check and calls sendDataRequests directly.
            sendDataRequests(true, additionalRequests, lightResultCallback)
        }
    }

    private fun fullLoadData(additionalRequests: (ApiService) -> List<Single<Response<Any>>>, resultCallback: (List<Any>) -> Unit) {
        getView()?.setInstructionVisibility(false)

        checkSuccessfulLogin(OverviewPresenterCoreFullLoadDataClosure(this, additionalRequests, resultCallback))
    }

    private fun checkSuccessfulLogin(onFinishAction: () -> Unit) {
        // The sticky event is only read, not removed here. While EventBus still holds it, every
        // full load notifies the server again before continuing.
        val successfulLoginEvent = EventBus.getDefault().getStickyEvent(SuccessfulLoginEvent::class.java)
        LogUtils.i(TAG, "sendSuccessfulLogin: event is not null: ${successfulLoginEvent != null}")
        successfulLoginEvent?.let {
            sendSuccessfulLogin(onFinishAction)
        } ?: onFinishAction()
    }

    private fun sendSuccessfulLogin(onFinishAction: () -> Unit) {
        requestExecutor.execute(
                apiService.loginWasSuccessful(),
                OverviewPresenterCoreSendSuccessfulLoginClosure(this, onFinishAction, presenter?.get())
        )
    }

    /**
     * A time-zone change, no change and a generic error all continue the chain. An authorization
     * error instead navigates to login and never calls onFinishAction, so the load stops there.
     */
    internal fun checkCurrentTimeZone(onFinishAction: () -> Unit) {
        LogUtils.i(TAG, "checkCurrentTimeZone() isTimeZoneChecked=$isTimeZoneChecked")
        if (!isTimeZoneChecked) {
            timeZoneSynchronizator.checkCurrentTimeZoneChanged(object : TimeZoneSyncCallback {

                override fun onTimeZoneChanged() {
                    onFinishAction()
                }

                override fun onTimeZoneNotChanged() {
                    onFinishAction()
                }

                override fun onError() {
                    onFinishAction()
                }

                override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
                    navigator.navigateToLogin(context, error4xxEntity)
                }
            })
            // Set as soon as the asynchronous check starts, not when it completes, so a second
            // call made during the check continues immediately.
            isTimeZoneChecked = true
        } else {
            onFinishAction()
        }
    }

    internal fun sendDataRequests(isLightLoadData: Boolean, additionalRequests: (ApiService) -> List<Single<Response<Any>>>, resultCallback: (List<Any>) -> Unit) {
        LogUtils.i(TAG, "sendDataRequests")
        // A new set is needed because loadData has just disposed the old one.
        compositeDisposable = CompositeDisposable()

        // The caller's request factory is invoked here, once per load, with this class's
        // ApiService.
        val zipSingle = zipAllRequests(isLightLoadData, additionalRequests(apiService))

        val disposable = requestExecutor.executeZip(
                zipSingle,
                OverviewPresenterCoreSendDataRequestsClosure(this, isLightLoadData, resultCallback, presenter?.get())
        )

        addDisposable(disposable)
    }

    /**
     * Response order follows list order: a light load has 3 fixed calls, a full load 6, and the
     * extras come after. For example, a full load with 2 extras yields 8 responses, with the
     * extras at positions 6 and 7.
     */
    private fun zipAllRequests(isLightLoadData: Boolean, additionalRequests: List<Single<Response<Any>>>): Single<List<Response<Any>>> {
        val restCalls = if (isLightLoadData) {
            mutableListOf(
                    apiService.getUserDetails(),
                    apiService.getPatientDetails(),
                    apiService.getOfferToTakeSurvey()
            )
        } else {
            mutableListOf(
                    apiService.getUserDetails(),
                    apiService.getPatientPackage(),
                    apiService.getAdditionalPatientPackage(false),
                    apiService.getPatientDetails(),
                    apiService.getPatientSettings(),
                    apiService.getOfferToTakeSurvey()
            )
        }
        restCalls.addAll(additionalRequests)

        return ZipRequestsUtils.zipSingleRequests(true, restCalls)
    }

    /**
     * Redirects and offers run only after the save completes, so the checks that read preferences
     * see the freshly stored entities.
     */
    fun onDataReceived(isLightLoadData: Boolean, data: BaseOverviewResponseData, resultCallback: () -> Unit) {
        LogUtils.i(TAG, "onDataReceived")

        val disposable = saveData(isLightLoadData, data)
                .doAsync()
                .subscribe {
                    LogUtils.i(TAG, "saveData complete")
                    if (!checkRedirects(data)) {
                        // Reset only after checkAccessToPlatformDenied has read it, and only when
                        // no redirect fired.
                        preferenceProvider.user.saveTrialRestorationInstructionSent(false)
                        handleOffers(data)
                        getView()?.setInstructionVisibility(true)
                        resultCallback()
                    }
                }

        addDisposable(disposable)
    }

    /**
     * A light load leaves the package, appointment and patient-settings preferences as stored by
     * the last full load. hasAdditional is saved as false when the package entity is missing.
     */
    private fun saveData(isLightLoadData: Boolean, data: BaseOverviewResponseData): Completable {
        return Completable.fromAction {
            preferenceProvider.user.saveEntity(data.userNetworkEntity)
            preferenceProvider.patient.saveEntity(data.patientEntity)

            if (!isLightLoadData) {
                preferenceProvider.user.setHasAdditional(data.packagesEntity?.isHaveAdditional ?: false)
                preferenceProvider.user.setPackageAppointmentsAvailability(data.getAppointmentEntities())
                preferenceProvider.patientSettings.saveEntity(data.patientSettings)
            }

            // Clearing the skip flag once restoration no longer needs announcing lets a later
            // access denial show again.
            data.userNetworkEntity?.let {
                if (!it.isNeedInformAboutRestorationSubscription()) {
                    preferenceProvider.appSettings.setAccessDeniedSkipped(false)
                }
            }

        }
    }

    // The first matching redirect wins; offers are only handled when none applies
    private fun checkRedirects(data: BaseOverviewResponseData) =
            checkConditionsNotAccepted(data.userNetworkEntity) ||
                    checkAccessToPlatformDenied(data.patientEntity, data.userNetworkEntity) ||
                    checkHealthBackgroundQuestionnaire(data) ||
                    checkStepsRedirect() ||
                    checkRecipeRedirect() ||
                    checkMessengerRedirect()

    /**
     * A null user entity never redirects; only an entity whose conditions are not accepted does.
     */
    private fun checkConditionsNotAccepted(userNetworkEntity: UserNetworkEntity?) =
            (userNetworkEntity != null && !userNetworkEntity.isConditionsAccepted).alsoIfTrue {
                LogUtils.i(TAG, "checkConditionsNotAccepted true")
                getView()?.redirectToTermsAndConditionsConfirmation()
            }

    /**
     * Example: if the package state is denied, access denial has not been skipped and no trial
     * instruction was sent, this returns true. If either preference flag is set, it returns false
     * even though access is denied.
     */
    private fun checkAccessToPlatformDenied(patientEntity: PatientEntity?, userNetworkEntity: UserNetworkEntity?): Boolean {
        val isAccessDenied = patientEntity?.currentPackageState?.isAccessToPlatformDenied == true
        val isNeedInformAboutRestorationSubscription = userNetworkEntity?.isNeedInformAboutRestorationSubscription() == true
        val isAccessDeniedSkipped = preferenceProvider.appSettings.isAccessDeniedSkipped()
        val isTrialRestorationInstructionSent = preferenceProvider.user.isTrialRestorationInstructionSent()

        return ((isAccessDenied || isNeedInformAboutRestorationSubscription)
                && !isAccessDeniedSkipped
                && !isTrialRestorationInstructionSent)
                .alsoIfTrue {
                    LogUtils.i(TAG, "checkAccessToPlatformDenied true")
                    // Forces the next loadData, even a pull-to-refresh, to be a full load.
                    isNeedFullLoadData = true
                    getView()?.showAccessDenied()
                }
    }

    private fun checkStepsRedirect() =
            preferenceProvider.appSettings.isNeedRedirectToSteps().alsoIfTrue {
                LogUtils.i(TAG, "checkStepsRedirect true")
                preferenceProvider.appSettings.setNeedRedirectToSteps(false)
                getView()?.redirectToSteps()
            }

    /**
     * The stored recipe id is a string that is parsed to an Int here. It is cleared before the
     * redirect, so it is consumed once.
     */
    private fun checkRecipeRedirect(): Boolean {
        val recipeId = preferenceProvider.appSettings.recipeId

        return (!recipeId.isNullOrEmpty())
                .alsoIfTrue {
                    LogUtils.i(TAG, "checkRecipeRedirect true")
                    preferenceProvider.appSettings.recipeId = null
                    getView()?.redirectViewRecipe(recipeId!!.toInt())
                }

    }

    /**
     * Skipped entirely for the white-label build for which isGoFurther returns true.
     */
    private fun checkHealthBackgroundQuestionnaire(data: BaseOverviewResponseData) =
            (data.userNetworkEntity?.isNeedToRedirectToHealthBackground == true && !WhiteLabelUtils.isGoFurther())
                    .alsoIfTrue {
                        // Clears the stored redirect flag before leaving for the questionnaire.
                        saveNeedToRedirectToHealthBackground()
                        LogUtils.i(TAG, "checkHealthBackgroundQuestionnaire true")
                        isNeedFullLoadData = true
                        getView()?.redirectToHealthBackground()
                        isNeedFullLoadData = true
                    }

    private fun checkMessengerRedirect(): Boolean =
            preferenceProvider.appSettings.isNeedRedirectToMessenger().alsoIfTrue {
                LogUtils.i(TAG, "checkMessengerRedirect true")
                preferenceProvider.appSettings.setNeedRedirectToMessenger(false)
                getView()?.redirectToMessenger()
            }

    /**
     * A survey offer takes precedence over the pedometer prompt. A light load carries no settings,
     * so the steps source then falls back to the stored value.
     */
    private fun handleOffers(data: BaseOverviewResponseData) {
        if (!handleOfferToTakeSurvey(data.offerToTakeSurveyEntity)) {
            val stepsSourceType = data.patientSettings?.settings?.stepsSource
                    ?: preferenceProvider.patientSettings.getStepsSourceType()
            handleOfferToStartPedometer(stepsSourceType)
        }
    }

    private fun handleOfferToTakeSurvey(entity: OfferToTakeSurveyEntity?) =
            shouldShowOfferToTakeSurvey(entity).alsoIfTrue {
                LogUtils.i(TAG, "checkConditionsNotAccepted true")
                // Saving the offered id prevents the same survey from being offered again on later
                // loads.
                entity?.surveyId?.let {
                    preferenceProvider.user.saveOfferedSurveyId(it)
                    getView()?.showOfferToTakeSurvey(it)
                }
            }

    /**
     * Example: with saved id 5, an entity offering survey 5 returns false, while one offering
     * survey 7 with the popup flag set returns true.
     */
    private fun shouldShowOfferToTakeSurvey(entity: OfferToTakeSurveyEntity?): Boolean {
        val savedOfferedSurveyId = preferenceProvider.user.getSavedOfferedSurveyId()
        return entity != null &&
                entity.isShowSurveyPopup
                && entity.surveyId != null
                && entity.surveyId != savedOfferedSurveyId
    }

    /**
     * If the mobile pedometer can be handled but its service is stopped, the user is prompted at
     * most once per instance. Otherwise the steps source is applied without confirmation.
     */
    private fun handleOfferToStartPedometer(stepsSourceType: StepsSourceType?) {
        LogUtils.d(TAG, "handleOfferToStartPedometer() stepsSourceType=$stepsSourceType")
        if (PedometerUtils.canHandleMobilePedometer(context, stepsSourceType)) {
            if (!PedometerService.isServiceRunning(context)) {
                LogUtils.d(TAG, "handleOfferToStartPedometer() isPedometerEnabledAsked=$isPedometerEnabledAsked")
                // Ask the user only once; the flag stays set after the first prompt
                isPedometerEnabledAsked = isPedometerEnabledAsked || (!isPedometerEnabledAsked)
                        .alsoIfTrue {
                            getView()?.askUserToStartPedometerService()
                        }
            }
        } else {
            PedometerUtils.handleStepsSourceType(context, stepsSourceType, false)
        }
    }

    /**
     * Stores false, so after one redirect to the questionnaire the server flag alone must request
     * it again.
     */
    private fun saveNeedToRedirectToHealthBackground() {
        preferenceProvider.user.saveNeedToRedirectToHealthBackground(false)
    }
}
