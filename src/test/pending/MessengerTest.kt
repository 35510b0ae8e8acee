package com.cyvarel.ngbt.android.app.messenger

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

/** J56: the backend's conversations are listed and searched, a favourite shows in the favourites tab, a reply reaches the conversation. */
@RunWith(RobolectricTestRunner::class)
class MessengerTest {
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)

    @After
    fun stopServer() = server.stop()

    @Test
    fun `search, favourite and answer a conversation`() {
        SavedLogin.save()
        navigator().navigateToMessenger(RuntimeEnvironment.getApplication())
        val messenger = AppRun.follow(null, Duration.ofSeconds(2)) as FragmentActivity
        val (all, favourites) = fragments<DialogListFragment>(messenger)
        val row = rows(all).single()
        assertEquals("Welcome to the programme", row.findViewById<TextView>(R.id.subject).text.toString())
        assertTrue(rows(favourites).isEmpty())

        messenger.findViewById<SearchBarView>(R.id.searchBar).setText("no such words")
        Thread.sleep(600)
        AppRun.follow(messenger, Duration.ofSeconds(1))
        assertTrue(rows(all).isEmpty())
        messenger.findViewById<SearchBarView>(R.id.searchBar).setText("")
        Thread.sleep(600)
        AppRun.follow(messenger, Duration.ofSeconds(1))

        rows(all).single().findViewById<CheckBox>(R.id.favoriteCheckBox).performClick()
        AppRun.follow(messenger, Duration.ofSeconds(2))
        assertEquals(1, rows(favourites).size)

        rows(all).single().performClick()
        AppRun.follow(messenger, Duration.ofSeconds(2))
        val conversation = fragments<ConversationFragment>(messenger).single()
        conversation.requireView().findViewById<EditText>(R.id.messageEditText).setText("Thank you, see you soon")
        conversation.requireView().findViewById<View>(R.id.sendMessageButton).performClick()
        AppRun.follow(messenger, Duration.ofSeconds(2))
        val bodies = rows(conversation).map { it.findViewById<TextView>(R.id.messageBody).text.toString() }
        assertTrue(bodies.toString(), "Thank you, see you soon" in bodies)
    }
}
