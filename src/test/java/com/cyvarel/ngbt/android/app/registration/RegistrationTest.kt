/*
 * Drives the registration flow end to end under Robolectric against a StandInServer. toStepFour
 * walks steps one to three through the real screens, and each test then fills step four, leaves it
 * empty, or stops at step one. Every interaction is a performClick or setText followed by
 * AppRun.idleUntil on a condition that shows the app has reacted, because network answers and
 * fragment changes arrive asynchronously. Results are checked on the screens and on Robolectric's
 * queue of started activities. The full sign-up test also signs in as the new user and checks
 * through the app's own ApiService.
 */
package com.cyvarel.ngbt.android.app.registration

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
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

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    /**
     * JUnit builds a new instance for each test, so each test starts its own server on
     * DEFAULT_PORT, and stopServer stops it before the next test starts one on the same port.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** The invitation code and a new password open the account, the invitation's name and e-mail come back, the terms are accepted,
     *  step four's form (birthday, height, weight, phone, procedure) finishes the sign-up, and the stand-in holds the new user. */
    @Test
    fun `sign up with an invitation code`() {
        val registration = toStepFour()
        // Tapping the birthday field's inner EditText shows a DialogDatePicker; the wait ends only
        // once that fragment has created its dialog, because dialog is null until then.
        tap(registration.findViewById<EditTextValidationView>(R.id.selectDateBirth).editText!!) { Screens.fragments<DialogDatePicker>(registration).any { it.dialog != null } }
        val birthday = Screens.fragments<DialogDatePicker>(registration).single().dialog as DatePickerDialog
        // DatePickerDialog months are zero-based, so month 2 is March and the stored date later
        // reads 1990-03-15.
        birthday.updateDate(1990, 2, 15)
        // Confirming the dialog fills the field's text, which is the sign that the date was taken.
        tap(birthday.getButton(DialogInterface.BUTTON_POSITIVE)) { registration.findViewById<EditTextValidationView>(R.id.selectDateBirth).text.isNotEmpty() }
        type(registration, R.id.centimeters, "172")
        type(registration, R.id.metricWeight, "88.5")
        type(registration, R.id.mobilePhone, "555 0199")
        val procedures = registration.findViewById<SpinnerValidationView>(R.id.programTypeSpinner).findViewById<SpinnerLayout>(R.id.validationSpinner).spinner
        // The spinner's items arrive after the screen shows, so this is a lambda that rescans the
        // adapter on every call and returns the positions whose SpinnerItem entity is "Gastric
        // bypass".
        val bypass = { (0 until procedures.count).filter { (procedures.getItemAtPosition(it) as SpinnerItem<*>).entity == "Gastric bypass" } }
        AppRun.idleUntil { bypass().isNotEmpty() }
        // single() fails the test if that entry is missing or appears more than once.
        procedures.setSelection(bypass().single())
        // peekNextStartedActivity only looks at Robolectric's queue of started activities;
        // nextStartedActivity on the next line takes the entry off the queue.
        click(registration, R.id.finishRegistrationButton) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals("com.cyvarel.ngbt.android.app.overview.OverviewActivity", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        // Signs in with the account just created, so the ApiService calls below run as the new
        // user; save throws if the server refuses these credentials.
        SavedLogin.save(EMAIL, PASSWORD)
        val api = VhpApplication.getAppComponents().getApiService()
        assertEquals(true, api.getUserDetails().blockingGet().body()!!.isRegistrationCompleted)
        val patient = api.getPatientDetails().blockingGet().body()!!
        // The phone typed as "555 0199" is expected back with "1 " in front of it.
        assertEquals("1 555 0199", api.getPatientSettings().blockingGet().body()!!.settings!!.mobilePhoneNumber)
        // One string checks four values at once: the height typed as "172" comes back as 172.0,
        // and choosing "Gastric bypass" is expected to store procedure key 2.
        assertEquals("1990-03-15 172.0 88.5 procedure 2", "${SimpleDateFormat("yyyy-MM-dd").format(patient.dateOfBirth!!)} ${patient.heightCentimeters} ${patient.currentWeight} procedure ${patient.procedureId?.key}")
    }

    /** Sign-up's first step: an invitation code that is already used is refused (the backend gives no error code, so the common text shows) and sign-up stays on it. */
    @Test
    fun `a used invitation code is refused`() {
        // Uses a different invitation code from toStepFour's, and the server is expected to refuse
        // this one at step one.
        Screens.navigator().navigateRegistrationStep1(RuntimeEnvironment.getApplication(), "INVITE-1024")
        // Starting from no activity, followUntil picks up the activity the navigator queued and
        // stops once the password field exists; if that never happens, the cast fails the test.
        val registration = AppRun.followUntil(null) { it?.findViewById<View>(R.id.newPassword) != null } as FragmentActivity

        type(registration, R.id.newPassword, PASSWORD)
        type(registration, R.id.confirmPassword, PASSWORD)
        val error = registration.findViewById<TextView>(R.id.errorView)
        click(registration, R.id.nextButton) { error.text.isNotEmpty() }

        assertEquals(registration.getString(R.string.server_error_common), registration.findViewById<TextView>(R.id.errorView).text.toString())
        // single() throws unless exactly one step-one fragment is present, which is how the test
        // checks that sign-up did not move on.
        Screens.fragments<RegistrationStep1Fragment>(registration).single()
    }

    /** Sign-up's step four: finishing with the form left empty is refused with the required fields named, and sign-up stays on it. */
    @Test
    fun `step four names the required fields left empty`() {
        val registration = toStepFour()
        // The wait ends once the AppointmentDialog fragment has a view, because confirmMessage can
        // only be read from it.
        click(registration, R.id.finishRegistrationButton) { Screens.fragments<AppointmentDialog>(registration).any { it.view != null } }

        val message = Screens.fragments<AppointmentDialog>(registration).single().requireView().findViewById<TextView>(R.id.confirmMessage).text.toString()
        // Each required field's label must appear somewhere in the message, and the message is
        // passed as the assertion text so a failure shows what was listed.
        for (field in listOf(R.string.date_of_birthday_title, R.string.weight_records_height, R.string.weight_records_weight, R.string.phone_number, R.string.procedure_type))
            assertTrue(message, message.contains(registration.getString(field)))
        // No activity may have been queued, so finishing did not lead on to another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** Steps one to three: the invitation code and a new password open the account, the invitation's name and e-mail come back, the terms are accepted. */
    private fun toStepFour(): FragmentActivity {
        Screens.navigator().navigateRegistrationStep1(RuntimeEnvironment.getApplication(), "INVITE-2048")
        val registration = AppRun.followUntil(null) { it?.findViewById<View>(R.id.newPassword) != null } as FragmentActivity
        assertEquals("RegistrationActivity", registration.javaClass.simpleName)

        type(registration, R.id.newPassword, PASSWORD)
        type(registration, R.id.confirmPassword, PASSWORD)
        // Step two's fields exist only after the step changes, so the lookup is null-safe and ==
        // true counts a missing field or empty text as not done yet.
        click(registration, R.id.nextButton) { registration.findViewById<EditTextValidationView>(R.id.firstName)?.text?.isNotEmpty() == true }
        // The first name and e-mail come from the invitation, not from anything typed.
        assertEquals("Noah", registration.findViewById<EditTextValidationView>(R.id.firstName).text)
        assertEquals(EMAIL, registration.findViewById<EditTextValidationView>(R.id.email).text)

        click(registration, R.id.nextButton) {
            // Done only once the terms screen's WebView has had content loaded through loadData,
            // which Robolectric's shadow records as lastLoadData.
            Screens.fragments<TermsAndConditionsFragment>(registration).any { terms -> terms.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadData } != null }
        }
        Screens.fragments<TermsAndConditionsFragment>(registration).single()
        // step four's form comes in sections once the patient's settings have loaded
        val form = listOf(R.id.selectDateBirth, R.id.centimeters, R.id.metricWeight, R.id.mobilePhone, R.id.programTypeSpinner)
        // Waits for all five form views, not just the first, because the tests touch each of them
        // right after.
        click(registration, R.id.agreeButton) { form.all { registration.findViewById<View>(it) != null } }
        Screens.fragments<RegistrationStep4Fragment>(registration).single()
        return registration
    }

    private fun type(screen: FragmentActivity, id: Int, text: String) =
        screen.findViewById<EditTextValidationView>(id).setText(text)

    private fun click(screen: FragmentActivity, id: Int, done: () -> Boolean) = tap(screen.findViewById<Button>(id), done)

    /** Taps the view, then lets the app run until done holds. */
    private fun tap(view: View, done: () -> Boolean) {
        view.performClick()
        // idleUntil gives up without failing after AppRun.MOST, so a condition that never holds
        // shows up as a failure in the lookups or assertions that follow.
        AppRun.idleUntil(done)
    }

    /**
     * EMAIL must match the e-mail the invitation returns at step two and is reused to sign in;
     * PASSWORD goes into both password fields and into that sign-in.
     */
    private companion object {
        const val EMAIL = "new.patient@standin.example"
        const val PASSWORD = "Noah#2048pass"
    }
}
