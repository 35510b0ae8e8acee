/*
 * Opens the change password screen from a saved login through a Navigator built from the app's
 * settings, fills in the three password fields and saves. The success test then waits for the
 * dialog, and the error test waits for the error text. Both tests share change(), which returns
 * the screen so each test can wait for its own outcome. After success, the new password is saved
 * as the login so the saved login matches what the backend now accepts.
 */
package com.cyvarel.ngbt.android.app.password

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer

/** A signed-in user changes the password; the backend then takes the new one. */
@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** The change password screen, signed in, with [current] as the current password and a valid new one, saved. */
    private fun change(current: String): android.app.Activity {
        SavedLogin.save()
        val app = RuntimeEnvironment.getApplication()
        Navigator(VhpApplication.getAppComponents().getPreferenceProvider().appSettings).navigateToChangePassword(app)
        // The activity is matched by its simple name, and the assert after the wait checks the
        // returned screen again.
        val screen = AppRun.followUntil(null) { it?.javaClass?.simpleName == "ChangePasswordActivity" }
        assertEquals("ChangePasswordActivity", screen.javaClass.simpleName)

        screen.findViewById<EditTextValidationView>(R.id.oldPassword).setText(current)
        // The new password and its confirmation are equal, so the only value that can be wrong is
        // the current password.
        screen.findViewById<EditTextValidationView>(R.id.newPassword).setText("Changed#2025pass")
        screen.findViewById<EditTextValidationView>(R.id.confirmPassword).setText("Changed#2025pass")
        screen.findViewById<Button>(R.id.saveButton).performClick()
        return screen
    }

    @Test
    fun `change the password`() {
        val screen = change(SavedLogin.PASSWORD)
        val changed = screen.getString(R.string.change_password_dialog_message_success)
        AppRun.idleUntil { fragments<AppointmentDialog>(screen as FragmentActivity).any { it.view?.findViewById<TextView>(R.id.confirmMessage)?.text?.toString() == changed } }

        // This runs only after the success dialog has appeared, and it records the new password as
        // the stored login.
        SavedLogin.save(SavedLogin.EMAIL, "Changed#2025pass")
    }

    @Test
    fun `a wrong current password is named as such`() {
        val screen = change("Wrong#2024pass")
        val error = screen.findViewById<TextView>(R.id.errorView)
        // The error view is fetched once and polled until it is shown, because the rejection
        // arrives only after the save request has been answered.
        AppRun.idleUntil { error.isShown }
        assertEquals(screen.getString(R.string.error_type_incorrect_password), error.text.toString())
    }
}
