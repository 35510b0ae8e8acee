/*
 * Changes only how holders are created; binding, the theme and click handling stay with
 * CounterTileAdapter.
 */
package com.cyvarel.ngbt.android.app.overview.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileAdapter
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileViewHolder
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

/**
 * The overview's tiles with counters; the FFC build shows them partly solid.
 */
class OverviewTileAdapter(tileTheme: TileTheme, itemClickListener: ListItemClickListener<CounterTileItem>?) :
        CounterTileAdapter<CounterTileItem, CounterTileViewHolder<CounterTileItem>>(tileTheme, itemClickListener) {

    /**
     * WhiteLabelUtils.isFFC() is checked on each holder creation. When true, viewType is ignored
     * and every holder is partly solid; otherwise the parent chooses the holder by viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounterTileViewHolder<CounterTileItem> =
            if (WhiteLabelUtils.isFFC()) createPartlySolidTileViewHolder(parent) else super.onCreateViewHolder(parent, viewType)
}
