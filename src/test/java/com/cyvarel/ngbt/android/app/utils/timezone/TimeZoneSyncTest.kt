package com.cyvarel.ngbt.android.app.utils.timezone

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInServer
import java.util.TimeZone

/** The device's time zone is sent to the backend once; a second sync finds it unchanged. */
@RunWith(RobolectricTestRunner::class)
class TimeZoneSyncTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)
    private val deviceTimeZone = TimeZone.getDefault()

    @After
    fun restore() {
        TimeZone.setDefault(deviceTimeZone)
        server.stop()
    }

    /** Syncs with the backend's settings, or with [settings] when given. */
    private fun sync(settings: PatientSettings? = null): String {
        val outcome = mutableListOf<String>()
        val callback = object : TimeZoneSyncCallback {
            override fun onTimeZoneChanged() { outcome.add("changed") }
            override fun onTimeZoneNotChanged() { outcome.add("not changed") }
            override fun onError() { outcome.add("error") }
            override fun onAuthorizeError(error4xxEntity: Error4xxEntity) { outcome.add("refused") }
        }
        val synchronizator = VhpApplication.getAppComponents().getTimeZoneSynchronizator()
        if (settings == null) synchronizator.checkCurrentTimeZoneChanged(callback) else synchronizator.checkCurrentTimeZoneChanged(settings, callback)
        AppRun.idleUntil { outcome.isNotEmpty() }
        return outcome.single()
    }

    @Test
    fun `the device time zone reaches the backend`() {
        SavedLogin.save()
        // The seed user is on UTC; the device moves to a zone at UTC-06:00 all year, which the
        // app matches by its offset to the backend's "Central Standard Time".
        TimeZone.setDefault(TimeZone.getTimeZone("America/Regina"))

        assertEquals("changed", sync())
        assertEquals("not changed", sync())
    }

    @Test
    fun `a user with no time zone yet in a zone the backend does not list gets an error`() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))

        assertEquals("error", sync(PatientSettings().apply { settings = SettingsEntity(); timeZoneList = emptyList() }))
    }
}
