package com.cyvarel.ngbt.android.app.upcomingevents.list

import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * An event list: shows the loaded events, drops a row that the server removed, reloads from the
 * first page and shows short messages.
 */
interface BaseEventsView : MvpLceView<List<UpcomingEventEntity>> {
    fun reloadData()

    fun showMessage(messageRes: Int)

    fun eventRemoved(position: Int)
}
