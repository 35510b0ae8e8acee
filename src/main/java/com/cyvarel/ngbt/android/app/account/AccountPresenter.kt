/*
 * Drives an account screen: it loads patient details and patient settings together, caches both in
 * preferences and hands them to the view, then uploads the user's edits as a chain of requests.
 * The upload runs a procedure update only when that data is flagged as changed, then a settings
 * update, then an email change only when flagged. Each step starts from the previous step's
 * success callback, so any failure stops the chain. The final success and every failure both
 * reload the data and notify the view, but only while a view is attached.
 */
package com.cyvarel.ngbt.android.app.account

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.EmailBody
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.ProcedureBody
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.response.data.AccountResponseData
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.CrashlyticsReportCustomizationUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.rxjava.ZipRequestsUtils

import javax.inject.Inject

class AccountPresenter @Inject constructor(application: Application,
                                            navigator: Navigator,
                                            preferenceProvider: PreferenceProvider,
                                            private val requestExecutor: RequestExecutor,
                                            private val apiService: ApiService,
                                            internal val accountRepository: AccountRepository)
    : BaseLcePresenter<AccountView>(application, navigator, preferenceProvider) {

    /**
     * The two requests are zipped, so onSuccess receives one list that AccountResponseData
     * unpacks. Both entities are saved to preferences before setData, so the cache matches what
     * the view is given. pullToRefresh is passed to both showLoading and the LCE callback.
     */
    fun loadData(pullToRefresh: Boolean) {
        this.showLoading(pullToRefresh)

        this.requestExecutor.executeZip(
            ZipRequestsUtils.zipSingleRequests(
                this.apiService.getPatientDetails(),
                this.apiService.getPatientSettings()
            ),
            object : BaseLceResponseCallback<List<Any>>(this, pullToRefresh) {
                override fun onSuccess(result: List<Any>) {
                    val data = AccountResponseData(result)

                    this@AccountPresenter.preferenceProvider.patient.saveEntity(data.patientEntity)
                    this@AccountPresenter.preferenceProvider.patientSettings.saveEntity(data.patientSettings)

                    this@AccountPresenter.setData(data)
                }
            }
        )
    }

    fun uploadData(data: AccountResponseData) {
        this.showLoading(false)

        // Only a strict true goes through the procedure update. A null patientEntity or a null
        // flag goes straight to the settings update.
        if (data.patientEntity?.isProcedureChanged == true) this.updatePatientProcedureDetails(data) else this.updatePatientSettings(data)
    }

    private fun updatePatientProcedureDetails(data: AccountResponseData) {
        val body = ProcedureBody(
            procedureId = data.patientEntity?.procedureId,
            procedureDate = data.patientEntity?.procedureDate,
            dateOfProcedureState = data.patientEntity?.dateOfProcedureState
        )

        // The settings update starts only after this request succeeds. On error the chain ends
        // here and the settings are not sent.
        this.requestExecutor.execute(
            this.apiService.updatePatientProcedureDetails(body),
            object : ResponseCallback<PatientEntity> {
                override fun onSuccess(response: PatientEntity) {
                    this@AccountPresenter.updatePatientSettings(data)
                }

                override fun onError(throwable: Throwable) {
                    this@AccountPresenter.uploadDataError(throwable.message)
                }
            }
        )
    }

    private fun updatePatientSettings(data: AccountResponseData) {
        val settingsEntity = data.patientSettings?.settings

        // If patientSettings or its settings is null, the !! throws here before any request is
        // made.
        this.requestExecutor.execute(
            this.apiService.updatePatientSettings(settingsEntity!!),
            object : ResponseCallback<PatientSettings> {
                override fun onSuccess(response: PatientSettings) {
                    // The email check uses the locally edited settings object (its isEmailChanged
                    // flag and email), not the server's response.
                    this@AccountPresenter.checkEmail(settingsEntity)
                }

                override fun onError(throwable: Throwable) {
                    this@AccountPresenter.uploadDataError(throwable.message)
                }
            }
        )
    }

    private fun checkEmail(settingsEntity: SettingsEntity?) {
        if (settingsEntity?.isEmailChanged == true) {
            val email = settingsEntity.email

            // If the email is flagged as changed but is null, no request is sent and the default
            // failure message is shown.
            if (email != null) this.updateEmail(email) else this.uploadDataError()
        } else {
            this.uploadDataSuccess()
        }
    }

    private fun updateEmail(email: String) {
        val body = EmailBody(email)

        this.requestExecutor.execute(
            this.apiService.postChangeEmail(body),
            object : ResponseCallback<TokenEntity> {
                override fun onSuccess(response: TokenEntity) {
                    // The auth token returned by the server is stored together with the new email.
                    // Success is reported only from the repository's completion lambda.
                    this@AccountPresenter.accountRepository.updateEmail(email, response.authToken) {
                        CrashlyticsReportCustomizationUtils.addUserIdToCrashlytics(email)
                        this@AccountPresenter.uploadDataSuccess()
                    }
                }

                override fun onError(throwable: Throwable) {
                    this@AccountPresenter.uploadDataError(throwable.message)
                }
            }
        )
    }

    /**
     * Reloads without the pull-to-refresh indicator, so the screen shows the server's state after
     * the upload. Nothing happens if the view has been detached.
     */
    internal fun uploadDataSuccess() {
        if (this.isViewAttached()) {
            this.loadData(false)

            this.view?.uploadDataSuccess()
        }
    }

    /**
     * Also reloads, so any steps of the chain that already succeeded show up on screen even though
     * the upload as a whole failed.
     */
    internal fun uploadDataError(errorMessage: String? = null) {
        if (this.isViewAttached()) {
            this.loadData(false)

            // A null or empty message is replaced by the default string resource. For example, a
            // throwable whose message is "" shows the fail text.
            this.view?.uploadDataError(
                errorMessage.let { if (it.isNullOrEmpty()) this.context.getString(R.string.account_dialog_data_update_message_fail) else it!! }
            )
        }
    }
}
