/*
 * Receives the token result of LoginPresenter.doLoginAndGetToken and hands each outcome back to
 * the presenter. Success continues to getUserDetails with the same credentials, and token errors
 * go to the matching presenter error handlers.
 */
package com.cyvarel.ngbt.android.app.login

import com.cyvarel.ngbt.android.app.network.entity.ErrorType
import com.cyvarel.ngbt.android.app.network.entity.TokenEntity
import com.cyvarel.ngbt.android.app.network.entity.TokenErrorEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.AuthCredentials
import com.cyvarel.ngbt.android.app.network.service.token.GetTokenServiceListener

internal class LoginTokenListener(private val presenter: LoginPresenter, private val authCredentials: AuthCredentials) : GetTokenServiceListener {

    override fun onSuccess(tokenEntity: TokenEntity) {
        presenter.getUserDetails(authCredentials, tokenEntity)
    }

    /**
     * Three error codes have their own handling and return early. Other codes show the code's UI
     * name, and a missing error entity shows the raw message, which showAuthError turns into the
     * common text when null.
     */
    override fun onError(errorMessage: String?, error: TokenErrorEntity?) {
        if (error != null) {
            when (error.code) {
                ErrorType.INCORRECT_PASSWORD -> {
                    // The description carries the remaining attempts as text; a non-numeric value
                    // becomes null and shows the generic error.
                    presenter.showIncorrectPasswordError(error.description?.toIntOrNull())
                    return
                }
                ErrorType.SUBSCRIPTION_CANCELLED -> {
                    presenter.getSupportDataForSubscriptionCanceledError()
                    return
                }
                ErrorType.INVALID_WHITELABEL -> {
                    // Here the description is the white-label prefix that is passed on to the
                    // view.
                    presenter.showInvalidWlError(error.description)
                    return
                }
                else -> {
                }
            }
            presenter.showAuthError(error.code?.getUiName(presenter.context))
        } else {
            presenter.showAuthError(errorMessage)
        }
    }

}
