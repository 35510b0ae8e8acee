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

/** J10: a signed-in user changes the password; the backend then takes the new one. */
@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `change the password`() {
        SavedLogin.save()
        val app = RuntimeEnvironment.getApplication()
        Navigator(VhpApplication.getAppComponents().getPreferenceProvider().appSettings).navigateToChangePassword(app)
        val screen = AppRun.followUntil(null) { it?.javaClass?.simpleName == "ChangePasswordActivity" }
        assertEquals("ChangePasswordActivity", screen.javaClass.simpleName)

        screen.findViewById<EditTextValidationView>(R.id.oldPassword).setText(SavedLogin.PASSWORD)
        screen.findViewById<EditTextValidationView>(R.id.newPassword).setText("Changed#2025pass")
        screen.findViewById<EditTextValidationView>(R.id.confirmPassword).setText("Changed#2025pass")
        screen.findViewById<Button>(R.id.saveButton).performClick()
        val changed = screen.getString(R.string.change_password_dialog_message_success)
        AppRun.idleUntil { fragments<AppointmentDialog>(screen as FragmentActivity).any { it.view?.findViewById<TextView>(R.id.confirmMessage)?.text?.toString() == changed } }

        SavedLogin.save(SavedLogin.EMAIL, "Changed#2025pass")
    }
}
