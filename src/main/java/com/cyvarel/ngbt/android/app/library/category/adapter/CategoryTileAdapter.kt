/*
 * Supplies the view holders for category tiles, and picks the kind of holder from a white-label
 * flag read once when the adapter is built. If the flag is set, creation goes to the base
 * adapter's partly-solid holder factory. Otherwise it inflates the counter-tile layout and wraps
 * it in a CategoryTileViewHolder that shares the adapter's click listener.
 */
package com.cyvarel.ngbt.android.app.library.category.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.ItemTileWithCounterBinding
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileAdapter
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileViewHolder
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.CategoryTileItem
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

class CategoryTileAdapter(
        tileTheme: TileTheme,
        itemClickListener: ListItemClickListener<CategoryTileItem>
) : CounterTileAdapter<CategoryTileItem, CounterTileViewHolder<CategoryTileItem>>(tileTheme, itemClickListener) {

    /**
     * This is evaluated once per adapter instance, so an adapter that already exists never sees a
     * later change in what isGoFurther() returns.
     */
    private val isPartlySolidTiles: Boolean = WhiteLabelUtils.isGoFurther()

    /**
     * viewType is ignored, so every position gets the same kind of holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CounterTileViewHolder<CategoryTileItem> {
        return if (isPartlySolidTiles) {
            createPartlySolidTileViewHolder(parent)
        } else {
            // The cast requires inflateBinding to return the binding generated for this layout.
            // Any other type makes it throw ClassCastException.
            val binding = inflateBinding(parent, R.layout.item_tile_with_counter) as ItemTileWithCounterBinding

            CategoryTileViewHolder(binding, itemClickListener)
        }
    }
}
