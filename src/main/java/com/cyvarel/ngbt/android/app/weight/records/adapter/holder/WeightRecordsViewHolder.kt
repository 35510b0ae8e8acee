/*
 * Common base for the header and item rows of the weight table. Its bind takes the row index and
 * weight difference and forwards the entity to the base list holder.
 */
package com.cyvarel.ngbt.android.app.weight.records.adapter.holder

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity

abstract class WeightRecordsViewHolder(itemView: View) : BaseListViewHolder<WeightEntity>(itemView) {

    open fun bind(itemPosition: Int, weightItem: WeightEntity, weightDiff: Double) {
        super.bind(weightItem)
    }

    /**
     * Colours only the three text cells, not the row view itself.
     */
    fun setRowColor(backgroundColor: Int) {
        itemView.findViewById<TextView>(R.id.recordWeightValue)
                .setBackgroundColor(backgroundColor)
        itemView.findViewById<TextView>(R.id.recordDate)
                .setBackgroundColor(backgroundColor)
        itemView.findViewById<TextView>(R.id.actionTitle)
                .setBackgroundColor(backgroundColor)
    }
}
