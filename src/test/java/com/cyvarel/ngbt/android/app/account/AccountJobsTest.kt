package com.cyvarel.ngbt.android.app.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.account.info.MyAccountInfoFragment
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.AnswersExpandableListAdapter
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageExpandableListAdapter
import com.cyvarel.ngbt.android.app.patientpackage.adapter.PackageItemType
import com.cyvarel.ngbt.android.app.patientpackage.details.PackageListFragment
import com.cyvarel.ngbt.android.app.patientpackage.menu.PackageMenuFragment
import com.cyvarel.ngbt.android.app.patientpackage.model.PackageGroupItemViewModel
import com.cyvarel.ngbt.android.app.settings.SettingsFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuFragment
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInServer
import java.time.Duration

/** The account part's jobs, each opened through the navigator against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)
    private val api get() = VhpApplication.getAppComponents().getApiService()

    @After
    fun stopServer() = server.stop()

    @Test
    fun `the profile, account info and wellness tracker menus list their tiles`() {
        assertTrue(tileKeys(open { n, c -> n.navigateToMyProfile(c) }).containsAll(listOf("WELLNESS_PERSONALITY", "HEALTH_BACKGROUND", "MY_ACCOUNT_INFO")))
        assertTrue(tileKeys(open { n, c -> n.navigateToMyAccountInfo(c) }).containsAll(listOf("MY_ACCOUNT", "MY_PACKAGE", "SETTINGS")))
        assertTrue(tileKeys(open { n, c -> n.navigateToWellnessTrackerMenu(c) }).contains("MY_ZONE"))
    }

    @Test
    fun `J50 a survey answered to its end is completed and shows its results`() {
        val menu = open { n, c -> n.navigateToWellnessPersonalityMenu(c) }
        find<WellnessPersonalityMenuFragment>(menu).presenter.onTileClick("EXERCISE_PERSONALITY")
        val survey = AppRun.follow(menu, Duration.ofSeconds(2)) as FragmentActivity
        for (answer in listOf("Weekly", "Walking")) {
            clickRow<SurveyAnswerOption>(survey.findViewById(R.id.answersRecyclerView)) { it.name == answer }
            survey.findViewById<Button>(R.id.nextButton).performClick()
            AppRun.follow(survey, Duration.ofSeconds(2))
        }
        assertTrue(api.getSurveysForClient().blockingGet().body()!!.single { it.id == 1 }.isCompleted)
        find<SurveyResultsFragment>(survey)
    }

    @Test
    fun `J51 a checked health-background answer is saved`() {
        val screen = open { n, c -> n.navigateToHealthBackground(c) }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue((list.adapter as AnswersExpandableListAdapter).groups.any { it.title == "General health" })
        clickRow<AnswerItemViewModel>(list) { it.title == "Diabetes" }
        screen.findViewById<Button>(R.id.saveButton).performClick()
        AppRun.follow(screen, Duration.ofSeconds(2))
        val saved = api.getHealthBackgroundAnswers(Language.English).blockingGet().body()!!.categories
            .flatMap { it.questions }.flatMap { it.possibleAnswers }.single { it.id == 1 }
        assertEquals(true, saved.answer?.isChecked)
    }

    @Test
    fun `J63 an edited city is saved to the account`() {
        val account = open { n, c -> n.navigateToAccount(c) }
        account.findViewById<EditTextValidationView>(R.id.city).setText("Springfield")
        account.findViewById<Button>(R.id.saveAccountInfoButton).performClick()
        AppRun.follow(account, Duration.ofSeconds(2))
        assertEquals("Springfield", api.getPatientSettings().blockingGet().body()!!.settings!!.city)
    }

    @Test
    fun `J64 the package lists its appointments and the additional ones`() {
        val screen = open { n, c -> n.navigateToPatientPackage(c, true) }
        val menu = find<PackageMenuFragment>(screen)
        menu.presenter.onTileClick("PACKAGE_DETAILS")
        AppRun.follow(screen, Duration.ofSeconds(2))
        val current = packageGroups(screen).first()
        assertEquals(screen.getString(R.string.current_package), current.title)
        assertTrue(current.items.any { it.packageAppointmentEntity?.appointmentType == AppointmentType.NutritionistPostProcedure })

        screen.supportFragmentManager.popBackStackImmediate()
        menu.presenter.onTileClick("ADDITIONAL_PACKAGE")
        AppRun.follow(screen, Duration.ofSeconds(2))
        assertTrue(packageGroups(screen).flatMap { it.items }
            .any { it.packageAppointmentEntity?.appointmentType == AppointmentType.NutritionAdditionalAppointment })
    }

    @Test
    fun `J65 a renewal request reaches the server and the store opens`() {
        StandInServer.setPackageState("Expired")
        val account = open { n, c -> n.navigateToMyAccountInfo(c) }
        find<MyAccountInfoFragment>(account).presenter.onTileClick("PACKAGE_RENEWAL")
        AppRun.follow(account, Duration.ofSeconds(2))
        assertEquals(account.getString(R.string.renew_package_request_sent), ShadowToast.getTextOfLatestToast())

        val screen = open { n, c -> n.navigateToPatientPackage(c, false) }
        find<PackageListFragment>(screen).onItemClick(PackageItemType.ADDITIONAL_ITEMS_FOOTER_ITEM)
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun `J66 turning text messages off is saved to the settings`() {
        val screen = open { n, c -> n.navigateToSettings(c) }
        find<SettingsFragment>(screen).onCheckedChanged(screen.findViewById(R.id.allowSms), false)
        AppRun.follow(screen, Duration.ofSeconds(2))
        assertEquals(false, api.getPatientSettings().blockingGet().body()!!.settings!!.isAllowTextMessages)
    }

    private fun open(start: (Navigator, Context) -> Unit): FragmentActivity {
        SavedLogin.save()
        start(Navigator(VhpApplication.getAppComponents().getPreferenceProvider().appSettings), RuntimeEnvironment.getApplication())
        return AppRun.follow(null, Duration.ofSeconds(2)) as FragmentActivity
    }

    private fun tileKeys(menu: Activity) =
        (menu.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseListAdapter<*, *>).items.map { (it as TileItem).tileKey }

    private fun packageGroups(screen: Activity) =
        (screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as PackageExpandableListAdapter).groups.map { it as PackageGroupItemViewModel }

    /** Taps the row on screen whose model matches, as the user does. */
    private inline fun <reified M : Any> clickRow(list: RecyclerView, matches: (M) -> Boolean) {
        val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<BaseListViewHolder<*>>().first { (it.model as? M)?.let(matches) == true }
        holder.itemView.performClick()
    }

    private inline fun <reified F : Fragment> find(activity: FragmentActivity): F = Screens.fragments<F>(activity).first()
}
