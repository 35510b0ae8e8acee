package com.cyvarel.ngbt.android.app.utils.biometricauth

/**
 * Told how the biometric prompt ended.
 */
interface BiometricAuthCallback {
    fun onAuthSuccess()

    /** The prompt failed for good (too many attempts, no sensor, ...). */
    fun onAuthError()

    /** The user closed the prompt. */
    fun onAuthCanceled()
}
