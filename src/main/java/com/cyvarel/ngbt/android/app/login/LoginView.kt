/*
 * Declares the screen operations a login presenter drives: filling the login field, showing
 * progress or errors, reporting success, and opening email, registration or impressum targets.
 */
package com.cyvarel.ngbt.android.app.login

import android.content.Intent

import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.base.ProgressView

interface LoginView : MvpView, ProgressView {

  fun setLogin(login: String)

  fun showAuthError(errorText: String)

  fun showProgressConnecting()

  fun loginSuccessful()

  fun startNewEmail(email: String?, subject: String? = null,  body: String? = null)

  fun startRegistration(intent: Intent)

  fun showInvalidWlError(wlPrefix: String)

  fun openImpressumLink(impressumUrl: String)

  fun showOpenImpressumUrlError(errorText: String)
}
