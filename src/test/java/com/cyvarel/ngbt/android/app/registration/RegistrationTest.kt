package com.cyvarel.ngbt.android.app.registration

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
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
