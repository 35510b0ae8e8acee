/*
 * Adapter for plain menu tiles. Every view type is inflated from the menu tile layout and wrapped
 * in a base TileViewHolder, so tiles show only a title and a background.
 */
package com.cyvarel.ngbt.android.app.tiles.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.base.adapter.tile.BaseTileAdapter
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

class MenuTileAdapter<I : TileItem>(tileTheme: TileTheme, itemClickListener: ListItemClickListener<I>?) : BaseTileAdapter<I, TileViewHolder<I>>(tileTheme, itemClickListener) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder<I> {
		return TileViewHolder(inflate(parent, R.layout.item_menu_tile), itemClickListener)
	}

}
