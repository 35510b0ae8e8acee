/*
 * Draws a counter tile as a gradient image plus a separate solid view, both colored from the
 * tile's ColorScheme. The base class calls bindBackground, which sets the image first and then the
 * solid view's drawable. For right-to-left locales the image is mirrored horizontally.
 */
package com.cyvarel.ngbt.android.app.overview.adapter

import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.ItemPartlySolidTileBinding
import com.cyvarel.ngbt.android.app.extensions.getColoredDrawable
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileViewHolder
import com.cyvarel.ngbt.android.app.tiles.model.ColorScheme
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.utils.LocaleUtils
import kotlinx.android.synthetic.main.item_partly_solid_tile.view.*

class PartlySolidTileViewHolder<in T : CounterTileItem>(binding: ItemPartlySolidTileBinding,
                                                        itemClickListener: ListItemClickListener<T>?)
    : CounterTileViewHolder<T>(binding, itemClickListener) {

    override fun bindBackground(colorScheme: ColorScheme) {
        bindItemImage(colorScheme)
        bindItemSolidBackground(colorScheme)
    }

    private fun bindItemImage(colorScheme: ColorScheme) {
        val tileImage = getTileImageWithGradient(colorScheme, false)
        itemView.itemImage.setImageBitmap(tileImage)
        // Renders the image view on a hardware layer after its bitmap is set.
        itemView.itemImage.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Mirror the tile image horizontally for right-to-left locales
        if (LocaleUtils.isRtlLocale()) {
            // Runs only when the locale is right-to-left; left-to-right binds leave scaleX as it
            // is.
            itemView.itemImage.scaleX = RTL_SCALE_VALUE
        }
    }

    private fun bindItemSolidBackground(colorScheme: ColorScheme) {
        with(itemView.itemSolidView) {
            // Inside with(itemView.itemSolidView), a plain context would resolve to the view's own
            // context, so the holder's context is named explicitly. The drawable is tinted with
            // mainColor.
            background = this@PartlySolidTileViewHolder.context.getColoredDrawable(R.drawable.bg_partly_solid_tile, colorScheme.mainColor)
        }
    }

    companion object {
        /**
         * A scaleX of -1 flips the view around its pivot without changing its size.
         */
        private const val RTL_SCALE_VALUE = -1F
    }
}
