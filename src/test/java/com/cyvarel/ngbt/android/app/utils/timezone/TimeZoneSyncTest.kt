package com.cyvarel.ngbt.android.app.utils.timezone

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.network.entity.Error4xxEntity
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

    private fun sync(): String {
        val outcome = mutableListOf<String>()
        VhpApplication.getAppComponents().getTimeZoneSynchronizator().checkCurrentTimeZoneChanged(object : TimeZoneSyncCallback {
            override fun onTimeZoneChanged() { outcome.add("changed") }
            override fun onTimeZoneNotChanged() { outcome.add("not changed") }
            override fun onError() { outcome.add("error") }
            override fun onAuthorizeError(error4xxEntity: Error4xxEntity) { outcome.add("refused") }
        })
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
}
