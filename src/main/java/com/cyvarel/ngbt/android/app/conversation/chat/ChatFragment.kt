/*
 * Shows and runs the chat for an upcoming event inside the video activity: it loads the message
 * history through ChatViewModel, appends live messages, and sends typed ones. Data moves from the
 * view model's LiveData into the adapter. Outgoing text goes to the view model and, once the view
 * model publishes it back, on to the host activity's presenter. The newMessagePositions list is
 * shared by the scroll and layout listeners, the two new-message buttons and the visibility
 * helpers. The event argument read in onCreate must exist, because loading, sending and every
 * visibility decision depend on it.
 */
package com.cyvarel.ngbt.android.app.conversation.chat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.LceViewModelListFragment
import com.cyvarel.ngbt.android.app.conversation.chat.adapter.ChatMessageAdapter
import com.cyvarel.ngbt.android.app.conversation.video.VideoAppActivity
import com.cyvarel.ngbt.android.app.databinding.FragmentAppointmentChatBinding
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnEditorActionListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.ChatMessageEntity
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.preference.UserPreference
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_appointment_chat.*

class ChatFragment : LceViewModelListFragment<ChatViewModel, FragmentAppointmentChatBinding, ChatMessageAdapter>() {

    @Inject
    lateinit var userPreference: UserPreference

    private lateinit var upcomingEventEntity: UpcomingEventEntity
    // Only set when the host is a VideoAppActivity; otherwise it stays null and every call made
    // through it is skipped.
    private var chatCommunicator: VideoAppActivity? = null

    // Adapter positions of incoming messages from other users that the user has not yet seen, kept
    // in arrival order. The first entry is where the new-message buttons scroll to.
    private val newMessagePositions: MutableList<Int> = mutableListOf()

    override val viewModel: ChatViewModel by lazyViewModel()

    override fun getLayoutId() = R.layout.fragment_appointment_chat

    override fun createAdapter() = ChatMessageAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is VideoAppActivity) {
            this.chatCommunicator = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so the pending positions and
        // the activity link survive.
        retainInstance = true

        // The event is required; a missing argument fails here rather than later in loadData or
        // sendMessage.
        upcomingEventEntity = FragmentUtils.getSerializableArg(this, "UPCOMING_EVENT_ENTITY_EXTRA_KEY") as UpcomingEventEntity?
                ?: throw IllegalArgumentException("Missed UpcomingEventEntity!")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initClickListeners()
        configureSendMessageLayout()
        initRecyclerView()
        loadData(false)
        updateUiVisibility()
    }

    override fun onDestroyView() {
        // Only the scroll listeners are removed; the layout-change listener added in
        // initRecyclerView is not touched here.
        recyclerView?.clearOnScrollListeners()

        super.onDestroyView()
    }

    override fun loadData(pullToRefresh: Boolean) {
        // pullToRefresh is not used, so every load requests the full history. A null event id is
        // sent as the empty string.
        viewModel.getChatMessagesHistory(upcomingEventEntity.id
                ?: String.EMPTY, upcomingEventEntity.appointmentType.isGroupOrSupport())
    }

    override fun observeLiveData() {
        super.observeLiveData()

        viewModel.messagesHistory.observe(this) {
            setData(it)
        }

        viewModel.newMessage.observe(this) {
            newMessageReceived(it)
        }

        // The view model publishes a message here after sendMessage; it is then forwarded to the
        // activity's presenter and the input is cleared.
        viewModel.sentNewMessage.observe(this) {
            sendChatMessageToOpenTok(it)
        }

        viewModel.newBackgroundMessage.observe(this) {
            chatCommunicator?.backgroundMessagesQuantityChanged(it)
        }
    }

    override fun initRecyclerView() {
        super.initRecyclerView()

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateNewMessages(recyclerView)
            }
        })

        // Layout changes, such as items being inserted or the keyboard resizing the list, can
        // reveal messages without a scroll, so pending positions are pruned here too.
        recyclerView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                updateNewMessages(recyclerView)
            }
        })
    }

    fun showChat() {
        // Opens the chat only when the toggle says it should be visible; the toggle's checked
        // state itself is left unchanged.
        if (!hideChatButton.isChecked) {
            updateChatVisibility(true)
        }
    }

    fun resetBackgroundMessageCounter() {
        viewModel.resetBackgroundMessagesCounter()
    }

    private fun initClickListeners() {
        hideChatButton.setOnClickListener {
            onHideChatButtonClicked()
        }

        sendMessageButton.setOnSingleClickListener {
            sendMessage()
        }

        newMessageButtonHiddenChat.setOnClickListener {
            onMessageButtonHiddenChatClick()
        }

        newMessageButton.setOnClickListener {
            onNewMessageButtonClick()
        }
    }

    private fun configureSendMessageLayout() {
        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                sendMessageButton.isEnabled = s?.isNotBlank() ?: false
            }
        })

        // Keyboard "send" action sends the message when sending is allowed
        messageEditText.setOnEditorActionListener(EditorInfo.IME_ACTION_SEND) {
            if (sendMessageButton.isEnabled) {
                sendMessage()
            }
        }
    }

    private fun updateUiVisibility() {
        if (upcomingEventEntity.appointmentType.isSupport()) {
            hideChatButton.toggle()
        }

        // Both layouts are first made visible, then updateChatVisibility overrides them from the
        // toggle state.
        updateGroupOrSupportUiElementsVisibility()
        updateChatVisibility()
        updateNewMessageButtonVisibility()

        // Starts disabled because the TextWatcher only reacts to later edits, not to the initial
        // empty text.
        sendMessageButton.isEnabled = false
    }

    private fun updateChatVisibility(isVisible: Boolean = hideChatButton.isChecked) {
        hideChatButton.text = if (isVisible) getString(R.string.hide_chat)
        else getString(R.string.show_chat)

        // Showing or hiding the chat also scrolls to the oldest unseen message and hides the
        // hidden-chat badge.
        onNewMessageButtonClick()
        chatLayout.visibility = if (isVisible) VISIBLE else GONE
        sendMessageLayout.visibility = if (!isVisible) GONE else VISIBLE
    }

    private fun updateGroupOrSupportUiElementsVisibility() {
        chatLayout.visibility = VISIBLE

        sendMessageLayout.visibility = VISIBLE
    }

    private fun updateNewMessageButtonVisibility() {
        val isVisible = newMessagePositions.isNotEmpty()

        newMessageButton.visibility = if (isVisible) VISIBLE else GONE

        // The badge on the hidden chat appears only when there are unseen messages and the chat
        // layout is not shown.
        val isHiddenChatButtonVisible = isVisible && chatLayout.visibility != VISIBLE
        newMessageButtonHiddenChat.visibility = if (isHiddenChatButtonVisible) VISIBLE else GONE
    }

    private fun onMessageButtonHiddenChatClick() {
        // Opens the chat first if it is hidden, so the scroll below lands in a visible list.
        if (chatLayout.visibility != VISIBLE) {
            onHideChatButtonClicked()
        }
        onNewMessageButtonClick()
    }

    private fun onHideChatButtonClicked() {
        activity?.hideKeyboard()

        hideChatButton.toggle()
        updateChatVisibility()
    }

    private fun onNewMessageButtonClick() {
        newMessageButtonHiddenChat.visibility = View.GONE
        newMessagePositions.firstOrNull()?.let {
            recyclerView?.smoothScrollToPosition(it)
        }
    }

    private fun sendMessage() {
        val message = ChatMessageEntity(messageEditText.text.toString())
        viewModel.sendMessage(upcomingEventEntity.id
                ?: String.EMPTY, message, upcomingEventEntity.appointmentType.isGroupOrSupport())
    }

    // The position is read after adding, so it points to the new item: 5 existing items make the
    // new one position 5.
    private fun newMessageReceived(chatMessage: ChatMessageEntity) {
        adapter?.addItem(chatMessage)
        val lastItemPosition = getLastItemPosition()

        // Messages from the current user (ids compared ignoring case) are scrolled into view.
        // Others are recorded as unseen, then pruned at once if they are already on screen.
        if (userPreference.userId.equals(chatMessage.userId, ignoreCase = true)) {
            recyclerView?.smoothScrollToPosition(lastItemPosition)
        } else {
            newMessagePositions.add(lastItemPosition)
            updateNewMessages(recyclerView)
        }

        updateNewMessageButtonVisibility()
    }

    private fun setData(data: List<ChatMessageEntity>?) {
        adapter?.addItems(data as MutableList<ChatMessageEntity>)

        if (upcomingEventEntity.appointmentType.isSupport()) {
            // For support appointments the chat is shown when the history is empty and hidden when
            // it has messages.
            updateChatVisibility(data.isNullOrEmpty())
        }
    }

    private fun sendChatMessageToOpenTok(chatMessage: ChatMessageEntity) {
        chatCommunicator?.presenter?.sendChatMessage(chatMessage)
        clearMessageField()
    }

    private fun clearMessageField() {
        messageEditText.setText(String.EMPTY)
        activity?.hideKeyboard()
    }

    // Drops the positions of new messages that have become visible
    private fun updateNewMessages(recyclerView: RecyclerView?) {
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        // The LinearLayoutManager returns -1 when no item is fully visible, so the range -1..-1
        // removes nothing.
        newMessagePositions.removeAll(getCompletelyVisiblePositions(layoutManager))

        // The first visible item also counts as seen even if it is only partly on screen. For
        // example, with pending [2, 5, 9], fully visible items 3..7 and first visible item 2, the
        // list ends as [9].
        val positionToRemove = layoutManager.findFirstVisibleItemPosition()
        newMessagePositions.remove(positionToRemove)

        updateNewMessageButtonVisibility()
    }

    private fun getCompletelyVisiblePositions(layoutManager: LinearLayoutManager): List<Int> {
        val startPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        // Example: with first and last fully visible positions 3 and 7 and pending [2, 5, 9], this
        // returns [5].
        return newMessagePositions.filter { it in startPosition..lastPosition }
    }

    // Falls back to 0 when there is no adapter.
    private fun getLastItemPosition() = adapter?.let { it.itemCount - 1 } ?: 0
}
