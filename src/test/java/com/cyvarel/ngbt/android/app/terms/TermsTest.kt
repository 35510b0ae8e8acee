/*
 * Runs the terms confirmation flow under Robolectric against a StandInServer on its default port,
 * stopped after each test. After a saved login, each step clicks a button and then waits through
 * AppRun.followUntil until the next activity shows the view that step needs. The test then checks
 * that activity by its simple class name.
 */
package com.cyvarel.ngbt.android.app.terms

import android.view.View
import android.webkit.WebView
import android.widget.Button
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer

@RunWith(RobolectricTestRunner::class)
class TermsTest {
    /**
     * Started at construction, so JUnit's new instance per test gives each test its own server.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** Told that the terms changed, the user reads the terms the backend holds and accepts them; the overview opens. */
    @Test
    fun `confirm new terms`() {
        SavedLogin.save()
        Screens.navigator().navigateToConfirmation(RuntimeEnvironment.getApplication())
        // The null start lets followUntil take whatever activity comes up first; the predicate
        // gets a nullable activity, hence the safe call.
        val confirmation = AppRun.followUntil(null) { it?.findViewById<View>(R.id.viewTerms) != null }
        assertEquals("ConfirmationActivity", confirmation.javaClass.simpleName)

        confirmation.findViewById<Button>(R.id.viewTerms).performClick()
        // Waits until the WebView has actually been handed data, not just created, so the version
        // check reads the loaded page.
        val terms = AppRun.followUntil(confirmation) { it.findViewById<WebView>(R.id.webView)?.let { page -> shadowOf(page).lastLoadData } != null }
        assertEquals("TermsAndConditionsActivity", terms.javaClass.simpleName)
        assertTrue(shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadData.data.contains("Version 3."))

        terms.findViewById<Button>(R.id.agreeButton).performClick()
        // Clicking agree must end on the overview; followUntil returns that activity, and its name
        // is compared again to report a mismatch.
        assertEquals("OverviewActivity", AppRun.followUntil(terms) { it.javaClass.simpleName == "OverviewActivity" }.javaClass.simpleName)
    }
}
