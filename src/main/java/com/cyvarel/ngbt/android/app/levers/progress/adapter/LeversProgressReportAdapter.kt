/*
 * Lists lever progress entries. It inflates item_lever_progress for every row, whatever the view
 * type, and wraps it in LeversProgressReportViewHolder.
 */
package com.cyvarel.ngbt.android.app.levers.progress.adapter

import com.cyvarel.ngbt.android.app.extensions.inflate
import android.view.ViewGroup

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverProgressEntity

class LeversProgressReportAdapter : BaseListAdapter<LeverProgressEntity, LeversProgressReportViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            LeversProgressReportViewHolder(parent.inflate(R.layout.item_lever_progress))
}
