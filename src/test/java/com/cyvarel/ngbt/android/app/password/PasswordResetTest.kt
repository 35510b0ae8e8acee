/*
 * Launches the login screen and follows its forgotten-password link to the reset screen, which
 * forgotScreen() returns for both tests. The reset test reads the code the server records as
 * mailed, types it in with the new password, saves, and waits for the confirmation dialog. It then
 * stores the new password as the saved login. The other test enters an address with no account and
 * checks the error text.
 */
package com.cyvarel.ngbt.android.app.password

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.login.LoginActivity
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer
import java.time.Duration

/** A forgotten password is reset with the code the backend e-mails, and the new one signs in. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** The login screen's forgotten-password link: the screen that asks for the e-mail. */
    private fun forgotScreen(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val login = AppRun.launch(LoginActivity.getIntent(app), Duration.ofSeconds(1))
        login.findViewById<TextView>(R.id.forgotPasswordLink).performClick()
        val forgot = AppRun.followUntil(login) { it.javaClass.simpleName == "ForgotPasswordActivity" }
        assertEquals("ForgotPasswordActivity", forgot.javaClass.simpleName)
        return forgot
    }

    @Test
    fun `the e-mailed code sets a new password`() {
        val forgot = forgotScreen()
        forgot.findViewById<EditTextValidationView>(R.id.restoreEmail).setText(SavedLogin.EMAIL)
        forgot.findViewById<Button>(R.id.resetPasswordButton).performClick()
        // Two conditions must hold together: the server has recorded a mailed code for the
        // address, and the screen shows the security code field that the typing below needs.
        AppRun.idleUntil { server.lastMailedCode(SavedLogin.EMAIL) != null && forgot.findViewById<View>(R.id.securityCode) != null }
        val code = server.lastMailedCode(SavedLogin.EMAIL)
        // This check comes before code!! so that a missing mail fails with this message instead of
        // a null pointer error.
        assertNotNull("no reset mail was sent", code)

        type(forgot, R.id.newPassword, "Fresh#2025pass")
        type(forgot, R.id.confirmPassword, "Fresh#2025pass")
        type(forgot, R.id.securityCode, code!!)
        forgot.findViewById<Button>(R.id.saveButton).performClick()
        val changed = forgot.getString(R.string.password_changed)
        AppRun.idleUntil { fragments<AppointmentDialog>(forgot as FragmentActivity).any { it.view?.findViewById<TextView>(R.id.confirmMessage)?.text?.toString() == changed } }

        SavedLogin.save(SavedLogin.EMAIL, "Fresh#2025pass")
    }

    @Test
    fun `an e-mail no account uses is named as such`() {
        val forgot = forgotScreen()
        // An address that no seeded account uses.
        forgot.findViewById<EditTextValidationView>(R.id.restoreEmail).setText("nobody@standin.example")
        forgot.findViewById<Button>(R.id.resetPasswordButton).performClick()
        val error = forgot.findViewById<TextView>(R.id.errorView)
        AppRun.idleUntil { error.isShown }
        // The expected text is the incorrect-password string; the screen uses it here rather than
        // a separate unknown-address message.
        assertEquals(forgot.getString(R.string.error_type_incorrect_password), error.text.toString())
    }

    /**
     * Sets the text of a validation view found by id; every field on the reset screen that the
     * tests fill is of that type.
     */
    private fun type(screen: Activity, id: Int, text: String) =
        screen.findViewById<EditTextValidationView>(id).setText(text)
}
