/*
 * Robolectric tests of Navigator that build it on a real SettingsPreference and read back the
 * intents it starts, without launching the screens. They check the target class, the fragment name
 * and fragment arguments, and the task flags. One test also checks that navigating to settings
 * marks settings as open in the preference, and another that a null context starts nothing. Each
 * test gets fresh fields, so the shadow's queue of started intents begins empty.
 */
package com.cyvarel.ngbt.android.app.navigation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.json.mapper.JacksonJsonMapper
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The navigator starts the screen its method names: the activity hosting the main fragment, with
 * the arguments that fragment reads.
 */
@RunWith(RobolectricTestRunner::class)
class NavigatorTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Kept as a field so the test can read isInSettings after navigating.
     */
    private val settings = SettingsPreference(application, JacksonJsonMapper(ObjectMapper()))
    private val navigator = Navigator(settings)
    /**
     * A plain Activity, built and set up, used as the caller for navigations that need an
     * activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The fragment arguments travel as a bundle under this key; a missing bundle fails the test.
     */
    private fun Intent.fragmentArgs(): Bundle = getBundleExtra("args.fragment.extra")!!

    @Test
    fun `login replaces the whole task and tells the login screen that the device is rooted`() {
        navigator.navigateToLogin(activity, true)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.cyvarel.ngbt.android.app.login.LoginActivity", intent.component!!.className)
        assertEquals("com.cyvarel.ngbt.android.app.login.LoginFragment", intent.getStringExtra("name.fragment.extra"))
        assertTrue(intent.fragmentArgs().getBoolean("IS_DEVICE_ROOTED"))
        // Only these two flags are masked out, so other flags on the intent don't affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun `a screen started from outside an activity gets a task of its own`() {
        // Called with the Application, not an activity, so the started intent is read from the
        // application's shadow.
        navigator.navigateToSteps(application, true)

        val intent = shadowOf(application).nextStartedActivity
        assertEquals("com.cyvarel.ngbt.android.app.activity.steps.StepsActivity", intent.component!!.className)
        assertTrue(intent.fragmentArgs().getBoolean("ENABLE_MOBILE_PEDOMETER"))
        // Without an activity as the caller, the intent has to carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun `a screen that answers is started for its request code, and settings are marked open`() {
        navigator.navigateToGalleryActivityForResult(activity)
        val started = shadowOf(activity).nextStartedActivityForResult
        // ActivityRequestCode.from maps the raw request code back to its enum value, so the check
        // doesn't depend on the number used.
        assertEquals(ActivityRequestCode.PHOTO_FROM_GALLERY, ActivityRequestCode.from(started.requestCode))
        assertEquals(Intent.ACTION_PICK, started.intent.action)

        navigator.navigateToSettings(activity)
        // Navigating to settings also records in the preference that settings are open.
        assertTrue(settings.isInSettings)
    }

    @Test
    fun `nothing starts without a context`() {
        navigator.navigateToOverview(null)
        navigator.openPlayMarketForUpdate(null)
        // Neither null-context call may start anything on the application.
        assertNull(shadowOf(application).nextStartedActivity)
    }
}
