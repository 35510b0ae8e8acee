/*
 * Counter-tile adapter for the media library menu. It switches to partly solid tile view holders
 * when WhiteLabelUtils.isGoFurther() is true; otherwise it uses the base adapter's holders.
 */
package com.cyvarel.ngbt.android.app.library.menu

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileAdapter
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileViewHolder
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

class MediaLibraryTileAdapter(tileTheme: TileTheme, itemClickListener: ListItemClickListener<CounterTileItem>?) :
    CounterTileAdapter<CounterTileItem, CounterTileViewHolder<CounterTileItem>>(tileTheme, itemClickListener) {

    /**
     * Read once when the adapter is built, so every holder this adapter creates uses the same
     * style.
     */
    private val isPartlySolidTiles = WhiteLabelUtils.isGoFurther()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (isPartlySolidTiles) {
        // viewType is not passed on this path, so every row gets a partly solid holder.
        createPartlySolidTileViewHolder(parent)
    } else {
        super.onCreateViewHolder(parent, viewType)
    }
}
