/*
 * Binds one VisualTag row, setting the title from its string resource and the icon from a drawable
 * resource that the tag resolves using the context.
 */
package com.cyvarel.ngbt.android.app.dialog.glossary

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag

class GlossaryIconViewHolder(itemView: View) : BaseListViewHolder<VisualTag>(itemView) {

    override fun bind(itemModel: VisualTag) {
        // This call runs first because the lines below read the base class's model, not itemModel.
        super.bind(itemModel)
        // The views are looked up again on every bind.
        itemView.findViewById<TextView>(R.id.itemTitle).setText(model.nameResId)
        itemView.findViewById<ImageView>(R.id.itemIcon).setImageResource(model.getIconResId(context))
    }
}
