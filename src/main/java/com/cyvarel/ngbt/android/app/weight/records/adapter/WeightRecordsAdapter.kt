/*
 * Shows weights as a table: row 0 is a header and each later row holds one WeightEntity from the
 * base adapter's items. Both view types inflate the same row layout and differ only in which
 * holder subclass styles it. For each row the adapter works out the weight change to the next
 * entry, binds the holder, and then sets the bottom border.
 */
package com.cyvarel.ngbt.android.app.weight.records.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.extensions.inflate
import com.cyvarel.ngbt.android.app.weight.records.adapter.holder.WeightRecordsHeaderViewHolder
import com.cyvarel.ngbt.android.app.weight.records.adapter.holder.WeightRecordsItemViewHolder
import com.cyvarel.ngbt.android.app.weight.records.adapter.holder.WeightRecordsViewHolder

class WeightRecordsAdapter(private val itemClickListener: WeightRecordsItemClickListener?)
    : BaseListAdapter<WeightEntity, WeightRecordsViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Header and item rows share one layout, and the holder subclass decides how it is styled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeightRecordsViewHolder {
        val view = parent.inflate(R.layout.item_table_weight)
        return if (viewType == TYPE_HEADER) WeightRecordsHeaderViewHolder(view)
        else WeightRecordsItemViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: WeightRecordsViewHolder, position: Int) {
        val weightDiff = getItemsWeightDiff(position)
        // Position 0 is the header row, so data items are shifted by one
        holder.bind(position - 1,
                if (position > 0) items[position - 1] else WeightEntity(),
                weightDiff)
        setItemBottomBorderVisibility(holder, position)
    }

    override fun getItemCount(): Int {
        // One extra row for the header
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_ITEM
    }

    /**
     * Compares the entry shown at this row with the entry after it, after roundDouble on each. For
     * items [80.4, 79.9], row 1 gives 80.4 - 79.9 = 0.5. Row 2 is the last row and gets 0.0, as
     * does the header, so neither shows an arrow.
     */
    private fun getItemsWeightDiff(position: Int): Double {
        return if (position > 0 && position < items.size) {
            DecimalUtils.roundDouble(items[position - 1].value) -
                    DecimalUtils.roundDouble(items[position].value)
        } else 0.0
    }

    /**
     * Only the last data row (position == items.size) shows a bottom border. The cast holds
     * because getItemViewType gives TYPE_ITEM for every position above 0.
     */
    private fun setItemBottomBorderVisibility(holder: WeightRecordsViewHolder, position: Int) {
        if (!items.isEmpty()) {
            if (position > 0) {
                val isLast = position == items.size
                (holder as WeightRecordsItemViewHolder)
                        .setBottomBorderVisible(isLast)
            }
        }
    }
}
