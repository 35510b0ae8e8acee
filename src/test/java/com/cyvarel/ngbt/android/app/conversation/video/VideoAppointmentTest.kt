/*
 * Before each test, it grants camera, audio and wake-lock permissions, saves a login, and seeds a
 * FITNESS appointment started now through StandInServer. Each test connects a Consultant to the
 * session named after that appointment, then join() opens the video screen from the scheduled
 * events list. It waits until the consultant has counted a new connection before sending OpenTok
 * signals. It then checks the resulting dialogs, chat rows, backend status or the photo view.
 * Consultant keeps the signals from other connections as "type data" strings for the assertions.
 */
package com.cyvarel.ngbt.android.app.conversation.video

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.network.entity.AppointmentStatusType
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.conversation.chat.ChatFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.communication.SelectCommunicationDialog
import com.cyvarel.ngbt.android.app.start.AppRun
import com.cyvarel.ngbt.android.app.start.SavedLogin
import com.cyvarel.ngbt.android.app.start.Screens.fragments
import com.cyvarel.ngbt.android.app.start.Screens.navigator
import com.cyvarel.ngbt.android.app.start.Screens.rows
import com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled.ScheduledEventsListFragment
import com.cyvarel.ngbt.android.app.utils.RequestBodyUtils
import com.bumptech.glide.request.Request
import com.opentok.android.Connection
import com.opentok.android.Session
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.StandInServer
import java.io.File

/** A video appointment its consultant has started is joined from my events; chat goes both ways; the consultant ends it or turns it into a phone call. */
@RunWith(RobolectricTestRunner::class)
// a phone-sized screen: below the video and its description, the chat gets room for its rows
@Config(qualifiers = "w411dp-h891dp")
class VideoAppointmentTest {
    /**
     * Each test instance starts its own server, and stopServer frees the port afterwards.
     */
    private val server = StandInServer.start(StandInServer.DEFAULT_PORT)
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in login() before each test, then used for the session name and the status query.
     */
    private lateinit var appointmentId: String

    /** The consultant's end of the OpenTok session: the signals the app sends it. */
    private class Consultant(sessionId: String) : Session.SignalListener, Session.ConnectionListener {
        /**
         * The consultant's own Session, built on the application context for the given session id.
         */
        val session: Session = Session.Builder(RuntimeEnvironment.getApplication(), "key", sessionId).build()
        val received = mutableListOf<String>()
        /** The connections that joined the session after the consultant: the app's, once it has joined. */
        var joined = 0

        init {
            session.setSignalListener(this)
            session.setConnectionListener(this)
            // It connects when constructed, so the consultant is already in the session when
            // join() runs.
            session.connect("T1==" + Base64.encodeToString("connection_data=consultant".toByteArray(), Base64.NO_WRAP))
            // the connections already in the session (earlier tests' ones too) are reported now: they don't count
            shadowOf(Looper.getMainLooper()).idle()
            joined = 0
        }

        override fun onSignalReceived(session: Session, type: String, data: String?, connection: Connection) {
            // Signals the consultant sent itself are skipped, so received holds only what other
            // connections sent.
            if (connection != session.connection) received += "$type $data"
        }

        /**
         * Only ever counts up; a destroyed connection does not lower the count.
         */
        override fun onConnectionCreated(session: Session, connection: Connection) { joined++ }

        override fun onConnectionDestroyed(session: Session, connection: Connection) {}
    }

    @Before
    fun login() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WAKE_LOCK)
        SavedLogin.save()
        // Returns the seeded appointment's id.
        appointmentId = StandInServer.appointmentStartedNow(SavedLogin.EMAIL, "FitnessInstructorAppointment", "FITNESS")
    }

    @After
    fun stopServer() = server.stop()

    /** Opens my scheduled events as their tile does and taps the appointment's join button. */
    private fun join(): VideoAppActivity {
        navigator().navigateToMyEventsMenu(app)
        // Waits for any activity that shows the scheduled events text; the tile is then found in
        // that activity.
        val menu = AppRun.followUntil(null) { it != null && find(it.window.decorView, app.getString(R.string.scheduled_events)) != null } as FragmentActivity
        var tile: View? = find(menu.window.decorView, menu.getString(R.string.scheduled_events))
        // As in the scheduler tests, this walks up from the label to the first ancestor with a
        // click listener; the !! fails the test if there is none.
        while (tile != null && !tile.hasOnClickListeners()) tile = tile.parent as? View
        tile!!.performClick()
        val events = AppRun.followUntil(menu) { it is FragmentActivity && fragments<ScheduledEventsListFragment>(it).any { list -> list.view != null && rows(list).isNotEmpty() } } as FragmentActivity
        val list = fragments<ScheduledEventsListFragment>(events).single()
        // single() requires the seeded appointment to be the only row.
        rows(list).single().findViewById<View>(R.id.joinButton).performClick()
        return AppRun.followUntil(events) { it is VideoAppActivity } as VideoAppActivity
    }

    /**
     * Depth-first match on a shown TextView with exactly this text; views that are not TextViews
     * are only searched through.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    @Test
    fun `a joined appointment's chat reaches the consultant, and the app completes it when the consultant ends it`() {
        val consultant = Consultant("session-$appointmentId")
        val video = join()
        // Before any call has started, the start button shows the start-call text.
        assertEquals(app.getString(R.string.start_call_btn_text), video.findViewById<View>(R.id.buttonStart).findViewById<TextView>(R.id.actionButtonText).text.toString())
        val chat = fragments<ChatFragment>(video).single()
        // Waits for the app's connection, so the signals sent afterwards reach it.
        AppRun.followUntil(video) { consultant.joined > 0 }
        // Re-reads the chat rows on each call and skips rows without a message body.
        val bodies = { rows(chat).mapNotNull { it.findViewById<TextView>(R.id.messageBody)?.text?.toString() } }
        chat.requireView().findViewById<EditText>(R.id.messageEditText).setText("Can you hear me?")
        chat.requireView().findViewById<View>(R.id.sendMessageButton).performClick()
        AppRun.followUntil(video) { consultant.received.any { it.startsWith("chatNew") } }
        assertTrue(consultant.received.toString(), consultant.received.any { it.startsWith("chatNew") && "Can you hear me?" in it })
        // A chatNew signal marked FromConsultant, carrying the JSON fields the app reads for a
        // chat message.
        consultant.session.sendSignal("chatNew", """{"Message": "Loud and clear", "UserName": "Finn Fit", "UserId": "102", "FromConsultant": true}""")
        AppRun.followUntil(video) { "Loud and clear" in bodies() }
        // The app's own message comes first, then the consultant's reply.
        assertEquals(listOf("Can you hear me?", "Loud and clear"), bodies())

        consultant.session.sendSignal("finishing", null)
        AppRun.followUntil(video) { fragments<AppointmentDialog>(video).isNotEmpty() }
        // Confirms the dialog that the finishing signal raised.
        fragments<AppointmentDialog>(video).single().requireView().findViewById<View>(R.id.positiveButton).performClick()
        // the backend holds the appointment as completed
        val status = { VhpApplication.getAppComponents().getApiService().getAppointment(appointmentId, AppointmentType.FitnessInstructorAppointment)
            .subscribeOn(Schedulers.io()).blockingGet().body()!!.status }
        // Polls the backend until the app has marked the appointment completed.
        AppRun.followUntil(video) { status() == AppointmentStatusType.COMPLETED }
        assertEquals(AppointmentStatusType.COMPLETED, status())
        assertTrue(video.isFinishing)
    }

    @Test
    fun `turning my video off shows my photo at the size of its view`() {
        val photoFile = File(app.cacheDir, "me.png")
        // A 400 by 400 PNG is written to the cache and uploaded as the profile photo, so there is
        // a photo to show once video is turned off.
        photoFile.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        VhpApplication.getAppComponents().getApiService().updatePhoto(RequestBodyUtils.createImageRequestBody(photoFile)).subscribeOn(Schedulers.io()).blockingGet()
        val consultant = Consultant("session-$appointmentId")
        val video = join()
        AppRun.followUntil(video) { consultant.joined > 0 }
        // the consultant calls; answering it starts my video
        consultant.session.sendSignal("callstart", null)
        AppRun.followUntil(video) { fragments<SelectCommunicationDialog>(video).any { it.view != null } }
        fragments<SelectCommunicationDialog>(video).single().requireView().findViewById<View>(R.id.startButton).performClick()
        val photo = video.findViewById<ImageView>(R.id.videoImageView)
        // The video-off button is only tapped once it is shown, that is, after the call has
        // started.
        AppRun.followUntil(video) { video.findViewById<View>(R.id.videoOffBtn).isShown }
        video.findViewById<View>(R.id.videoOffBtn).performClick()
        // Glide keeps its request on the view; once it is complete, the photo is shown
        AppRun.followUntil(video) { photo.isShown && (photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true }
        // The drawable's size matching the view's size, rather than the 400-pixel source, shows
        // the photo was loaded at the size of its view.
        assertEquals(photo.width to photo.height, photo.drawable.intrinsicWidth to photo.drawable.intrinsicHeight)
    }

    @Test
    fun `the consultant switching to a phone call closes the video screen`() {
        val consultant = Consultant("session-$appointmentId")
        val video = join()
        AppRun.followUntil(video) { consultant.joined > 0 }
        consultant.session.sendSignal("switchtophonecall", null)
        AppRun.followUntil(video) { fragments<AppointmentDialog>(video).isNotEmpty() }
        // The dialog asks to confirm switching to a phone call.
        assertEquals(app.getString(R.string.switch_to_phone_call), fragments<AppointmentDialog>(video).single().requireView().findViewById<TextView>(R.id.confirmMessage).text.toString())
        fragments<AppointmentDialog>(video).single().requireView().findViewById<View>(R.id.positiveButton).performClick()
        // Confirming ends with the video screen finishing.
        AppRun.followUntil(video) { video.isFinishing }
        assertTrue(video.isFinishing)
    }
}
