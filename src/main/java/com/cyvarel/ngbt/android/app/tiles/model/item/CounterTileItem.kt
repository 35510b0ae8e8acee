package com.cyvarel.ngbt.android.app.tiles.model.item

import androidx.databinding.ObservableField

/**
 * A tile with a counter (upcoming events, unread messages); the bound counter view follows it.
 */
open class CounterTileItem : TileItem() {
    val counter: ObservableField<Int> = ObservableField()
}
