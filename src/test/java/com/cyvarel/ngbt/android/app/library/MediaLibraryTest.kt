/*
 * Drives the media library from its menu activity under Robolectric, with ShadowRootBeer installed
 * and an h1600dp screen qualifier, against a StandInServer started per test and a login saved
 * before each test. open() launches the menu and clicks tiles by their shown text. click() finds
 * the text depth-first, climbs to the nearest ancestor with a click listener, clicks it and
 * settles. settle() follows the app until every fragment with a view on the top screen reports
 * itself loaded. The tests cover browsing, search and filter, favourites, the recommended folder's
 * lock, watch reporting with the popular sort, deleting a recording, and two PDF downloads in
 * which the test itself does the work of the system download manager and of the job queue.
 */
package com.cyvarel.ngbt.android.app.library

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.sort.MediaSortTypeDialog
import com.cyvarel.ngbt.android.app.library.video.player.VideoPlayerActivity
import com.cyvarel.ngbt.android.app.library.menu.MediaLibraryMenuActivity
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.ScreenDump
import com.cyvarel.ngbt.android.app.start.Screens
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.ShadowRootBeer
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.MediaDownloadService
import com.cyvarel.ngbt.android.app.utils.download.downloadQ.base.BaseDownloadService
import com.github.barteksc.pdfviewer.PDFView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.StandInServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration

/** The media library opened from its menu, as the overview's MEDIA_LIBRARY tile opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRootBeer::class], qualifiers = "h1600dp")
class MediaLibraryTest {

    companion object {
        /**
         * A package prefix, joined to a relative name so activities can be compared by their full
         * class name as a string.
         */
        private const val APP = "com.cyvarel.ngbt.android.app."
        /**
         * The default time the app is followed after each launch or click.
         */
        private val TIME: Duration = Duration.ofSeconds(2)
    }

    // One server a test: each test's app signs in as a new device, which a running server would refuse the user's details (SECOND_DEVICE_LOGIN)
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /**
     * Runs before each test, so every test opens the library signed in.
     */
    @Before
    fun login() = SavedLogin.save()

    /** The library menu, then each tile named, in turn. */
    private fun open(vararg tiles: String): Activity {
        // The menu is launched, followed for TIME, and settled before any tile is clicked.
        var screen = settle(AppRun.launch(MediaLibraryMenuActivity.getIntent(RuntimeEnvironment.getApplication()), TIME))
        // Each click returns the screen that is on top after it, and that screen becomes the base
        // for the next tile.
        tiles.forEach { screen = click(screen, it) }
        return screen
    }

    /** Follows the app until the screen on top has loaded: none of its fragments shows its loading view. */
    private fun settle(screen: Activity): Activity = AppRun.followUntil(AppRun.follow(screen, TIME)) { top ->
        top !is FragmentActivity || Screens.all(top.supportFragmentManager.fragments).filter { it.view != null }.all(Screens::loaded)
    }

    /** Clicks the view showing [text] (or the nearest parent that listens) and follows the app. */
    private fun click(screen: Activity, text: String): Activity {
        // When the text is missing, the error lists the visible texts, so a failure shows what the
        // screen held instead.
        var view: View? = find(screen.window.decorView, text) ?: throw AssertionError("'$text' not in ${ScreenDump.texts(screen)}")
        // The text view itself usually has no listener, so the loop climbs to its row. If no
        // ancestor listens the loop ends at null, and the !! on the next line fails the test.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        return settle(screen)
    }

    /**
     * A depth-first search that returns the first shown TextView whose text matches exactly.
     * Hidden views never match, and a view that is neither a TextView nor a ViewGroup yields null.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun texts(screen: Activity) = ScreenDump.texts(screen)

    @Test
    fun browseSearchAndFilterByCategory() {
        val list = open("Fitness", "All")
        assertTrue(texts(list).contains("Beginner strength workout"))
        assertFalse(texts(list).contains("Portion control basics"))
        var row: View? = find(list.window.decorView, "Beginner strength workout")
        // Climbs from the title until an ancestor holds the duration view, which is the video's
        // row.
        while (row!!.findViewById<TextView>(R.id.videoDurationText) == null) row = row.parent as View
        assertEquals(list.getString(R.string.time_left_hours_minutes, 0, 25, 0), row.findViewById<TextView>(R.id.videoDurationText).text.toString()) // 25 minutes

        // Search: the IME search action sends the text at once.
        val search = list.findViewById<EditText>(R.id.searchView)
        search.setText("oats")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // settle waits for the results of the search to load before they are checked.
        settle(list)
        assertFalse(texts(list).contains("Beginner strength workout"))

        // Filter: the focus the server offers for fitness, applied, reloads the list with it.
        search.setText("")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Clicking Filter returns the FilterActivity, which the next clicks work on.
        val filter = click(settle(list), "Filter")
        assertEquals(APP + "library.filter.FilterActivity", filter.javaClass.name)
        // Opens the Focus option, then picks Strength on the same filter screen; the count of
        // results then reads one.
        click(click(filter, "Focus"), "Strength")
        assertTrue(texts(filter).any { it.contains("1 result to view") })
        click(filter, "Apply")
        assertTrue(filter.isFinishing)
        // The test itself hands the list the result it asked the filter for, with RESULT_OK,
        // through the list's shadow; after that the list reloads with the filter.
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        settle(list)
        assertTrue(texts(list).contains("Beginner strength workout"))
    }

    @Test
    fun favouriteReachesTheServerAndVideoOpensThePlayer() {
        val list = open("Fitness", "All")
        // The row's favourite box (the "Like" beside it is its label)
        list.findViewById<CheckBox>(R.id.favoriteCheckBox).performClick()
        // The test waits until no progress indicator is shown, so the favourite request has
        // finished before the Favorites folder is opened.
        AppRun.followUntil(list) { !Screens.progressShown() }
        // A new menu is launched and its Favorites folder opened, so the favourite is read after a
        // fresh load.
        assertTrue(texts(open("Fitness", "Favorites")).contains("Beginner strength workout"))

        val player = click(list, "Beginner strength workout")
        assertEquals(APP + "library.video.player.VideoPlayerActivity", player.javaClass.name)
    }

    @Test
    fun recommendedFolderStaysLockedUntilTheSurveyIsDone() {
        val list = open("Fitness", "Recommended")
        // The locked folder shows its not-completed-survey message in place of its videos.
        assertTrue(texts(list).contains(list.getString(R.string.recommended_folder_not_completed_survey_message)))
        val survey = click(list, list.getString(R.string.media_library_take_survey))
        assertEquals(APP + "wellness.personality.survey.SurveyActivity", survey.javaClass.name)
    }

    @Test
    fun watchedVideoIsReportedAndThePopularSortPutsItFirst() {
        val list = open("Fitness", "All") as FragmentActivity
        val videos = listOf("Beginner strength workout", "Morning mobility flow")
        // Before any watching, the two videos appear in this order.
        assertEquals(videos, texts(list).filter { it in videos })

        // Play the second video for 10 s, then leave the player: it reports the time watched.
        var row: View? = find(list.window.decorView, "Morning mobility flow")
        // Climbs to the clickable row, then clicks it.
        while (!row!!.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // The player is built by hand from the intent the row started, because Robolectric only
        // records that intent.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        AppRun.follow(player.get(), TIME)
        player.get().findViewById<View>(R.id.playerView).performClick()
        // Ten seconds of app time pass on the player.
        AppRun.follow(player.get(), Duration.ofSeconds(10))
        // Drives the player through pause, stop and destroy, which is the point where, as the
        // comment above says, the watched time is reported.
        player.pause().stop().destroy()
        AppRun.follow(list, TIME)

        list.findViewById<View>(R.id.sortByButton).performClick()
        AppRun.follow(list, TIME)
        // The sort dialog is expected to be the only MediaSortTypeDialog on the list.
        val sort = fragments<MediaSortTypeDialog>(list).single().requireView()
        var item: View? = find(sort, list.getString(R.string.media_sort_most_popular))
        while (!item!!.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        sort.findViewById<View>(R.id.positiveButton).performClick()
        // With the watched video now the most popular, the expected order is the reverse of the
        // starting one.
        AppRun.followUntil(settle(list)) { texts(list).filter { it in videos } == videos.reversed() }
        assertEquals(videos.reversed(), texts(list).filter { it in videos })
    }

    @Test
    fun appointmentRecordingIsRemovedFromTheLibrary() {
        val app = RuntimeEnvironment.getApplication()
        // The appointments tile's title comes from resources, followed by its Video folder.
        val tiles = arrayOf(app.getString(R.string.media_library_appointments_title), "Video")
        val list = open(*tiles) as FragmentActivity
        var row: View? = find(list.window.decorView, "Nutrition check-in recording")
        // Climbs to the itemLayout view, which is the view that takes the long click.
        while (row!!.id != R.id.itemLayout) row = row.parent as View
        row.performLongClick() // opens the row's menu
        list.findViewById<View>(R.id.deleteOption).performClick()
        // The test waits for the confirmation dialog and then confirms with its positive button.
        AppRun.followUntil(list) { fragments<AppointmentDialog>(list).isNotEmpty() }
        fragments<AppointmentDialog>(list).single().requireView().findViewById<View>(R.id.positiveButton).performClick()
        AppRun.followUntil(list) { !texts(list).contains("Nutrition check-in recording") }
        assertFalse(texts(list).contains("Nutrition check-in recording"))
        // The recording is also missing after the library is opened again from its menu.
        assertFalse(texts(open(*tiles)).contains("Nutrition check-in recording"))
    }

    @Test
    fun pdfOpensInTheViewerOnceDownloaded() {
        // Storage permissions are granted up front, before the guide is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val viewer = click(open("Nutrition", "All"), "Mindful eating guide")
        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))
        // The test waits until the viewer has handed at least one request to the DownloadManager.
        AppRun.followUntil(viewer) { downloads.requestCount > 0 }
        finishLastDownload()
        val pdf = viewer.findViewById<PDFView>(R.id.pdfView)
        // The test waits until the PDF view has laid out its pages.
        AppRun.followUntil(viewer) { pdf.pageCount > 0 }
        assertTrue(pdf.isShown)
        // The downloaded guide has exactly one page.
        assertEquals(1, pdf.pageCount)
        // the document fills the screen below the toolbar
        assertEquals(viewer.findViewById<View>(R.id.container).height, pdf.height)
    }

    @Test
    @Config(shadows = [ShadowWorkQueue::class])
    fun pdfDownloadedFromTheListIsSavedInDownloads() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowWorkQueue.works.clear()
        val list = open("Nutrition", "All")
        list.findViewById<View>(R.id.downloadPdfIcon).performClick()
        AppRun.followUntil(list) { ShadowWorkQueue.works.isNotEmpty() }

        // The system hands the work the app enqueued to its download service.
        val work = ShadowWorkQueue.works.single()
        val saved = ByteArrayOutputStream()
        shadowOf(app.contentResolver).apply {
            // The resolver is set up so the app's insert into Downloads comes back as the
            // registered URI, whose output stream collects the saved bytes in saved.
            setNextDatabaseIdForInserts(0)
            registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved)
        }
        // The service is built by Robolectric. onHandleWork is protected in JobIntentService, so
        // it is made accessible and called through reflection with the captured work.
        val service = Robolectric.buildService(MediaDownloadService::class.java, work).create().get()
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, work)
        AppRun.follow(list, TIME)

        // The captured output is printed as the assertion message, so a failure shows what was
        // written.
        assertTrue(saved.toString(), saved.toString().endsWith("Mindful eating guide"))
        // The last notification must be the success text, filled in with the file name carried by
        // the work intent.
        val done = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals(app.getString(R.string.notification_content_text_success, work.getStringExtra(BaseDownloadService.FILE_NAME)),
            done.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    /** Does the system download manager's part for the last download asked for: fetches it (with its headers) into its destination, then reports it done. */
    private fun finishLastDownload() {
        val app = RuntimeEnvironment.getApplication()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The last request's id is taken as requestCount - 1, so with a single request the id is
        // 0.
        val id = downloads.requestCount - 1L
        val request = shadowOf(downloads.getRequest(id))
        // Fetches the request's URI itself, copying the request's headers, so the server receives
        // the same headers the app set.
        val connection = URL(request.uri.toString()).openConnection()
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        // The fetched bytes are written to the path the request named as its destination.
        File(request.destination.path!!).writeBytes(connection.getInputStream().readBytes())
        // The request is marked successful before the completion broadcast goes out, so the app
        // sees a finished download when it handles the broadcast.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }
}
