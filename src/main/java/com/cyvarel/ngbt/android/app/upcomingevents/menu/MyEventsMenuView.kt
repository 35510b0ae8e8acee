package com.cyvarel.ngbt.android.app.upcomingevents.menu

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem

/**
 * The my-events menu: one tile per event list.
 */
interface MyEventsMenuView : TiledMenuView<CounterTileItem> {
    fun openScheduledEvents()

    fun openAvailableEvents()
}
