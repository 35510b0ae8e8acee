/*
 * Loads the daily step statistics for the steps screen and manages which step source is in use:
 * the phone's step sensor, Fitbit, or none. When the phone pedometer is the chosen source, its
 * sensor is present and the date is today, loadData first syncs local pedometer data and only then
 * requests stats. Otherwise it requests stats straight away. Changing the source goes through
 * Fitbit linking or a settings update on the server. Both paths hide the progress that
 * changeStepsSourceType showed, then reload today's data.
 */
package com.cyvarel.ngbt.android.app.activity.steps

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.diary.stats.StatsRequestQueryMap
import com.cyvarel.ngbt.android.app.extensions.isToday
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitService
import com.cyvarel.ngbt.android.app.network.service.fitbit.FitBitServiceListener
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataManager
import com.cyvarel.ngbt.android.app.pedometer.PedometerDataSyncCallback
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.PedometerUtils

import io.reactivex.disposables.Disposable

import java.util.Calendar

import javax.inject.Inject

class StepsPresenter @Inject constructor(application: Application,
                                                 navigator: Navigator,
                                                 preferenceProvider: PreferenceProvider,
                                                 private val requestExecutor: RequestExecutor,
                                                 private val apiService: ApiService,
                                                 private val pedometerDataManager: PedometerDataManager,
                                                 private val fitBitService: FitBitService
) : BaseLcePresenter<StepsView>(application, navigator, preferenceProvider) {

    /**
     * The stats request in flight. getDailyStats disposes it before starting another, so only the
     * latest request reports to the view.
     */
    private var disposable: Disposable? = null

    /**
     * A date change shows blocking progress; otherwise the LCE loading state is used. For example,
     * a past date with the phone pedometer skips the sync, because only today's steps come from
     * the phone.
     */
    fun loadData(pullToRefresh: Boolean, isDateChanged: Boolean, currentDate: Calendar) {
        if (isDateChanged) {
            showProgress()
        } else {
            showLoading(pullToRefresh)
        }
        if (isMobilePedometerUsed() && currentDate.isToday) {
            syncPedometerSteps(pullToRefresh, currentDate)
        } else {
            getDailyStats(pullToRefresh, currentDate)
        }
    }

    /**
     * Does nothing when no source type is stored. With the pedometer requested and a sensor
     * present, an existing MOBILE_PEDOMETER source only needs the permission check; any other
     * source is switched on the server first. Without that, only NONE prompts the user to pick a
     * source, and other sources are left as they are.
     */
    fun checkStepsSourceType(enableMobilePedometer: Boolean) {
        val stepsSourceType = preferenceProvider.patientSettings.getStepsSourceType()

        if (stepsSourceType != null) {
            if (enableMobilePedometer && isMobilePedometerAvailable()) {
                if (stepsSourceType == StepsSourceType.MOBILE_PEDOMETER) {
                    handleMobilePedometer(StepsSourceType.MOBILE_PEDOMETER)
                } else {
                    changeStepsSourceType(StepsSourceType.MOBILE_PEDOMETER)
                }
            } else if(stepsSourceType == StepsSourceType.NONE) {
                view?.showSelectStepsSourceTypeDialog()
            }
        }
    }

    /**
     * Without cached settings nothing happens and no progress is shown. Choosing Fitbit while it
     * is unlinked starts linking instead of sending the settings update.
     */
    fun changeStepsSourceType(stepsSourceType: StepsSourceType) {
        val settings = preferenceProvider.patientSettings.settings

        if (settings != null) {
            showProgress()
            if (stepsSourceType == StepsSourceType.FIT_BIT_PEDOMETER && !settings.isFitBitLinked) {
                linkFitBit(settings)
            } else {
                updatePatientSettings(stepsSourceType, settings)
            }
        }
    }

    /**
     * Clears the canceled flag before the service is started with MOBILE_PEDOMETER.
     */
    fun startMobilePedometer() {
        preferenceProvider.pedometer.setPedometerServiceCanceled(false)
        PedometerUtils.handleStepsSourceType(context,
                StepsSourceType.MOBILE_PEDOMETER, true)
    }

    /**
     * Requires both the stored preference and a hardware step counter.
     */
    private fun isMobilePedometerUsed(): Boolean {
        return isMobilePedometer() && isMobilePedometerAvailable()
    }

    private fun isMobilePedometerAvailable(): Boolean {
        return PedometerUtils.hasStepCounterSensor(context)
    }

    private fun isMobilePedometer(): Boolean {
        return preferenceProvider.patientSettings.getStepsSourceType() == StepsSourceType.MOBILE_PEDOMETER
    }

    /**
     * Always reloads today, neither as pull-to-refresh nor as a date change, so showLoading(false)
     * is used.
     */
    private fun reloadData() {
        loadData(false, false, Calendar.getInstance())
    }

    /**
     * Each outcome hides the progress shown by changeStepsSourceType. If Fitbit is not yet
     * connected, the view opens the authorization URL instead of reloading.
     */
    private fun linkFitBit(settings: SettingsEntity) {
        fitBitService.linkFitBit(settings, object : FitBitServiceListener {
            override fun onFitbitConnected() {
                hideProgress()
                reloadData()
            }

            override fun onFitbitNotConnected(authorizationUrl: String?) {
                hideProgress()
                view?.authorizeFitbit(authorizationUrl)
            }

            override fun onError(throwable: Throwable?) {
                hideProgress()
                view?.showChangeStepsSourceTypeError(context.getString(R.string.fitbit_link_process_failed))
            }
        })
    }

    /**
     * The source is written into the given settings before the request.
     */
    private fun updatePatientSettings(stepsSourceType: StepsSourceType, settings: SettingsEntity) {
        settings.stepsSource = stepsSourceType
        requestExecutor.execute(apiService.updatePatientSettings(settings),
                object : ResponseCallback<PatientSettings> {
                    // The permission check uses the source confirmed in the server response, not
                    // the requested one. The data reloads only after the response is saved.
                    override fun onSuccess(response: PatientSettings) {
                        preferenceProvider.patientSettings.saveEntity(response)
                        handleMobilePedometer(response.settings?.stepsSource)
                        hideProgress()
                        reloadData()
                    }

                    override fun onError(throwable: Throwable?) {
                        hideProgress()
                        view?.showChangeStepsSourceTypeError(throwable?.message)
                    }
                })
    }

    private fun handleMobilePedometer(stepsSourceType: StepsSourceType?) {
        if (stepsSourceType == StepsSourceType.MOBILE_PEDOMETER) {
            view?.checkMobilePedometerPermission(true)
        }
    }

    /**
     * Stats are fetched only after a successful sync. A sync error puts the throwable's message
     * into the server error text. An unauthorised reply sends the user to login.
     */
    private fun syncPedometerSteps(pullToRefresh: Boolean, currentDate: Calendar) {
        pedometerDataManager.syncPedometerData(object : PedometerDataSyncCallback {
            override fun onSuccess() {
                getDailyStats(pullToRefresh, currentDate)
                PedometerUtils.updatePedometerServiceNotification(context)
            }

            override fun onError(throwable: Throwable) {
                val errorMessage= context.getString(R.string.server_error_try_again, throwable.message)
                view?.showError(Throwable(errorMessage), pullToRefresh)
            }

            override fun onUnauthorised(error4xxEntity: Error4xxEntity) {
                navigator.navigateToLogin(context, error4xxEntity)
            }
        })
    }

    /**
     * Skipped when no view is attached.
     */
    private fun getDailyStats(pullToRefresh: Boolean, currentDate: Calendar) {
        if (isViewAttached) {
            disposable?.dispose()
            disposable = requestExecutor.execute(apiService.getStats(StatsRequestQueryMap(context, currentDate)),
                    BaseLceResponseCallback(this, pullToRefresh, true))
        }
    }
}
