package com.cyvarel.ngbt.android.app.events

/**
 * Posted with the number of unread chat messages of a video appointment.
 */
class NewChatMessagesCountUpdated(val count: Int)
