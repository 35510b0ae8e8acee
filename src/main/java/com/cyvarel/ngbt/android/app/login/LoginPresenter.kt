/*
 * Drives the login screen: it requests a token for the entered credentials, loads the user's
 * details with that token, and then either completes the login, opens the pending registration
 * step, or shows an error on the view. Token results come back through LoginTokenListener, which
 * calls getUserDetails or one of the error helpers here. A second-device-login error ends the
 * other session and silently repeats the whole login. Support email, impressum link and
 * registration-step lookups go through requestExecutor with callbacks that hide progress before
 * updating the view. The view is nullable, so each update is skipped while it is detached.
 */
package com.cyvarel.ngbt.android.app.login

import android.app.Application
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseMvpPresenter
import com.cyvarel.ngbt.android.app.events.SuccessfulLoginEvent
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.ErrorType
import com.cyvarel.ngbt.android.app.network.entity.RegistrationStep
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.UserNetworkEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.AuthCredentials
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepTwoRequest
import com.cyvarel.ngbt.android.app.network.response.AuthorizeResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.registration.RegistrationActivity
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.CrashlyticsReportCustomizationUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper
import de.greenrobot.event.EventBus
import io.reactivex.Single
import java.net.UnknownHostException
import javax.inject.Inject
import retrofit2.Response

class LoginPresenter @Inject constructor(application: Application,
                                         navigator: Navigator,
                                         preferenceProvider: PreferenceProvider,
                                         private val requestExecutor: RequestExecutor,
                                         internal val apiService: ApiService,
                                         private val getTokenService: GetTokenService,
                                         private val accountRepository: AccountRepository,
                                         private val jsonMapper: JsonMapper) :
        BaseMvpPresenter<LoginView>(application, navigator, preferenceProvider) {

    /**
     * Prefills the login field with the email held by accountRepository.
     */
    fun initStoredCredentials() {
        val email = accountRepository.getEmail()
        view?.setLogin(email)
    }

    /**
     * Delegates to AppUtils.clearUserData with isLogout set; doForceLogout calls this before it
     * repeats the login.
     */
    fun clearData() {
        AppUtils.clearUserData(context, preferenceProvider, accountRepository, isLogout = true)
    }

    /**
     * On success the block hides progress itself, because getSupportData only hides progress on
     * the error path.
     */
    fun getSupportEmail() {
        showProgress()
        getSupportData(apiService.getSupportEmail()) {
            hideProgress()
            view?.startNewEmail(it.email)
        }
    }

    /**
     * Same lookup as getSupportEmail, but the email also gets a subject built from the app name
     * and a prefilled request body.
     */
    fun getSupportEmailForNeedCode() {
        showProgress()
        getSupportData(apiService.getSupportEmail()) {
            hideProgress()
            val appName = context.getString(R.string.app_name)
            val subject = context.getString(R.string.contact_support_subject, appName)
            val body = context.getString(R.string.contact_support_request_body)
            view?.startNewEmail(email = it.email, subject = subject, body = body)
        }
    }

    @JvmOverloads
    fun doLoginAndGetToken(authCredentials: AuthCredentials, isShowLoading: Boolean = true) {
        if (isShowLoading) {
            view?.showProgressConnecting()
        }

        // The listener is a lambda that builds a LoginTokenListener bound to these credentials;
        // that listener continues with getUserDetails or an error handler here.
        getTokenService.execute(
                login = authCredentials.login,
                password = authCredentials.password,
                listener = { LoginTokenListener(this, authCredentials = authCredentials) }
        )
    }

    fun getImpressumUrl() {
        view?.showProgress()
        requestExecutor.execute(
                request = apiService.getImpressumLink(),
                callback = object : ResponseCallback<String> {
                    override fun onSuccess(impressumUrl: String) {
                        hideProgress()
                        view?.openImpressumLink(impressumUrl)
                    }

                    override fun onError(throwable: Throwable?) {
                        hideProgress()
                        // No throwable is passed, so getErrorMessage always returns the
                        // resource-unavailable text here, never the no-internet text.
                        view?.showOpenImpressumUrlError(getErrorMessage(R.string.error_resource_unavailable))
                    }
                }
        )
    }

    /**
     * Example with INCORRECT_PASS_ATTEMPTS = 4: attemptsLeft 1, 2 or 3 shows the attempts-left
     * text with that count; 0, 4 or more, or a negative value shows the plain incorrect-password
     * text; null shows the common auth error.
     */
    internal fun showIncorrectPasswordError(attemptsLeft: Int?) {
        if (attemptsLeft != null) {
            val message = if (attemptsLeft in 1..(INCORRECT_PASS_ATTEMPTS - 1)) {
                context.getString(R.string.login_attempts_left, attemptsLeft)
            } else {
                context.getString(R.string.user_password_incorrect)
            }
            showAuthError(message)
        } else {
            showAuthError()
        }
    }

    /**
     * Second login step, run after a token is received. Success moves on to determineUserStatus. A
     * SECOND_DEVICE_LOGIN 4xx error triggers doForceLogout, and any other 4xx error is turned into
     * a throwable and reported through onError.
     */
    internal fun getUserDetails(authCredentials: AuthCredentials, tokenEntity: TokenEntity) {
        requestExecutor.execute(
                request = apiService.getUserDetails(tokenEntity.authToken),
                callback = object : AuthorizeResponseCallback<UserNetworkEntity> {
                    override fun onError(throwable: Throwable?) {
                        showAuthError(throwable?.message)
                    }

                    override fun onSuccess(response: UserNetworkEntity) {
                        determineUserStatus(authCredentials, tokenEntity, response)
                    }

                    override fun onAuthorizeError(error4xxEntity: Error4xxEntity) {
                        if (error4xxEntity.error?.code == ErrorType.SECOND_DEVICE_LOGIN) {
                            doForceLogout(authCredentials, tokenEntity)
                        } else {
                            onError(error4xxEntity.getErrorAsThrowable(context, jsonMapper))
                        }
                    }
                }
        )
    }

    /**
     * Ends the other session with the current token, clears local data and repeats the full login
     * with the same credentials; a failure ends the flow with an auth error.
     */
    private fun doForceLogout(authCredentials: AuthCredentials, tokenEntity: TokenEntity) {
        requestExecutor.execute(
                request = apiService.forceLogoutUser(tokenEntity.authToken),
                callback = object : ResponseCallback<ResultEntity> {
                    override fun onSuccess(response: ResultEntity) {
                        clearData()
                        doLoginAndGetToken(authCredentials, isShowLoading = false)
                    }

                    override fun onError(throwable: Throwable?) {
                        showAuthError(throwable?.message)
                    }
                }
        )
    }

    /**
     * The cancelled-subscription message embeds support contacts, so they are fetched first and
     * SubscriptionCanceledEmailHandler receives them; if the fetch fails, the support-email error
     * is shown instead.
     */
    internal fun getSupportDataForSubscriptionCanceledError() {
        getSupportData(apiService.getSupportEmail(), SubscriptionCanceledEmailHandler(this))
    }

    internal fun showSubscriptionCanceledError(email: String?, phone: String?) {
        // The email and phone are formatted into the string as given, even when either is null.
        val errorMessage = context.getString(R.string.canceled_subscription_error_message, context.getString(R.string.application_title), email, phone)
        showAuthError(errorMessage)
    }

    /**
     * Shared helper for support lookups. Only the error path hides progress, so each success block
     * must hide it itself.
     */
    internal fun <T> getSupportData(request: Single<Response<T>>, successBlock: (T) -> Unit) {
        requestExecutor.execute(request, object : ResponseCallback<T> {
            override fun onSuccess(response: T) {
                successBlock.invoke(response)
            }

            override fun onError(throwable: Throwable?) {
                hideProgress()
                view?.showAuthError(getErrorMessage(R.string.get_support_email_error, throwable))
            }
        })
    }

    internal fun showInvalidWlError(wlPrefix: String?) {
        hideProgress()
        if (wlPrefix != null) {
            // The elvis branch also runs when the view is null, so the stored password is still
            // cleared even though nothing can be shown.
            view?.showInvalidWlError(wlPrefix) ?: showAuthError()
        } else {
            showAuthError()
        }
    }

    /**
     * Only active users are saved to preferences and added as an account. The registration check
     * runs in addAccount's completion block, so it happens only after the account is stored.
     */
    private fun determineUserStatus(authCredentials: AuthCredentials, tokenEntity: TokenEntity, user: UserNetworkEntity) {
        if (user.isActive) {
            preferenceProvider.user.saveEntity(user)
            if (WhiteLabelUtils.isChaise()) {
                saveIsNeedToShowChaiseWeeklyPopup(user)
            }
            accountRepository.addAccount(authCredentials, tokenEntity, onCompleteBlock = { determineRegistrationStatus(user) })
        } else {
            onUserNotActive()
        }
    }

    private fun determineRegistrationStatus(user: UserNetworkEntity) {
        LogUtils.d(TAG, "determineRegistrationStatus(): isRegistrationCompleted=${user.isRegistrationCompleted} registrationStep=${user.nextRegistrationStep}")
        if (user.isRegistrationCompleted) {
            CrashlyticsReportCustomizationUtils.addUserIdToCrashlytics(accountRepository.getEmail())
            accountRepository.setUserAuthorized(isAuthorized = true)
            hideProgress()
            view?.loginSuccessful()
            // Sent as a sticky event, so subscribers that register after the login still receive
            // it.
            EventBus.getDefault().postSticky(SuccessfulLoginEvent())
        } else {
            checkRegistrationStep(user)
        }
    }

    private fun checkRegistrationStep(user: UserNetworkEntity) {
        // Any step other than two, three or four, including an unknown one, ends in the common
        // auth error.
        when (RegistrationStep.get(user.nextRegistrationStep)) {
            RegistrationStep.STEP_TWO -> goToRegistrationStepTwo(user)
            RegistrationStep.STEP_THREE -> goToStepRegistrationThree()
            RegistrationStep.STEP_FOUR -> goToStepRegistrationFour()
            else -> showAuthError()
        }
    }

    /**
     * Step two needs no request: its form is prefilled from the user's first name, last name and
     * email, with the last field left null.
     */
    private fun goToRegistrationStepTwo(user: UserNetworkEntity) {
        hideProgress()
        val registrationRequest = RegistrationStepTwoRequest(user.firstName, user.lastName, user.email, null)
        view?.startRegistration(RegistrationActivity.getRegistrationStep2Intent(context, registrationRequest))
    }

    /**
     * Steps three and four must load their data first, so progress stays visible until
     * getRegistrationStep returns.
     */
    private fun goToStepRegistrationThree() {
        getRegistrationStep(apiService.getRegistrationStepThree()) {
            view?.startRegistration(RegistrationActivity.getRegistrationStep3Intent(context, it))
        }
    }

    private fun goToStepRegistrationFour() {
        getRegistrationStep(apiService.getRegistrationStepFour()) {
            view?.startRegistration(RegistrationActivity.getRegistrationStep4Intent(context, it))
        }
    }

    /**
     * Unlike getSupportData, progress is hidden here before the success block runs; errors show
     * the throwable's message.
     */
    private fun <T> getRegistrationStep(request: Single<Response<T>>, successBlock: (response: T) -> Unit) {
        requestExecutor.execute(request, object : ResponseCallback<T> {
            override fun onSuccess(response: T) {
                hideProgress()
                successBlock.invoke(response)
            }

            override fun onError(throwable: Throwable?) {
                showAuthError(throwable?.message)
            }
        })
    }

    /**
     * Revokes the authorized flag and clears user preferences before showing the inactive-user
     * message.
     */
    private fun onUserNotActive() {
        accountRepository.setUserAuthorized(isAuthorized = false)
        preferenceProvider.user.clearPreferences()
        showAuthError(context.getString(R.string.user_inactive_or_registration_incomplete))
    }

    private fun showAuthError() {
        showAuthError(context.getString(R.string.auth_error_common))
    }

    /**
     * Every auth error ends here: progress is hidden, the stored password is cleared, and a null
     * message falls back to the common auth error text.
     */
    internal fun showAuthError(error: String?) {
        hideProgress()
        accountRepository.clearPassword()
        view?.showAuthError(error ?: context.getString(R.string.auth_error_common))
    }

    private fun saveIsNeedToShowChaiseWeeklyPopup(user: UserNetworkEntity) {
        preferenceProvider.user.saveIsShowWeeklyChaisePopupReminder(user.isShowWeeklyChaisePopupReminder)
    }

    /**
     * An UnknownHostException maps to the no-internet text. Any other case formats the given
     * resource with the throwable's message, which may be null when no throwable is passed.
     */
    private fun getErrorMessage(defaultErrorMessage: Int, throwable: Throwable? = null): String {
        return when (throwable) {
            is UnknownHostException -> context.getString(R.string.no_internet_connection_error)
            else -> context.getString(defaultErrorMessage, throwable?.message)
        }
    }

    companion object {
        private const val TAG = "LoginPresenter"
        /**
         * Exclusive upper bound for showing the attempts-left count in showIncorrectPasswordError.
         */
        private const val INCORRECT_PASS_ATTEMPTS = 4
    }
}
