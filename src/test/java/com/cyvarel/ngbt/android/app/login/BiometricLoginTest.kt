/*
 * Drives a biometric sign-in against a backend server started for this test. The saved credentials
 * and the shadowed BiometricManager's readiness are both set before the login screen is launched,
 * so the screen finds them when it starts. A successful prompt is then simulated, and the test
 * checks the filled-in e-mail and the overview's start.
 */
package com.cyvarel.ngbt.android.app.login

import android.hardware.biometrics.BiometricManager
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import standin.backend.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = server.stop()

    /** With stored credentials and an enrolled fingerprint, the prompt's success fills them in and signs in. */
    @Test
    fun `sign in with biometrics`() {
        SavedLogin.save()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val login = AppRun.launch(LoginActivity.getIntent(app), Duration.ofSeconds(1))

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // Peeking leaves the started intent queued, so nextStartedActivity below still returns it.
        AppRun.idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(SavedLogin.EMAIL, login.findViewById<EditTextValidationView>(R.id.loginField).text)
        assertEquals("com.cyvarel.ngbt.android.app.overview.OverviewActivity", shadowOf(app).nextStartedActivity.component?.className)
    }
}
