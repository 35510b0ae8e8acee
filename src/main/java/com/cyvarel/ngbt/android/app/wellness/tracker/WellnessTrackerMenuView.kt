/*
 * Extends TiledMenuView, typed to TileItem, with one further operation that implementers must
 * provide.
 */
package com.cyvarel.ngbt.android.app.wellness.tracker

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

interface WellnessTrackerMenuView : TiledMenuView<TileItem> {
    fun linkMyzoneAccount()
}
