/*
 * Shows the system biometric prompt over a fragment and reports how it ended as success,
 * cancellation or error. Each start call builds a new prompt and authenticates without a crypto
 * object.
 */
package com.cyvarel.ngbt.android.app.utils.biometricauth

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import javax.inject.Inject

/**
 * Asks for the user's fingerprint or face with the system's biometric prompt; it gates the stored
 * sign-in, no key is unlocked with it.
 */
class BiometricAuth @Inject constructor(private val context: Context) {

    fun start(fragment: Fragment, callback: BiometricAuthCallback) {
        // Callbacks run on the main thread through the context's main executor.
        val prompt = BiometricPrompt(fragment, ContextCompat.getMainExecutor(context), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = callback.onAuthSuccess()

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                when (errorCode) {
                    // Dismissal, the Cancel button and system cancellation all count as cancelled;
                    // any other error code goes to onAuthError. Single failed attempts are not
                    // handled, so the prompt stays open.
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON, BiometricPrompt.ERROR_CANCELED ->
                        callback.onAuthCanceled()
                    else -> callback.onAuthError()
                }
            }
        })
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometric_prompt_title))
                .setNegativeButtonText(context.getString(R.string.cancel))
                .build()
        )
    }
}
