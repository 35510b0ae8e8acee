/*
 * Creates view holders for tiles that carry a counter, and changes a tile's counter in place.
 * onCreateViewHolder inflates the counter layout through data binding and wraps it in
 * CounterTileViewHolder. Subclasses can call createPartlySolidTileViewHolder to use a different
 * tile layout. updateCounter changes only the item's counter field and makes no notify call.
 */
package com.cyvarel.ngbt.android.app.tiles.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.base.adapter.tile.BaseTileAdapter
import com.cyvarel.ngbt.android.app.databinding.ItemPartlySolidTileBinding
import com.cyvarel.ngbt.android.app.databinding.ItemTileWithCounterBinding
import com.cyvarel.ngbt.android.app.overview.adapter.PartlySolidTileViewHolder
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem

open class CounterTileAdapter<I : CounterTileItem, H : CounterTileViewHolder<I>>(tileTheme: TileTheme, itemClickListener: ListItemClickListener<I>?) : BaseTileAdapter<I, H>(tileTheme, itemClickListener) {

	@Suppress("UNCHECKED_CAST")
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H {
		val binding = inflateBinding<ViewDataBinding>(parent, R.layout.item_tile_with_counter)
		// The binding cast throws if the layout's binding class is not ItemTileWithCounterBinding.
		// The cast to H is unchecked, so a wrong H fails only where the holder is used.
		return CounterTileViewHolder(binding as ItemTileWithCounterBinding, itemClickListener) as H
	}

	@Suppress("UNCHECKED_CAST")
	protected fun createPartlySolidTileViewHolder(parent: ViewGroup): H {
		val binding = inflateBinding<ItemPartlySolidTileBinding>(parent, R.layout.item_partly_solid_tile)
		return PartlySolidTileViewHolder(binding, itemClickListener) as H
	}

	fun updateCounter(tileKey: String, value: Int) {
		// If no key matches or the counter is null, nothing changes. If keys repeat, only the
		// first matching item is updated.
		items.firstOrNull { it.tileKey == tileKey }?.counter?.set(value)
	}
}
