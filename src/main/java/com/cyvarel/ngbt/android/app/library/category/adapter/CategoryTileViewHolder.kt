/*
 * Adjusts counter-tile view holders for one white-label variant. When
 * WhiteLabelUtils.isFertilligence() is true, the title takes the scheme's main colour, and the
 * solid background is replaced by a tinted shape set into the tile's image view. For every other
 * variant, both overrides defer to CounterTileViewHolder. The flag is checked on each bind call
 * and is not cached. The two constructors mirror the base class: one takes a plain view and one
 * takes a view binding.
 */
package com.cyvarel.ngbt.android.app.library.category.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.ItemTileWithCounterBinding
import com.cyvarel.ngbt.android.app.tiles.adapter.CounterTileViewHolder
import com.cyvarel.ngbt.android.app.tiles.model.ColorScheme
import com.cyvarel.ngbt.android.app.tiles.model.item.CounterTileItem
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils

class CategoryTileViewHolder<T : CounterTileItem> : CounterTileViewHolder<T> {

    constructor(itemView: View, itemClickListener: ListItemClickListener<T>?) : super(itemView, itemClickListener)

    constructor(binding: ItemTileWithCounterBinding, itemClickListener: ListItemClickListener<T>?) : super(binding, itemClickListener)


    override fun bindTitle(colorScheme: ColorScheme) {
        // The base styling runs first, so the colour set below replaces any text colour the base
        // applied.
        super.bindTitle(colorScheme)

        if (WhiteLabelUtils.isFertilligence()) {
            itemView.findViewById<TextView>(R.id.itemTitle).setTextColor(colorScheme.mainColor)
        }
    }

    override fun setSolidBackground(colorScheme: ColorScheme) {
        if (WhiteLabelUtils.isFertilligence()) {
            setItemIcon(true)

            // ColorStateList.valueOf gives colorFrom for every state, so the shape is filled with
            // one flat colour.
            val colorStateListBlue = ColorStateList.valueOf(colorScheme.colorFrom)
            // mutate() gives this drawable its own state, so setColor below does not tint other
            // drawables loaded from the same resource. The resource must be a GradientDrawable
            // shape, because a null result or any other type makes the cast throw.
            val iconBackground = context.getDrawable(R.drawable.bg_category_tile)?.mutate() as GradientDrawable
            iconBackground.setColor(colorStateListBlue)

            (itemView.findViewById<ImageView>(R.id.itemImage)).setImageDrawable(iconBackground)
        } else {
            // Other variants keep the base solid background unchanged.
            super.setSolidBackground(colorScheme)
        }
    }
}
