package com.cyvarel.ngbt.android.app.registration.device

import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.device.DeviceSettingsFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer

@RunWith(RobolectricTestRunner::class)
class UserDeviceTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** J07: during sign-up the patient picks a scale; the choice reaches the backend, and finishing leads on to the overview. */
    @Test
    fun `set up devices during sign-up`() {
        SavedLogin.save()
        Screens.navigator().navigateToUserDevice(RuntimeEnvironment.getApplication())
        val devices = AppRun.followUntil(null) { it is FragmentActivity && fragments<DeviceSettingsFragment<*, *, *>>(it).any { screen -> screen.patientSettings != null } }
        assertEquals("UserDeviceActivity", devices.javaClass.simpleName)

        val scales = devices.findViewById<SpinnerLayout>(R.id.scalesSpinner).spinner
        scales.setSelection(3)
        val token = VhpApplication.getAppComponents().getAccountRepository().getApiToken()
        fun settings() = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "api/V19/Patient/GetPatientSettings")
            .header("Authorization", token).build()).execute().body!!.string()
        AppRun.idleUntil { settings().contains("\"WeightUploadType\":\"WeightGurus\"") }
        assertTrue(settings(), settings().contains("\"WeightUploadType\":\"WeightGurus\""))

        devices.findViewById<Button>(R.id.finishButton).performClick()
        assertEquals("OverviewActivity", AppRun.followUntil(devices) { it.javaClass.simpleName == "OverviewActivity" }.javaClass.simpleName)
    }
}
