/*
 * Fills a list with VisualTag rows, each inflated from item_glossary and bound by
 * GlossaryIconViewHolder, while BaseListAdapter holds the items.
 */
package com.cyvarel.ngbt.android.app.dialog.glossary

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag

class GlossaryIconAdapter : BaseListAdapter<VisualTag, GlossaryIconViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GlossaryIconViewHolder =
        GlossaryIconViewHolder(inflate(parent, R.layout.item_glossary))
}
