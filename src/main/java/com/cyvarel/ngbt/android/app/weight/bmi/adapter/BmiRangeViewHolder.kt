/*
 * Fills an item_bmi_info row from one BmiRangeData: rangeColor takes the color as its background,
 * and rangeName and range take the two strings; each bind looks up all three views again.
 */
package com.cyvarel.ngbt.android.app.weight.bmi.adapter

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder

class BmiRangeViewHolder(view: View) : BaseListViewHolder<BmiRangeData>(view) {

    override fun bind(itemModel: BmiRangeData) {
        super.bind(itemModel)

        itemView.findViewById<View>(R.id.rangeColor).apply {
            setBackgroundColor(model.color)
        }

        itemView.findViewById<TextView>(R.id.rangeName).apply {
            text = model.name
        }

        itemView.findViewById<TextView>(R.id.range).apply {
            text = model.value
        }
    }
}
