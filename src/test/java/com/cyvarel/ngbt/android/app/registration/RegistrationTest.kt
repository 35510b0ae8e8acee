package com.cyvarel.ngbt.android.app.registration

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.registration.step1.RegistrationStep1Fragment
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Fragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.terms.TermsAndConditionsFragment
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import com.cyvarel.ngbt.android.app.view.validation.content.SpinnerValidationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer
import java.text.SimpleDateFormat
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** J06: the invitation code and a new password open the account, the invitation's name and e-mail come back, the terms are accepted,
     *  step four's form (birthday, height, weight, phone, procedure) finishes the sign-up, and the stand-in holds the new user. */
    @Test
    fun `sign up with an invitation code`() {
        val registration = toStepFour()
        tap(registration.findViewById<EditTextValidationView>(R.id.selectDateBirth).editText!!)
        val birthday = Screens.fragments<DialogDatePicker>(registration).single().dialog as DatePickerDialog
        birthday.updateDate(1990, 2, 15)
        tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE))
        type(registration, R.id.centimeters, "172")
        type(registration, R.id.metricWeight, "88.5")
        type(registration, R.id.mobilePhone, "555 0199")
        val procedures = registration.findViewById<SpinnerValidationView>(R.id.programTypeSpinner).findViewById<SpinnerLayout>(R.id.validationSpinner).spinner
        procedures.setSelection((0 until procedures.count).single { (procedures.getItemAtPosition(it) as SpinnerItem<*>).entity == "Gastric bypass" })
        click(registration, R.id.finishRegistrationButton)
        assertEquals("com.cyvarel.ngbt.android.app.overview.OverviewActivity", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        SavedLogin.save(EMAIL, PASSWORD)
        val api = VhpApplication.getAppComponents().getApiService()
        assertEquals(true, api.getUserDetails().blockingGet().body()!!.isRegistrationCompleted)
        val patient = api.getPatientDetails().blockingGet().body()!!
        assertEquals("1 555 0199", api.getPatientSettings().blockingGet().body()!!.settings!!.mobilePhoneNumber)
        assertEquals("1990-03-15 172.0 88.5 procedure 2", "${SimpleDateFormat("yyyy-MM-dd").format(patient.dateOfBirth!!)} ${patient.heightCentimeters} ${patient.currentWeight} procedure ${patient.procedureId?.key}")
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

    /** J06's step four: finishing with the form left empty is refused with the required fields named, and sign-up stays on it. */
    @Test
    fun `step four names the required fields left empty`() {
        val registration = toStepFour()
        click(registration, R.id.finishRegistrationButton)

        val message = Screens.fragments<AppointmentDialog>(registration).single().requireView().findViewById<TextView>(R.id.confirmMessage).text.toString()
        for (field in listOf(R.string.date_of_birthday_title, R.string.weight_records_height, R.string.weight_records_weight, R.string.phone_number, R.string.procedure_type))
            assertTrue(message, message.contains(registration.getString(field)))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** Steps one to three: the invitation code and a new password open the account, the invitation's name and e-mail come back, the terms are accepted. */
    private fun toStepFour(): FragmentActivity {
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
        return registration
    }

    private fun type(screen: FragmentActivity, id: Int, text: String) =
        screen.findViewById<EditTextValidationView>(id).setText(text)

    private fun click(screen: FragmentActivity, id: Int) = tap(screen.findViewById<Button>(id))

    private fun tap(view: View) {
        view.performClick()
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
