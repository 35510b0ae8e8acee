package com.cyvarel.ngbt.android.app.weight

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calrovia.ble.LsBleManager
import com.calrovia.ble.bean.constant.ManagerStatus
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.utils.bluetooth.scales.BluetoothScalesService
import com.cyvarel.ngbt.android.app.weight.child.update.BluetoothUpdateWeightFragment
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInServer
import standin.scale.GattScaleStandIn
import standin.scale.WeightScaleStandIn

/** A weigh-in on a Bluetooth scale from the weight screen reaches the screen and the backend, on both scale paths. */
@RunWith(RobolectricTestRunner::class)
class WeighInTest {
  private val context = RuntimeEnvironment.getApplication()
  private val server = StandInServer.start(StandInServer.DEFAULT_PORT)
  private val app = VhpApplication.getAppComponents()

  @After
  fun stop() = server.stop()

  /** The weight screen as the app opens it after a login (the patient weighs in kilograms), on a phone with Bluetooth LE and location on and allowed. */
  private fun weightScreen(): FragmentActivity {
    SavedLogin.save()
    app.getPreferenceProvider().patientSettings.saveEntity(app.getApiService().getPatientSettings().blockingGet().body())
    shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val home = Robolectric.buildActivity(Activity::class.java).setup().get()
    Navigator(app.getPreferenceProvider().appSettings).navigateToTrackWeight(home)
    return AppRun.followUntil(home) {
      it is FragmentActivity && it.findViewById<LineChart>(R.id.weightChart)?.data != null &&
          fragments(it.supportFragmentManager.fragments).any { update -> update is BluetoothUpdateWeightFragment && update.view != null }
    } as FragmentActivity
  }

  private fun fragments(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { fragments(it.childFragmentManager.fragments) }

  /** Taps the scales button and picks the scale in the dialog the app shows, then lets the scale weigh. */
  private fun weighIn(screen: FragmentActivity, scale: Int, stepOn: () -> Unit): List<Pair<WeightSourceType?, Double>> {
    val update = fragments(screen.supportFragmentManager.fragments).filterIsInstance<BluetoothUpdateWeightFragment>().single()
    update.requireView().findViewById<View>(R.id.addWeightFromScalesButton).performClick()
    val scales = { fragments(update.childFragmentManager.fragments).mapNotNull { it.view?.findViewById<View>(scale) } }
    val connecting = { fragments(update.childFragmentManager.fragments).any { it.tag == "CONNECTING_DIALOG_TAG" && it.view != null } }
    AppRun.followUntil(screen) { scales().isNotEmpty() || connecting() }
    scales().singleOrNull()?.performClick() // asked until the app keeps the patient's kind of scale
    shadowOf(Looper.getMainLooper()).idle()
    stepOn()
    // the app asks to keep the scale's weight: yes (its connecting and measuring dialogs offer cancel)
    val cancel = context.getString(R.string.cancel)
    val yes = { fragments(update.childFragmentManager.fragments).mapNotNull { it.view?.findViewById<TextView>(R.id.positiveButton) }.filter { it.text.toString() != cancel } }
    AppRun.followUntil(screen) { scales().isEmpty() && yes().isNotEmpty() }
    yes().single().performClick()
    val saved = context.getString(R.string.track_weight_add_success)
    AppRun.followUntil(screen) { ShadowToast.getTextOfLatestToast() == saved }
    return app.getApiService().getPatientWeights().blockingGet().body()!!.map { it.weightSourceType to it.value }
  }

  @Test
  fun `a Weight Gurus scale's weight is saved from the weight screen, and a second one after it`() {
    val screen = weightScreen()
    val weights = weighIn(screen, R.id.weightGurusScalesButton) { WeightScaleStandIn("C4:7C:8D:6A:00:04", "WeightGurus", 81.5).stepOn(context) }

    assertEquals(WeightSourceType.WEIGHT_GURUS to 81.5, weights.first())
    assertEquals(context.getString(R.string.track_weight_add_success), ShadowToast.getTextOfLatestToast())

    // a second weigh-in from the same screen, on another scale
    ShadowToast.reset()
    val again = weighIn(screen, R.id.weightGurusScalesButton) { WeightScaleStandIn("C4:7C:8D:6A:00:05", "WeightGurus", 79.8).stepOn(context) }
    assertTrue(again.toString(), again.contains(WeightSourceType.WEIGHT_GURUS to 79.8))
    // a second after the weight came the app lets the scale go: the library is free again
    AppRun.followUntil(screen) { LsBleManager.getInstance().lsBleManagerStatus == ManagerStatus.FREE }
  }

  @Test
  fun `the GATT scale's weight is saved from the weight screen`() {
    val screen = weightScreen()
    // the system binds the app's scale service when the app asks for it
    val service = Intent(context, BluetoothScalesService::class.java)
    shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(service, service.component,
        Robolectric.setupService(BluetoothScalesService::class.java).onBind(service))
    val weights = weighIn(screen, R.id.allurionScalesButton) { GattScaleStandIn("C4:7C:8D:6A:00:03", 79.0).stepOn(context) }

    assertEquals(WeightSourceType.ALLURION to 79.0, weights.first())
    assertEquals(context.getString(R.string.track_weight_add_success), ShadowToast.getTextOfLatestToast())
  }
}
