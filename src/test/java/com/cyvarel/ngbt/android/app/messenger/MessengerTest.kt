/*
 * Walks the messenger against a backend server. The test lists the one conversation, shows that a
 * search with no match empties the list, marks that conversation a favourite, then opens it and
 * sends a reply. The activity's two DialogListFragment instances are taken in order: the first
 * holds all dialogs and the second the favourites. Each step waits through AppRun.followUntil,
 * mostly with a ten-second limit, for a visible result before asserting.
 */
package com.cyvarel.ngbt.android.app.messenger

import android.graphics.PixelFormat
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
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
import com.cyvarel.ngbt.android.app.view.search.SearchBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInServer
import java.time.Duration

/** The backend's conversations are listed and searched, a favourite shows in the favourites tab, a reply reaches the conversation. */
@RunWith(RobolectricTestRunner::class)
class MessengerTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    /** The list's dialog rows: a page still loading adds a footer row, without a subject. */
    private fun dialogRows(list: DialogListFragment) = rows(list).filter { it.findViewById<View>(R.id.subject) != null }

    @Test
    fun `search, favourite and answer a conversation`() {
        SavedLogin.save()
        navigator().navigateToMessenger(RuntimeEnvironment.getApplication())
        // Waiting for exactly two list fragments makes the destructuring on the next line find
        // both.
        val messenger = AppRun.followUntil(null) { it is FragmentActivity && fragments<DialogListFragment>(it).size == 2 } as FragmentActivity
        val (all, favourites) = fragments<DialogListFragment>(messenger)
        AppRun.followUntil(messenger, Duration.ofSeconds(10)) { dialogRows(all).isNotEmpty() }
        // single also asserts that exactly one conversation is listed.
        val row = dialogRows(all).single()
        assertEquals("Welcome to the programme", row.findViewById<TextView>(R.id.subject).text.toString())
        assertTrue(dialogRows(favourites).isEmpty())
        assertEquals(messenger.getString(R.string.new_question_toolbar_title),
                messenger.findViewById<View>(R.id.newQuestionButton).findViewById<TextView>(R.id.actionButtonText).text.toString())

        // a search that matches nothing: the list says so and lists no row
        val searchBar = messenger.findViewById<SearchBarView>(R.id.searchBar)
        searchBar.setText("no such words")
        val empty = all.requireView().findViewById<View>(R.id.emptyView)
        // Both must hold, because an empty view shown over leftover rows would not count as an
        // empty result.
        AppRun.followUntil(messenger, Duration.ofSeconds(10)) { empty.isShown && dialogRows(all).isEmpty() }
        // The failure message lists any subjects still shown.
        assertTrue(dialogRows(all).map { it.findViewById<TextView>(R.id.subject).text }.toString(), dialogRows(all).isEmpty())
        assertEquals(messenger.getString(R.string.messages_searching_no_result),
                all.requireView().findViewById<TextView>(R.id.emptyViewText).text.toString())
        searchBar.setText("")
        // Clearing the text brings the full list back; waiting for the empty view to hide lets the
        // row lookup below find the conversation again.
        AppRun.followUntil(messenger, Duration.ofSeconds(10)) { !empty.isShown }

        // The row is looked up again rather than reused from above, since the list's row views may
        // have changed during the search.
        dialogRows(all).single().findViewById<CheckBox>(R.id.favoriteCheckBox).performClick()
        AppRun.followUntil(messenger, Duration.ofSeconds(10)) { dialogRows(favourites).isNotEmpty() }
        assertEquals(listOf("Welcome to the programme"), dialogRows(favourites).map { it.findViewById<TextView>(R.id.subject).text.toString() })

        dialogRows(all).single().performClick()
        AppRun.followUntil(messenger, Duration.ofSeconds(10)) { fragments<ConversationFragment>(messenger).isNotEmpty() }
        val conversation = fragments<ConversationFragment>(messenger).single()
        // it is added over the list: its background hides the list's rows
        assertEquals(PixelFormat.OPAQUE, conversation.requireView().background?.opacity)
        // answered once its messages have loaded
        val bodies = { rows(conversation).mapNotNull { it.findViewById<TextView>(R.id.messageBody)?.text?.toString() } }
        AppRun.followUntil(messenger, Duration.ofSeconds(10)) { bodies().isNotEmpty() }
        conversation.requireView().findViewById<EditText>(R.id.messageEditText).setText("Thank you, see you soon")
        conversation.requireView().findViewById<View>(R.id.sendMessageButton).performClick()
        // The assertion after this wait repeats the check with the current bodies as its failure
        // message.
        AppRun.followUntil(messenger, Duration.ofSeconds(10)) { "Thank you, see you soon" in bodies() }
        assertTrue(bodies().toString(), "Thank you, see you soon" in bodies())
    }
}
