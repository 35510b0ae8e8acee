/*
 * Exercises the login screen end to end against a backend server: sign-in by button and by the
 * keyboard action, one device's session replacing another's, the support e-mail, redirection for
 * another white label's accounts, and the privacy policy in the phone's or the chosen language.
 * Each test launches a screen through AppRun and acts on its views. It then hands AppRun a
 * condition to run the app until, and asserts only after that. The submit and policyShown helpers
 * carry the shared steps, and a locale change is undone in finally.
 */
package com.cyvarel.ngbt.android.app.login

import android.app.Activity
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.settings.LanguageSpinnerItem
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Created anew per test method, as JUnit builds one instance each; stopServer must run so the
     * default port is free again.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServer() = server.stop()

    /**
     * The fields say what they take and the password shows masked; a wrong password is refused with the
     * attempts left; the right one, sent with the keyboard's action key, opens the overview.
     */
    @Test
    fun `sign in with e-mail and password`() {
        val login = AppRun.launch(LoginActivity.getIntent(app), Duration.ofSeconds(1))
        val email = login.findViewById<EditTextValidationView>(R.id.loginField).editText!!
        val password = login.findViewById<EditTextValidationView>(R.id.passwordField).editText!!
        assertEquals(app.getString(R.string.hint_email), email.hint?.toString())
        assertEquals(app.getString(R.string.hint_password), password.hint?.toString())
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        // The expected text is the resource formatted with 3; the wait below ends only when the
        // error view shows exactly this string.
        val attemptsLeft = app.getString(R.string.login_attempts_left, 3)
        val error = login.findViewById<TextView>(R.id.errorView)
        submit(login, SavedLogin.EMAIL, "wrong password") { error.text.toString() == attemptsLeft }
        assertEquals(attemptsLeft, error.text.toString())
        AppRun.follow(login, Duration.ofSeconds(1)) // the login button takes no second tap within a second

        email.setText(SavedLogin.EMAIL)
        password.setText(SavedLogin.PASSWORD)
        // Masking keeps only the action bits, so extra IME flags are dropped. For example,
        // IME_ACTION_DONE (6) combined with IME_FLAG_NO_EXTRACT_UI (0x10000000) gives 0x10000006,
        // and masking with 0xff leaves 6. The login is thus triggered through the editor action,
        // not the button.
        password.onEditorAction(password.imeOptions and EditorInfo.IME_MASK_ACTION)
        // Peeking leaves the intent in place for nextStartedActivity in the assertion.
        AppRun.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(OVERVIEW, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** Signing in while another device holds a session forces that session out. */
    @Test
    fun `one session per user`() {
        val otherDevice = OkHttpClient()
        // A second HTTP client signs in as the same user with a password grant, so it holds its
        // own access token before the app signs in.
        val form = FormBody.Builder().add("username", SavedLogin.EMAIL).add("password", SavedLogin.PASSWORD)
            .add("mobileName", "other-device").add("grant_type", "password").build()
        val body = otherDevice.newCall(Request.Builder().url(server.baseUrl() + "token").post(form).build()).execute().body!!.string()
        // \w+ takes only letters, digits and underscore; if nothing matches, find gives null and
        // !! ends the test with an exception.
        val otherToken = Regex("\"access_token\"\\s*:\\s*\"(\\w+)\"").find(body)!!.groupValues[1]

        val login = AppRun.launch(LoginActivity.getIntent(app), Duration.ofSeconds(1))
        // The wait ends on the first recorded activity start, which the next line expects to be
        // the overview.
        submit(login, SavedLogin.EMAIL, SavedLogin.PASSWORD) { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(OVERVIEW, shadowOf(app).nextStartedActivity.component?.className)
        val stale = Request.Builder().url(server.baseUrl() + "api/V19/Patient/isAuthorized")
            .header("Authorization", "Bearer $otherToken").build()
        // A 401 for the earlier token shows that the server ended that session when the app signed
        // in.
        assertEquals(401, otherDevice.newCall(stale).execute().code)
    }

    /** Contact support writes an e-mail to the support address the backend gives. */
    @Test
    fun `contact support`() {
        val login = AppRun.launch(LoginActivity.getIntent(app), Duration.ofSeconds(1))
        login.findViewById<TextView>(R.id.contactSupport).performClick()
        AppRun.idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        // For a mailto URI the scheme-specific part is the address itself, so this compares the
        // whole recipient.
        assertEquals("support@standin.example", mail.data?.schemeSpecificPart)
    }

    /** An account of another white label is sent to that label's app, with its message and store link. */
    @Test
    fun `sent to the right white-label app`() {
        val login = AppRun.launch(LoginActivity.getIntent(app), Duration.ofSeconds(1))
        // The condition is always true, so submit only fills in the fields and taps; the
        // followUntil below does the waiting.
        submit(login, "member@modulife.standin.example", "Other#2024") { true }
        // Requiring non-empty message text as well as the class keeps the assertion from reading
        // the view before its text is in.
        val invalidWl = AppRun.followUntil(login) { it.javaClass.simpleName == "InvalidWlActivity" && it.findViewById<TextView>(R.id.message)?.text?.isNotEmpty() == true }

        assertEquals("InvalidWlActivity", invalidWl.javaClass.simpleName)
        assertEquals("Your programme has its own app: Modulife.", invalidWl.findViewById<TextView>(R.id.message).text.toString())
        invalidWl.findViewById<Button>(R.id.downloadButton).performClick()
        assertEquals("market://details?id=modulife.standin.example", shadowOf(app).nextStartedActivity.data.toString())
    }

    /** The privacy policy opens from the login screen with the text the backend holds. */
    @Test
    fun `read the privacy policy before login`() {
        val login = AppRun.launch(LoginActivity.getIntent(app), Duration.ofSeconds(1))
        login.findViewById<TextView>(R.id.privacyPolicy).performClick()
        val policy = AppRun.followUntil(login) { policyShown(it) }

        assertEquals("PrivacyPolicyActivity", policy.javaClass.simpleName)
        // The WebView shadow records the last loadDataWithBaseURL call; policyShown has already
        // required that record to be non-null.
        val shown = shadowOf(policy.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals(true, shown.data.contains("Your data stays with your care team."))
    }

    /** Before login, the privacy policy comes in the phone's language. */
    @Test
    fun `read the privacy policy before login in the phone's language`() {
        // The default Locale is JVM-wide, so it is kept here and restored in finally; otherwise
        // the Greek locale would carry into later tests.
        val phone = Locale.getDefault()
        Locale.setDefault(Locale("el", "GR"))
        try {
            val login = AppRun.launch(LoginActivity.getIntent(app), Duration.ofSeconds(1))
            login.findViewById<TextView>(R.id.privacyPolicy).performClick()
            val policy = AppRun.followUntil(login) { policyShown(it) }
            val shown = shadowOf(policy.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL
            // The loaded data is passed as the failure message, so a mismatch shows which text
            // actually arrived.
            assertTrue(shown.data, shown.data.contains("Τα δεδομένα σας μένουν στην ομάδα φροντίδας σας."))
        } finally {
            Locale.setDefault(phone)
        }
    }

    /** After login, the settings open the privacy policy in the main language the user chose there. */
    @Test
    fun `read the privacy policy after login in the chosen language`() {
        SavedLogin.save()
        // Settings are opened directly through the navigator with the application context, as no
        // screen is running yet.
        Screens.navigator().navigateToSettings(app)
        // followUntil starts from no activity, hence the null-safe calls; more than one spinner
        // entry is needed before a language can be picked.
        val settings = AppRun.followUntil(null) { (it?.findViewById<SpinnerLayout>(R.id.mainLanguageSpinner)?.spinner?.count ?: 0) > 1 }
        val languages = settings.findViewById<SpinnerLayout>(R.id.mainLanguageSpinner).spinner
        // single throws unless exactly one entry is German, so a missing or doubled entry fails
        // here.
        languages.setSelection((0 until languages.count).single { (languages.getItemAtPosition(it) as LanguageSpinnerItem).type == Language.German })
        // Waits until the choice reaches the stored patient settings before the policy is opened,
        // so the click does not race the save.
        AppRun.idleUntil { VhpApplication.getAppComponents().getPreferenceProvider().patientSettings.settings?.language == Language.German }
        settings.findViewById<View>(R.id.privacyPolicy).performClick()
        val policy = AppRun.followUntil(settings) { policyShown(it) }

        assertEquals("PrivacyPolicyActivity", policy.javaClass.simpleName)
        val shown = shadowOf(policy.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals(true, shown.data.contains("Ihre Daten bleiben bei Ihrem Team."))
    }

    /** Signs in with the given e-mail and password, then lets the app run until done holds. */
    private fun submit(login: Activity, email: String, password: String, done: () -> Boolean) {
        login.findViewById<EditTextValidationView>(R.id.loginField).setText(email)
        login.findViewById<EditTextValidationView>(R.id.passwordField).setText(password)
        login.findViewById<Button>(R.id.loginButton).performClick()
        // The condition is evaluated by AppRun.idleUntil; each caller passes the one that matches
        // what its tap should lead to.
        AppRun.idleUntil(done)
    }

    /** The privacy policy's screen shows the backend's text. */
    private fun policyShown(screen: Activity) = screen.javaClass.simpleName == "PrivacyPolicyActivity" &&
        shadowOf(screen.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL != null

    private companion object {
        /**
         * Fully qualified, because it is compared with the started intent's component class name.
         */
        const val OVERVIEW = "com.cyvarel.ngbt.android.app.overview.OverviewActivity"
    }
}
