/*
 * Lets a caller sign in with biometrics using stored credentials, but only when a stored password
 * exists and the device reports biometrics ready. tryToStartAuth checks both conditions and clears
 * the stored password if either fails. Otherwise it opens the prompt, unless the user has
 * cancelled before. The prompt's callbacks hand stored credentials to the caller on success, clear
 * the password on error, or record a cancel.
 */
package com.cyvarel.ngbt.android.app.utils.biometricauth

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.network.entity.requestModel.AuthCredentials
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import javax.inject.Inject

/**
 * Starts biometric authentication when a stored password exists and biometrics are available.
 * Once the user cancels, no further authentication is offered.
 */
class BiometricAuthManager @Inject constructor(
        private val context: Context,
        private val accountRepository: AccountRepository,
        private val biometricAuth: BiometricAuth
) {
    /**
     * Only onAuthCanceled sets this and nothing here resets it, so one cancel blocks prompts for
     * the rest of this instance's life.
     */
    private var isAuthCanceled = false

    fun tryToStartAuth(fragment: Fragment, successAuthCallback: (AuthCredentials) -> Unit) {
        if (canStartAuth()) {
            if (!isAuthCanceled) {
                startAuth(fragment, successAuthCallback)
            }
        } else {
            setAuthUnavailable()
        }
    }

    fun setAuthUnavailable() {
        accountRepository.clearPassword()
    }

    /**
     * An empty password short-circuits the check, so BiometricManager is not queried.
     */
    private fun canStartAuth(): Boolean = accountRepository.getPassword().isNotEmpty() && isBiometricAuthAvailable()

    private fun isBiometricAuthAvailable(): Boolean {
        val canAuth = BiometricManager.from(context).canAuthenticate()
        return when (canAuth) {
            BiometricManager.BIOMETRIC_SUCCESS -> true
            else -> false
        }
    }

    private fun startAuth(fragment: Fragment, successAuthCallback: (AuthCredentials) -> Unit) {
        biometricAuth.start(fragment, object : BiometricAuthCallback {
            override fun onAuthSuccess() {
                val authData = accountRepository.getAuthCredentials()

                // Missing credentials after a successful biometric check count as an error, which
                // clears the stored password.
                if (authData != null) {
                    successAuthCallback.invoke(authData)
                } else {
                    onAuthError()
                }
            }

            override fun onAuthError() = setAuthUnavailable()

            override fun onAuthCanceled() {
                isAuthCanceled = true
            }
        })
    }
}
