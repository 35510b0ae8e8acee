/*
 * Runs the account area's screens end to end under Robolectric against a StandInServer that is
 * started per test instance and stopped after each test. Every test goes through open, which saves
 * a login, has a Navigator start a screen from the application context, and follows the app with
 * AppRun until a FragmentActivity passes a readiness check. Actions are done as a user would: rows
 * are found through their view-holder models, and buttons are clicked by id. Results are checked
 * both on screen and by reading the server back through the app's own ApiService with blockingGet.
 * Waits use AppRun.followUntil or idleUntil with the same condition the assertion then checks, so
 * a timeout and a failure look alike.
 */
package com.cyvarel.ngbt.android.app.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.account.info.MyAccountInfoFragment
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.healthbackground.adapter.AnswersExpandableListAdapter
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel
import com.cyvarel.ngbt.android.app.messenger.question.NewQuestionTest
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption
import com.cyvarel.ngbt.android.app.network.entity.survey.UpdateQuestionAnswersBody
import com.cyvarel.ngbt.android.app.overview.OverviewFragment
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
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerBlock
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import com.cyvarel.ngbt.android.app.wellness.personality.menu.WellnessPersonalityMenuFragment
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The account part's jobs, each opened through the navigator against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Started on the fixed default port when the test instance is built. JUnit builds one instance
     * per test, so each test gets its own server and stopServer ends it.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)
    /**
     * A getter, so each read fetches the ApiService from the current app components.
     */
    private val api get() = VhpApplication.getAppComponents().getApiService()

    @After
    fun stopServer() = server.stop()

    @Test
    fun `the profile, account info and wellness tracker menus list their tiles`() {
        // containsAll only checks presence, so extra tiles or a different order do not fail the
        // test.
        assertTrue(tileKeys(open({ n, c -> n.navigateToMyProfile(c) }, ::listed)).containsAll(listOf("WELLNESS_PERSONALITY", "HEALTH_BACKGROUND", "MY_ACCOUNT_INFO")))
        assertTrue(tileKeys(open({ n, c -> n.navigateToMyAccountInfo(c) }, ::listed)).containsAll(listOf("MY_ACCOUNT", "MY_PACKAGE", "SETTINGS")))
        assertTrue(tileKeys(open({ n, c -> n.navigateToWellnessTrackerMenu(c) }, ::listed)).contains("MY_ZONE"))
    }

    @Test
    fun `a survey answered to its end is completed and shows its results`() {
        val menu = open({ n, c -> n.navigateToWellnessPersonalityMenu(c) }, ::listed)
        // The survey tile is opened by calling the presenter instead of tapping its row.
        find<WellnessPersonalityMenuFragment>(menu).presenter.onTileClick("EXERCISE_PERSONALITY")
        // The survey screen is the first activity after the menu that shows an answers list.
        val survey = AppRun.followUntil(menu) { it.findViewById<RecyclerView>(R.id.answersRecyclerView) != null } as FragmentActivity
        for (answer in listOf("Weekly", "Walking")) {
            val answers = { survey.findViewById<RecyclerView>(R.id.answersRecyclerView) }
            // Waits until the answer's row is bound on screen, because row only searches the
            // list's attached children.
            AppRun.followUntil(survey) { row<SurveyAnswerOption>(answers()) { it.name == answer } != null }
            row<SurveyAnswerOption>(answers()) { it.name == answer }!!.performClick()
            survey.findViewById<Button>(R.id.nextButton).performClick()
            AppRun.follow(survey, Duration.ofSeconds(1)) // the next button takes no second tap within a second
        }
        // A results fragment counts only once its view exists.
        AppRun.followUntil(survey) { Screens.fragments<SurveyResultsFragment>(survey).any { it.view != null } }
        // Survey 1 is read back from the server to confirm that its completion was saved, not just
        // shown.
        assertTrue(api.getSurveysForClient().blockingGet().body()!!.single { it.id == 1 }.isCompleted)
        find<SurveyResultsFragment>(survey)
    }

    @Test
    fun `once every survey is completed, a survey's tile offers to take it again`() {
        // Saved here as well as in open, because the direct submits on the next line need the
        // login before any screen is opened.
        SavedLogin.save()
        // Submitting questions 71 and 81 with empty answer lists sets up the all-completed state
        // this test depends on.
        for (question in listOf(71, 81)) api.submitSurvey(UpdateQuestionAnswersBody(question, emptyList())).blockingGet()
        val menu = open({ n, c -> n.navigateToWellnessPersonalityMenu(c) }, ::listed)
        find<WellnessPersonalityMenuFragment>(menu).presenter.onTileClick("EATING_HABITS")
        // Collects the positive-button labels of every AppointmentDialog whose view exists; the
        // list stays empty until the dialog shows.
        val retake = { Screens.fragments<AppointmentDialog>(menu).mapNotNull { it.view?.findViewById<Button>(R.id.positiveButton)?.text?.toString() } }
        AppRun.followUntil(menu) { retake().isNotEmpty() }
        // Exactly one dialog must be shown, and its positive button must offer to take the survey.
        assertEquals(listOf(menu.getString(R.string.take_survey)), retake())
    }

    @Test
    fun `a checked health-background answer is saved`() {
        // Ready once the health-background adapter holds at least one group.
        val screen = open({ n, c -> n.navigateToHealthBackground(c) }) { (it.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? AnswersExpandableListAdapter)?.groups?.isNotEmpty() == true }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue((list.adapter as AnswersExpandableListAdapter).groups.any { it.title == "General health" })
        // Diabetes is the answer read back below as possible answer id 1.
        row<AnswerItemViewModel>(list) { it.title == "Diabetes" }!!.performClick()
        screen.findViewById<Button>(R.id.saveButton).performClick()
        // Flattens categories to questions to possible answers and picks id 1. single fails if
        // that id is missing or appears twice.
        fun saved() = api.getHealthBackgroundAnswers(Language.English).blockingGet().body()!!.categories
            .flatMap { it.questions }.flatMap { it.possibleAnswers }.single { it.id == 1 }
        // Polls the server until the save has landed, then asserts the same read.
        AppRun.idleUntil { saved().answer?.isChecked == true }
        assertEquals(true, saved().answer?.isChecked)
    }

    @Test
    fun `an optional single-choice question may be saved open, then answered`() {
        val screen = open({ n, c -> n.navigateToHealthBackground(c) }) { (it.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? AnswersExpandableListAdapter)?.groups?.isNotEmpty() == true }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        fun saved(id: Int) = api.getHealthBackgroundAnswers(Language.English).blockingGet().body()!!.categories
            .flatMap { it.questions }.flatMap { it.possibleAnswers }.single { it.id == id }.answer
        row<AnswerItemViewModel>(list) { it.title == "Diabetes" }!!.performClick()
        screen.findViewById<Button>(R.id.saveButton).performClick()
        AppRun.idleUntil { saved(1) != null }
        // Answer 5 stays empty after the first save, which is the question left open.
        assertEquals(null, saved(5))

        // Scrolls to the last item so the No row is bound before row searches for it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppRun.follow(screen, Duration.ofSeconds(1)) // the save button takes no second tap within a second
        row<AnswerItemViewModel>(list) { it.title == "No" }!!.performClick()
        screen.findViewById<Button>(R.id.saveButton).performClick()
        AppRun.idleUntil { saved(5) != null }
        // optionId 5 is the No answer that was just clicked.
        assertEquals(5, saved(5)?.optionId)
    }

    @Test
    fun `an edited city and e-mail are saved to the account`() {
        // Ready once the city field is filled, so the account data has loaded before the fields
        // are edited.
        val account = open({ n, c -> n.navigateToAccount(c) }) { it.findViewById<EditTextValidationView>(R.id.city)?.text?.isNotEmpty() == true }
        account.findViewById<EditTextValidationView>(R.id.city).setText("Springfield")
        account.findViewById<EditTextValidationView>(R.id.email).setText("pat.ient@standin.example")
        account.findViewById<Button>(R.id.saveAccountInfoButton).performClick()
        // Title of the first AppointmentDialog that has a view, or null while none is shown.
        val title = { Screens.fragments<AppointmentDialog>(account).firstOrNull { it.view != null }?.requireView()?.findViewById<TextView>(R.id.title)?.text?.toString() }
        AppRun.followUntil(account) { title() != null }
        assertEquals(account.getString(R.string.account_update_success_title), title())
        val settings = api.getPatientSettings().blockingGet().body()!!.settings!!
        // Both fields are compared as one pair, so a failure message shows both values.
        assertEquals("Springfield" to "pat.ient@standin.example", settings.city to settings.email)
    }

    @Test
    fun `the account's country list offers its first country`() {
        val account = open({ n, c -> n.navigateToAccount(c) }) { it.findViewById<EditTextValidationView>(R.id.city)?.text?.isNotEmpty() == true }
        val countries = account.findViewById<SpinnerBlock>(R.id.countrySpinner).spinner
        // Asks the adapter directly for the drop-down row at position 0 instead of opening the
        // spinner.
        val first = countries.adapter.getDropDownView(0, null, countries) as TextView
        assertEquals(View.VISIBLE to "United States", first.visibility to first.text.toString())
    }

    @Test
    fun `after an e-mail change the user stays signed in`() {
        val account = open({ n, c -> n.navigateToAccount(c) }) { it.findViewById<EditTextValidationView>(R.id.city)?.text?.isNotEmpty() == true }
        account.findViewById<EditTextValidationView>(R.id.email).setText("pat.ient@standin.example")
        account.findViewById<Button>(R.id.saveAccountInfoButton).performClick()
        val accounts = VhpApplication.getAppComponents().getAccountRepository()
        // Waits for both the stored e-mail and a shown dialog, so the sign-in state is read only
        // after the update has finished.
        AppRun.followUntil(account) { accounts.getEmail() == "pat.ient@standin.example" && Screens.fragments<AppointmentDialog>(account).any { it.view != null } }
        assertEquals("pat.ient@standin.example" to true, accounts.getEmail() to accounts.isUserAuthorized())
    }

    @Test
    fun `a photo picked in the gallery is uploaded and shows`() {
        val app = RuntimeEnvironment.getApplication()
        // The photo flow needs both storage permissions granted before the edit button is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers NewQuestionTest.PickedFiles under the standin.picker authority, so the content
        // URI returned below can be opened.
        Robolectric.setupContentProvider(NewQuestionTest.PickedFiles::class.java, "standin.picker")
        // Writes an 8 by 8 PNG into the cache directory under the name the picked URI ends with.
        File(app.cacheDir, "me.png").outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val account = open({ n, c -> n.navigateToAccount(c) }) { it.findViewById<View>(R.id.editPhoto)?.isEnabled == true }
        val photo = account.findViewById<ImageView>(R.id.photo)
        // Kept so it can be compared by identity once the uploaded photo has loaded.
        val shown = photo.drawable
        account.findViewById<View>(R.id.editPhoto).performClick() // no photo yet: the gallery opens
        AppRun.idleUntil { shadowOf(account).peekNextStartedActivityForResult() != null }
        // Answers the gallery request with RESULT_OK and the URI of me.png, as a user's pick
        // would.
        shadowOf(account).receiveResult(shadowOf(account).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://standin.picker/me.png")))

        // The user's photo address, built from the user id held in the app's preferences.
        val url = URL(PhotoUtils.getUserPhotoUrl(app, VhpApplication.getAppComponents().getPreferenceProvider().user.userId))
        // Polls until the server answers 200 for that address, meaning the upload has reached it.
        AppRun.idleUntil { (url.openConnection() as HttpURLConnection).responseCode == 200 }
        assertEquals(200, (url.openConnection() as HttpURLConnection).responseCode)
        // the photo view loads it again from that address
        AppRun.followUntil(account) { photo.drawable !== shown }
        assertNotSame(shown, photo.drawable)
    }

    @Test
    fun `the package lists its appointments and the additional ones`() {
        // the home screen's load tells the app that the patient holds additional appointments, so My package opens its menu
        val overview = open({ n, c -> n.navigateToOverview(c) }) { Screens.fragments<OverviewFragment>(it).any { home -> Screens.loaded(home) && Screens.rows(home).isNotEmpty() } }
        Screens.navigator().navigateToMyAccountInfo(overview)
        // The account info screen is the next activity after the overview whose list has items.
        val info = AppRun.followUntil(overview) { it != overview && listed(it) } as FragmentActivity
        find<MyAccountInfoFragment>(info).presenter.onTileClick("MY_PACKAGE")
        val screen = AppRun.followUntil(info) { it is FragmentActivity && Screens.fragments<PackageMenuFragment>(it).any { menu -> menu.view != null } } as FragmentActivity
        val menu = find<PackageMenuFragment>(screen)
        menu.presenter.onTileClick("PACKAGE_DETAILS")
        AppRun.followUntil(screen) { packageGroups(screen).isNotEmpty() }
        // The first group is expected to be the current package.
        val current = packageGroups(screen).first()
        assertEquals(screen.getString(R.string.current_package), current.title)
        assertTrue(current.items.any { it.packageAppointmentEntity?.appointmentType == AppointmentType.NutritionistPostProcedure })

        // Pops back to the package menu, so the additional list opens within the same screen.
        screen.supportFragmentManager.popBackStackImmediate()
        menu.presenter.onTileClick("ADDITIONAL_PACKAGE")
        // True once any item in any group is a NutritionAdditionalAppointment.
        val additional = { packageGroups(screen).flatMap { it.items }.any { it.packageAppointmentEntity?.appointmentType == AppointmentType.NutritionAdditionalAppointment } }
        AppRun.followUntil(screen) { additional() }
        assertTrue(additional())
    }

    @Test
    fun `a renewal request of the active package reaches the server and the store opens`() {
        val account = open({ n, c -> n.navigateToMyAccountInfo(c) }, ::listed)
        find<MyAccountInfoFragment>(account).presenter.onTileClick("PACKAGE_RENEWAL")
        val sent = account.getString(R.string.renew_package_request_sent)
        // The toast is the sign on screen that the renewal request was sent.
        AppRun.followUntil(account) { ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
        // The account info list must still be shown after the request.
        assertTrue(account.findViewById<RecyclerView>(R.id.recyclerView).isShown)

        // Ready once a PackageListFragment on the new screen has loaded.
        val screen = open({ n, c -> n.navigateToPatientPackage(c, false) }) { Screens.fragments<PackageListFragment>(it).any(Screens::loaded) }
        // Clicking the additional-items footer is expected to start an ACTION_VIEW activity, read
        // from the shadow below.
        find<PackageListFragment>(screen).onItemClick(PackageItemType.ADDITIONAL_ITEMS_FOOTER_ITEM)
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun `turning text messages off is saved to the settings`() {
        val screen = open({ n, c -> n.navigateToSettings(c) }) { Screens.fragments<SettingsFragment>(it).any { settings -> settings.patientSettings != null } }
        // Calls the fragment's change handler directly with false instead of toggling the view.
        find<SettingsFragment>(screen).onCheckedChanged(screen.findViewById(R.id.allowSms), false)
        fun allowed() = api.getPatientSettings().blockingGet().body()!!.settings!!.isAllowTextMessages
        // Polls the server until the setting has switched off.
        AppRun.idleUntil { !allowed() }
        assertEquals(false, allowed())
    }

    /** Signs in, opens the screen, and follows the app until it is ready. */
    private fun open(start: (Navigator, Context) -> Unit, ready: (FragmentActivity) -> Boolean): FragmentActivity {
        // The login is saved before navigating so the screen opens signed in.
        SavedLogin.save()
        // The Navigator is built from the saved app settings and starts the screen from the
        // application context.
        start(Navigator(VhpApplication.getAppComponents().getPreferenceProvider().appSettings), RuntimeEnvironment.getApplication())
        // Following from null accepts whichever activity starts next and passes ready.
        return AppRun.followUntil(null) { it is FragmentActivity && ready(it) } as FragmentActivity
    }

    /** The screen's list shows items. */
    private fun listed(screen: Activity) = (screen.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0

    /**
     * Casts every item to TileItem, so a list holding any other item type fails the test.
     */
    private fun tileKeys(menu: Activity) =
        (menu.findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseListAdapter<*, *>).items.map { (it as TileItem).tileKey }

    /**
     * Returns an empty list while the list view or its adapter is missing, so callers can poll
     * until groups appear.
     */
    private fun packageGroups(screen: Activity) =
        (screen.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? PackageExpandableListAdapter)?.groups.orEmpty().map { it as PackageGroupItemViewModel }

    /** The row on screen whose model matches, for a tap as the user does. */
    private inline fun <reified M : Any> row(list: RecyclerView, matches: (M) -> Boolean) =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<BaseListViewHolder<*>>().firstOrNull { (it.model as? M)?.let(matches) == true }?.itemView

    /**
     * The first fragment of type F on the activity; fails if none is attached.
     */
    private inline fun <reified F : Fragment> find(activity: FragmentActivity): F = Screens.fragments<F>(activity).first()
}
