package com.cyvarel.ngbt.android.app.upcomingevents.list.scheduled

import com.cyvarel.ngbt.android.app.upcomingevents.list.BaseEventsView

/**
 * The list of the user's scheduled events.
 */
interface ScheduledEventsView : BaseEventsView
