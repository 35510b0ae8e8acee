/*
 * Selectable list adapter for sort type items. It inflates each row from the radio-style checked
 * text layout and binds it through the shared SelectableItemViewHolder, passing this adapter to
 * the holder.
 */
package com.cyvarel.ngbt.android.app.dialog.sort

import android.content.Context
import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.selectable.SelectableItemViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.selectable.SelectableListAdapter

class MediaSortTypeAdapter(context: Context) :
    SelectableListAdapter<MediaSortTypeItem>(context, null, true) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectableItemViewHolder<MediaSortTypeItem> {
        val view = inflate(parent, R.layout.item_radio_checked_text)
        return SelectableItemViewHolder(view, this)
    }
}
