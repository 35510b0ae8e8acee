package com.cyvarel.ngbt.android.app.registration

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Fragment
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsFragment
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** J06: the invitation code and a new password open the account, the invitation's name and e-mail come back, the terms are accepted, step four follows. */
    @Test
    fun `sign up with an invitation code`() {
        Screens.navigator().navigateRegistrationStep1(RuntimeEnvironment.getApplication(), "INVITE-2048")
        val registration = AppRun.follow(null, Duration.ofSeconds(1)) as FragmentActivity
        assertEquals("RegistrationActivity", registration.javaClass.simpleName)

        type(registration, R.id.newPassword, PASSWORD)
        type(registration, R.id.confirmPassword, PASSWORD)
        click(registration, R.id.nextButton)
        assertEquals("Noah", registration.findViewById<EditTextValidationView>(R.id.firstName).text)
        assertEquals(EMAIL, registration.findViewById<EditTextValidationView>(R.id.email).text)

        click(registration, R.id.nextButton)
        Screens.fragments<TermsAndConditionsFragment>(registration).single()
        click(registration, R.id.agreeButton)
        Screens.fragments<RegistrationStep4Fragment>(registration).single()

        SavedLogin.save(EMAIL, PASSWORD)
    }

    /** J06's first step: an invitation code that is already used is refused (the backend gives no error code, so the common text shows) and sign-up stays on it. */
    @Test
    fun `a used invitation code is refused`() {
        Screens.navigator().navigateRegistrationStep1(RuntimeEnvironment.getApplication(), "INVITE-1024")
        val registration = AppRun.follow(null, Duration.ofSeconds(1)) as FragmentActivity

        type(registration, R.id.newPassword, PASSWORD)
        type(registration, R.id.confirmPassword, PASSWORD)
        click(registration, R.id.nextButton)

        assertEquals(registration.getString(R.string.server_error_common), registration.findViewById<TextView>(R.id.errorView).text.toString())
        Screens.fragments<RegistrationStep1Fragment>(registration).single()
    }

    private fun type(screen: FragmentActivity, id: Int, text: String) =
        screen.findViewById<EditTextValidationView>(id).setText(text)

    private fun click(screen: FragmentActivity, id: Int) {
        screen.findViewById<Button>(id).performClick()
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private companion object {
        const val EMAIL = "new.patient@standin.example"
        const val PASSWORD = "Noah#2048pass"
    }
}
