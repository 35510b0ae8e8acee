/*
 * Contract for the calendar events screen: loading, content and error states over an event list,
 * plus a separate progress indicator.
 */
package com.cyvarel.ngbt.android.app.calendar.events

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity

interface CalendarEventsView : MvpLceView<List<UpcomingEventEntity>>, ProgressView
