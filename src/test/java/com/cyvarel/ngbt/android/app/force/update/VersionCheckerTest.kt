package com.cyvarel.ngbt.android.app.force.update

import com.cyvarel.ngbt.android.app.preference.SettingsPreference
import com.cyvarel.ngbt.android.app.utils.json.mapper.JacksonJsonMapper
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The force-update rules for this build, version 4.6.4.657. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckerTest {
    /**
     * A new preference object is built for each test instance, and the skip state the second test
     * writes is stored through it.
     */
    private val settings = SettingsPreference(RuntimeEnvironment.getApplication(), JacksonJsonMapper(ObjectMapper()))

    @Test
    fun serverVersionDecidesTheUpdate() {
        assertEquals(VersionCheckResult.NONE, VersionChecker.checkVersion("4.6.4.657", settings))
        assertEquals(VersionCheckResult.FORCE_UPDATE, VersionChecker.checkVersion("5.0.0", settings))
        assertEquals(VersionCheckResult.FORCE_UPDATE, VersionChecker.checkVersion("4.7.0", settings))
        assertEquals(VersionCheckResult.FORCE_UPDATE_EASY, VersionChecker.checkVersion("4.6.5", settings))
        assertEquals(VersionCheckResult.NONE, VersionChecker.checkVersion("4.5.9", settings))
        assertEquals(VersionCheckResult.ERROR, VersionChecker.checkVersion("four", settings))
        assertEquals(VersionCheckResult.ERROR, VersionChecker.checkVersion(null, settings))
    }

    @Test
    fun anEasyUpdateSkippedThreeTimesBecomesForced() {
        // With 4.6.5 skipped three times and the easy prompt marked as not shown, that same
        // version becomes forced, while 4.6.6, which was not skipped, is still only an easy
        // update.
        settings.setSkippedVersion("4.6.5")
        settings.setEasyForceUpdateShown(false)
        settings.skipForceUpdateCount = 3
        assertEquals(VersionCheckResult.FORCE_UPDATE, VersionChecker.checkVersion("4.6.5", settings))
        assertEquals(VersionCheckResult.FORCE_UPDATE_EASY, VersionChecker.checkVersion("4.6.6", settings))
    }
}
