/*
 * Generic base for tile list adapters. It holds one tile theme and an optional item click
 * listener, and binds each list item to its holder together with that theme.
 */
package com.cyvarel.ngbt.android.app.base.adapter.tile

import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.tiles.adapter.TileViewHolder
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

abstract class BaseTileAdapter<I : TileItem, H : TileViewHolder<I>>(
    protected val tileTheme: TileTheme,
    protected val itemClickListener: ListItemClickListener<I>?
) : BaseListAdapter<I, H>() {

    /**
     * Items come from BaseListAdapter. The same theme instance is passed on every bind.
     */
    override fun onBindViewHolder(holder: H, position: Int) {
        holder.bind(items[position], tileTheme)
    }
}
