package com.cyvarel.ngbt.android.app.library.menu

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem

/**
 * The media library's section tiles; the appointments tile shows a counter.
 */
interface MediaLibraryMenuView : TiledMenuView<CounterTileItem> {
    fun updateAppointmentsCounter(value: Int)
}
