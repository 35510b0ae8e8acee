package com.cyvarel.ngbt.android.app.weight

import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.EditWeightDialog
import com.cyvarel.ngbt.android.app.network.entity.MeasurementUnitType
import com.cyvarel.ngbt.android.app.settings.MeasurementUnitSpinnerItem
import com.cyvarel.ngbt.android.app.settings.SettingsFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.utils.tab.SlidingTabLayout
import com.cyvarel.ngbt.android.app.utils.webview.WebViewActivity
import com.cyvarel.ngbt.android.app.view.item.checked.ItemChecked
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import com.cyvarel.ngbt.android.app.weight.bmi.BmiTrackerFragment
import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphFragment
import com.cyvarel.ngbt.android.app.weight.child.graph.enums.GraphPeriodType
import com.cyvarel.ngbt.android.app.weight.child.metrics.WeightMetricsFragment
import com.cyvarel.ngbt.android.app.weight.child.update.UpdateWeightFragment
import com.cyvarel.ngbt.android.app.weight.records.WeightRecordsFragment
import com.github.mikephil.charting.charts.LineChart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInServer
import java.net.HttpURLConnection
import java.net.URL
import java.text.DateFormatSymbols
import java.util.Calendar

/** The weight jobs, each from the app's own navigation against the stand-in backend (seed weights 92.0, 88.5, 86.2 kg). */
@RunWith(RobolectricTestRunner::class)
class WeightJobsTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    private fun trackWeight(): FragmentActivity {
        SavedLogin.save()
        navigator().navigateToTrackWeight(RuntimeEnvironment.getApplication())
        return AppRun.followUntil(null) {
            it is FragmentActivity && it.findViewById<LineChart>(R.id.weightChart)?.data != null &&
                fragments<WeightMetricsFragment>(it).any { metrics -> metrics.view?.findViewById<TextView>(R.id.currentWeight)?.text?.isNotEmpty() == true }
        } as FragmentActivity
    }

    private fun currentWeight(screen: FragmentActivity) =
        fragments<WeightMetricsFragment>(screen).single().requireView().findViewById<TextView>(R.id.currentWeight).text.toString()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** With US units chosen on the settings screen, a weight in pounds typed on the track weight screen reaches the server and comes back as the
     *  current weight; one outside the 20 to 700 a weight takes in kilograms or pounds isn't taken. */
    @Test
    fun `a weight logged by hand becomes the current weight`() {
        SavedLogin.save()
        navigator().navigateToSettings(RuntimeEnvironment.getApplication())
        val settings = AppRun.followUntil(null) { it is FragmentActivity && fragments<SettingsFragment>(it).any { s -> s.patientSettings != null } } as FragmentActivity
        val units = settings.findViewById<SpinnerLayout>(R.id.measurementUnitSpinner).spinner
        units.setSelection((0 until units.count).single { (units.getItemAtPosition(it) as MeasurementUnitSpinnerItem).type == MeasurementUnitType.IMPERIAL })
        AppRun.followUntil(settings) { VhpApplication.getAppComponents().getPreferenceProvider().patientSettings.measurementUnitType == MeasurementUnitType.IMPERIAL }
        val screen = trackWeight()
        val update = fragments<UpdateWeightFragment>(screen).single().requireView()
        val field = update.findViewById<EditTextValidationView>(R.id.currentWeight).editText!!
        // The field lies below the metrics and the graph: focusing it scrolls it whole into view.
        field.requestFocus()
        val shown = Rect()
        assertTrue(shown.toString(), field.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.height() == field.height)
        val add = update.findViewById<Button>(R.id.addWeightButton)
        field.setText("10")
        assertFalse(add.isEnabled)
        field.setText("320")
        assertTrue(add.isEnabled)
        add.performClick()
        AppRun.followUntil(screen) { currentWeight(screen).contains("320") }
        assertEquals("320 lbs", currentWeight(screen))
    }

    /** The metrics and graph show the server's weights; the records page lists them and an edit is saved. */
    @Test
    fun `the weight metrics, graph and records show and edit the server's weights`() {
        val screen = trackWeight()
        val metrics = fragments<WeightMetricsFragment>(screen).single().requireView()
        assertTrue(metrics.findViewById<TextView>(R.id.initialWeight).text.contains("92"))
        assertTrue(metrics.findViewById<TextView>(R.id.currentWeight).text.contains("86.2"))
        assertTrue(screen.findViewById<LineChart>(R.id.weightChart).data.yMax > 80f)

        screen.findViewById<TextView>(R.id.weightRecordsButton).performClick()
        val records = AppRun.followUntil(screen) {
            it is FragmentActivity && fragments<WeightRecordsFragment>(it).any { list -> list.view != null && rows(list).size > 1 }
        } as FragmentActivity
        val list = fragments<WeightRecordsFragment>(records).single()
        val newest = rows(list)[1]
        assertTrue(newest.findViewById<TextView>(R.id.recordWeightValue).text.contains("86.2"))

        newest.findViewById<android.view.View>(R.id.actionEdit).performClick()
        AppRun.followUntil(records) { list.childFragmentManager.fragments.any { it is EditWeightDialog && it.view != null } }
        val dialog = list.childFragmentManager.fragments.filterIsInstance<EditWeightDialog>().single().requireView()
        dialog.findViewById<EditTextValidationView>(R.id.currentWeight).setText("85.9")
        dialog.findViewById<Button>(R.id.positiveButton).performClick()
        val values = { rows(list).drop(1).map { it.findViewById<TextView>(R.id.recordWeightValue).text.toString() } }
        AppRun.followUntil(records) { values().firstOrNull()?.contains("85.9") == true }
        assertTrue(values().toString(), values().first().contains("85.9"))
        assertEquals(values().toString(), 3, values().size)
    }

    /** On the year tab the newest weight (86.2 kg, two days ago) sits under its own month and day. */
    @Test
    fun `the year graph shows a weight under its date`() {
        val screen = trackWeight()
        val tabs = fragments<WeightGraphFragment>(screen).single().requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
        (tabs.getChildAt(0) as ViewGroup).getChildAt(GraphPeriodType.YEAR.index).performClick()
        val chart = screen.findViewById<LineChart>(R.id.weightChart)
        val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -2) }
        val month = DateFormatSymbols().shortMonths[date[Calendar.MONTH]]
        val day = date[Calendar.DAY_OF_MONTH]
        // Early in January the weight lies in the year before and the year graph has none of it.
        chart.data.getDataSetByIndex(0).values.filter { it.y == 86.2f }.forEach {
            assertEquals(if (day == 1) month else "$month${day}d", chart.xAxis.valueFormatter.getFormattedValue(it.x))
        }
    }

    /** A graph whose view is made anew (its page left and taken up again) still draws: the year tab fills the new chart. */
    @Test
    fun `the graph draws again once its view is made anew`() {
        val screen = trackWeight()
        val graph = fragments<WeightGraphFragment>(screen).single()
        graph.parentFragmentManager.beginTransaction().detach(graph).commitNow()
        graph.parentFragmentManager.beginTransaction().attach(graph).commitNow()
        val tabs = graph.requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
        (tabs.getChildAt(0) as ViewGroup).getChildAt(GraphPeriodType.YEAR.index).performClick()
        assertTrue(graph.requireView().findViewById<LineChart>(R.id.weightChart).data != null)
    }

    /** The BMI screen shows the server's BMI for the current weight (86.2 kg at 168 cm) and the range table. */
    @Test
    fun `the BMI screen shows the current BMI and its ranges`() {
        SavedLogin.save()
        navigator().navigateToBmi(RuntimeEnvironment.getApplication())
        val screen = AppRun.followUntil(null) {
            it is FragmentActivity && (it.findViewById<RecyclerView>(R.id.bmiRangeRecyclerView)?.adapter?.itemCount ?: 0) > 0 &&
                fragments<BmiTrackerFragment>(it).any { bmi -> bmi.view?.findViewById<TextView>(R.id.currentBmi)?.text?.isNotEmpty() == true }
        } as FragmentActivity
        assertEquals("30.5", text(screen, R.id.currentBmi))
        assertTrue(screen.findViewById<RecyclerView>(R.id.bmiRangeRecyclerView).adapter!!.itemCount > 0)
    }

    /** Turning on Fitbit weights passes Fitbit's consent page, then the server keeps the upload switched on. */
    @Test
    fun `Fitbit weights are switched on after the consent page`() {
        val screen = trackWeight()
        screen.findViewById<ItemChecked>(R.id.uploadFitbitRecordsCheck).isChecked = true
        val page = AppRun.followUntil(screen) { it is WebViewActivity } as WebViewActivity

        val consent = URL(page.intent.getStringExtra(WebViewActivity.EXTRA_URL)).openConnection() as HttpURLConnection
        consent.instanceFollowRedirects = false
        assertTrue(page.openUri(Uri.parse(consent.getHeaderField("Location"))))
        // The app confirms once the server has switched the upload on and the settings are reloaded.
        val sent = screen.getString(R.string.settings_fitbit_records_success_message)
        AppRun.followUntil(screen) { page.isFinishing && ShadowToast.showedToast(sent) }

        assertTrue(page.isFinishing)
        assertTrue(ShadowToast.showedToast(sent))
        assertTrue(screen.findViewById<ItemChecked>(R.id.uploadFitbitRecordsCheck).isChecked)
    }
}
