/*
 * Goes from the messenger's first list into its one conversation and opens the message's
 * attachment list through the see-all button. It then taps the attachment, which hands a request
 * to DownloadManager. The test reads that request's address from the shadow and fetches it itself,
 * checking the file content. Storage permissions are granted first, before any screen opens.
 */
package com.cyvarel.ngbt.android.app.messenger.attachments

import android.Manifest
import android.app.DownloadManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.messenger.conversation.ConversationFragment
import com.cyvarel.ngbt.android.app.messenger.list.DialogListFragment
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInServer
import java.net.URL

/** A message's attachments are listed from the backend, and one is opened by downloading it from the address the backend gives. */
@RunWith(RobolectricTestRunner::class)
class MessageAttachmentsTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `a message's attachments are listed and downloaded`() {
        val app = RuntimeEnvironment.getApplication()
        // Granted on the application shadow before navigation, so later permission checks made
        // while the file is opened find them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        SavedLogin.save()
        navigator().navigateToMessenger(app)
        // the list's footer row, without a subject, shows while a page still loads
        val messenger = AppRun.followUntil(null) {
            // Requires a created view, at least one row and a subject on every row, so no footer
            // is present. Only then does single() below see the one conversation.
            it is FragmentActivity && fragments<DialogListFragment>(it).firstOrNull()?.takeIf { list -> list.view != null }
                ?.let { list -> rows(list).isNotEmpty() && rows(list).all { row -> row.findViewById<View>(R.id.subject) != null } } == true
        } as FragmentActivity
        rows(fragments<DialogListFragment>(messenger).first()).single().performClick()
        AppRun.followUntil(messenger) {
            // Waits until every row has a see-all button, so single() and findViewById below
            // cannot land on a row without one.
            fragments<ConversationFragment>(messenger).any { it.view != null && rows(it).isNotEmpty() && rows(it).all { row -> row.findViewById<View>(R.id.seeAllButton) != null } }
        }
        rows(fragments<ConversationFragment>(messenger).single()).single().findViewById<View>(R.id.seeAllButton).performClick()
        // followUntil returns whichever activity holds a MessageAttachmentsFragment with a created
        // view and at least one row.
        val attachments = AppRun.followUntil(messenger) { it is FragmentActivity && fragments<MessageAttachmentsFragment>(it).any { list -> list.view != null && rows(list).isNotEmpty() } } as FragmentActivity

        val row = rows(fragments<MessageAttachmentsFragment>(attachments).single()).single()
        assertEquals("Meal plan week 1.pdf", row.findViewById<TextView>(R.id.attachName).text.toString())
        row.performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Request ids run from 0, so requestCount - 1 is the newest request, the one the tap just
        // made; the L makes it the Long that getRequest takes.
        val address = shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString()
        // Reading the address directly checks that the server serves the file the app asked to
        // download.
        assertTrue(URL(address).readText().startsWith("Meal plan, week 1"))
    }
}
