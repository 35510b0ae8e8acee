/*
 * Robolectric tests that drive the messenger's new-question screen against a StandInServer on the
 * default port, from picking a file to reading the sent question back. Files reach the screen
 * through PickedFiles, a ContentProvider that serves the app's cache folder. attach() writes a
 * cache file, taps the attach button and answers the picker's result with a URI on that provider.
 * Before each test, login() grants storage permissions, registers the provider and saves a login,
 * so the order is: server built, then login(), then the test, then stopServer(). The three tests
 * cover a refused file kind, a picker that gives no name, and a full round trip: attach, send, see
 * it in the list and conversation, and download it.
 */
package com.cyvarel.ngbt.android.app.messenger.question

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment
import com.cyvarel.ngbt.android.app.messenger.list.DialogListFragment
import com.cyvarel.ngbt.android.app.network.entity.RoleType
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.view.AttachItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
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
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInServer
import java.io.File
import java.net.URL

/** A question with an attached file goes to the role picked on the new-question screen and shows in the messenger, the file as it was attached. */
@RunWith(RobolectricTestRunner::class)
class NewQuestionTest {
    /**
     * Built when JUnit creates the test instance, before login() runs; each test gets its own
     * instance and so its own server, which stopServer() shuts down.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** The system's document picker: serves the files of the app's cache folder by name. */
    open class PickedFiles : ContentProvider() {
        // The last path segment comes back decoded, so a URI ending "blood%20test.pdf" resolves to
        // the cache file "blood test.pdf". The provider only has a context once Robolectric has
        // attached it, hence the non-null assertion.
        protected fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        // Every URI reports application/pdf, whatever the file's extension, including notes.txt.
        override fun getType(uri: Uri) = "application/pdf"
        // The requested mode is ignored; the file is always opened read-only, and it must already
        // exist in the cache folder.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        // Projection, selection and order are ignored: the cursor always holds exactly one row
        // with the display name and the length in bytes.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(file(uri).name, file(uri).length())) }
        // Writes are not supported: insert gives no URI, and delete and update report zero rows
        // changed.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** A picker that gives a file's size but no display name: the name is the URI's last segment. */
    class UnnamedFiles : PickedFiles() {
        /**
         * The cursor has only a SIZE column, so a lookup of DISPLAY_NAME on it finds no column and
         * the app has to name the file some other way.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(file(uri).length())) }
    }

    /**
     * The same Application is used to write cache files, grant permissions, read strings and reach
     * the download manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun login() {
        // Granted up front so the attach flow isn't stopped by a storage-permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(PickedFiles::class.java, "standin.picker")
        // Saves a login before any screen is opened, so each test starts signed in.
        SavedLogin.save()
    }

    /** When the attach button was last tapped: it takes no tap within a second of the one before. */
    private var tapped = 0L

    /** Taps the attach button and answers the document picker with the cache file of this name. */
    private fun attach(question: FragmentActivity, name: String, picker: String = "standin.picker") {
        // Every attached file gets the same text; the round-trip test later compares the
        // downloaded bytes with it. An existing file of that name is overwritten.
        File(app.cacheDir, name).writeText("Blood test, March")
        // Zero means no tap has happened yet. Otherwise it waits until a second of elapsed time
        // has passed: a tap at 5000 ms lets the next one through at 6000 ms.
        AppRun.idleUntil { tapped == 0L || SystemClock.elapsedRealtime() - tapped >= 1000 }
        // Recorded before the click so the next attach() measures from this tap.
        tapped = SystemClock.elapsedRealtime()
        question.findViewById<View>(R.id.addAttachmentButton).performClick()
        // Waits until the screen has started the picker for a result, without consuming it.
        AppRun.idleUntil { shadowOf(question).peekNextStartedActivityForResult() != null }
        // Taking the started activity removes it, so the next attach() waits for a fresh one.
        val pick = shadowOf(question).nextStartedActivityForResult
        // The name is URI-encoded, so "blood test.pdf" becomes "blood%20test.pdf" and the provider
        // decodes it back. The result comes back as the chosen picker would send it: RESULT_OK
        // with the file's URI as its data.
        shadowOf(question).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://$picker/" + Uri.encode(name))))
    }

    /** Opens the messenger, then its new question screen; returns both. */
    private fun newQuestion(): Pair<FragmentActivity, FragmentActivity> {
        // Started from the Application, not from an activity, so there is no current screen yet.
        navigator().navigateToMessenger(app)
        // Starts from no activity (null) and waits for a screen that shows the new-question
        // button; the cast fails the test if that screen isn't a FragmentActivity.
        val messenger = AppRun.followUntil(null) { it?.findViewById<View>(R.id.newQuestionButton) != null } as FragmentActivity
        messenger.findViewById<View>(R.id.newQuestionButton).performClick()
        // The messenger comes back too, because the round-trip test later delivers the question's
        // result to it and reads its list.
        return messenger to AppRun.followUntil(messenger) { it.findViewById<View>(R.id.addressTo) != null } as FragmentActivity
    }

    @Test
    fun `a file of a kind the backend does not take is refused before upload`() {
        val (_, question) = newQuestion()
        attach(question, "notes.txt")
        // "notes.txt" needs no encoding, so the expected toast names exactly the URI that attach()
        // built.
        val refused = app.getString(R.string.read_file_error, "content://standin.picker/notes.txt")
        AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == refused }
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        // Nothing was added, so the attachments area stays hidden.
        assertFalse(question.findViewById<View>(R.id.attachmentsLayout).isShown)
    }

    @Test
    fun `a file whose picker gives no name is attached under its address's name`() {
        // Registered under a second authority before the screen opens, so only this test's picker
        // omits the display name.
        Robolectric.setupContentProvider(UnnamedFiles::class.java, "standin.unnamed")
        val (_, question) = newQuestion()
        attach(question, "scan.pdf", "standin.unnamed")
        val attachments = question.findViewById<RecyclerView>(R.id.attachmentsRecyclerView)
        // A shown size is the sign that a row has finished uploading.
        AppRun.followUntil(question) { rows(attachments).any { it.findViewById<View>(R.id.fileSize).isShown } }
        // The name comes from the URI's last segment, since the cursor gave none.
        assertEquals(listOf("scan.pdf"), rows(attachments).map { it.findViewById<TextView>(R.id.fileName).text.toString() })
    }

    @Test
    fun `a question with an attachment goes to the chosen role`() {
        val (messenger, question) = newQuestion()
        val recipients = question.findViewById<SpinnerLayout>(R.id.addressTo).spinner
        // Waits for more than one entry, so the recipients have arrived from the server before one
        // is chosen.
        AppRun.followUntil(question) { recipients.count > 1 }
        // Picks the first entry whose RecipientItem has the Fitness role; entries of another type
        // are skipped by the safe cast, and first() fails the test if there is no match.
        recipients.setSelection((0 until recipients.count).first { (recipients.getItemAtPosition(it) as? RecipientItem)?.roleType == RoleType.Fitness })
        question.findViewById<EditText>(R.id.subject).setText("Knee pain")
        question.findViewById<EditText>(R.id.body).setText("May I skip squats this week?")

        // uploaded: each attachment shows its size, side by side in the list
        val attachments = question.findViewById<RecyclerView>(R.id.attachmentsRecyclerView)
        // A lambda so that each call reads the rows as they are at that moment; rows still
        // uploading, with no size shown, are left out.
        val uploaded = { rows(attachments).filter { it.findViewById<View>(R.id.fileSize).isShown }.map { it.findViewById<TextView>(R.id.fileName).text.toString() } }
        // The second file is attached only after the first shows as uploaded, so the expected
        // order is fixed.
        attach(question, "blood test.pdf")
        AppRun.followUntil(question) { uploaded() == listOf("blood test.pdf") }
        attach(question, "scan.pdf")
        AppRun.followUntil(question) { uploaded() == listOf("blood test.pdf", "scan.pdf") }
        assertEquals(listOf("blood test.pdf", "scan.pdf"), uploaded())
        val send = question.findViewById<View>(R.id.sendMessageButton)
        // Waits until the send button is enabled before tapping it.
        AppRun.followUntil(question) { send.isEnabled }
        send.performClick()
        // the app confirms the question; its OK closes the screen
        AppRun.followUntil(question) { fragments<AppointmentDialog>(question).any { it.view != null } }
        fragments<AppointmentDialog>(question).single().requireView().findViewById<View>(R.id.positiveButton).performClick()
        AppRun.followUntil(question) { question.isFinishing }
        assertTrue(question.isFinishing)
        // Robolectric doesn't pass a finished activity's result back by itself, so the question's
        // result intent is handed to the messenger as the answer to the request it started.
        shadowOf(messenger).receiveResult(shadowOf(messenger).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(question).resultIntent)

        // The first DialogListFragment in the messenger holds the conversations, which are matched
        // by subject.
        val list = fragments<DialogListFragment>(messenger).first()
        val subject = { rows(list).mapNotNull { it.findViewById<TextView>(R.id.subject)?.text?.toString() } }
        AppRun.followUntil(messenger) { "Knee pain" in subject() }
        val row = rows(list)[subject().indexOf("Knee pain")]
        // The row shows the fitness specialist's name, which confirms the role picked in the
        // spinner.
        assertEquals(app.getString(R.string.fitness_specialist_addressee_name), row.findViewById<TextView>(R.id.consultantRole).text.toString())
        row.performClick()
        AppRun.followUntil(messenger) { fragments<ConversationFragment>(messenger).isNotEmpty() }
        val conversation = fragments<ConversationFragment>(messenger).single()
        // Collects the entity names of every AttachItem across the conversation's rows; rows
        // without an attachments container add nothing.
        val attached = { rows(conversation).flatMap { it.findViewById<ViewGroup>(R.id.attachedFilesContainer)?.children.orEmpty().map { item -> (item as AttachItem).entity?.name }.toList() } }
        AppRun.followUntil(messenger) { attached().isNotEmpty() }
        assertEquals(listOf("blood test.pdf", "scan.pdf"), attached())
        // opening the attachment downloads the bytes that were attached
        (rows(conversation).firstNotNullOf { it.findViewById<TextView>(R.id.attachName) }.parent as View).performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        AppRun.idleUntil { downloads.requestCount > 0 }
        // Takes the most recent download request (index requestCount − 1), fetches its URI
        // directly and expects the text that attach() wrote.
        assertEquals("Blood test, March", URL(shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString()).readText())
    }
}
