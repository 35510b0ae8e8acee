/*
 * Styles the shared row layout as the table header. The three cells get column titles from string
 * resources, one text colour and the menu background. The edit icon is hidden, and both the top
 * and bottom borders are shown.
 */
package com.cyvarel.ngbt.android.app.weight.records.adapter.holder

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity

class WeightRecordsHeaderViewHolder(itemView: View) : WeightRecordsViewHolder(itemView) {

    /**
     * The adapter passes index -1 and an empty WeightEntity here, and this holder reads neither.
     */
    override fun bind(itemPosition: Int, weightItem: WeightEntity, weightDiff: Double) {
        super.bind(itemPosition, weightItem, weightDiff)
        setRowColor(ContextCompat.getColor(context, R.color.menu_background))
        val textColor = ContextCompat.getColor(context, R.color.txt_color0)
        bindHeaderWeight(textColor)
        bindHeaderDate(textColor)
        bindHeaderAction(textColor)
        showBoundBorders()
    }

    private fun bindHeaderWeight(textColor: Int) {
        itemView.findViewById<TextView>(R.id.recordWeightValue).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.recordWeightValue).setText(R.string.weight_records_weight)
        itemView.findViewById<TextView>(R.id.recordWeightValue).gravity = Gravity.CENTER
    }

    private fun bindHeaderDate(textColor: Int) {
        itemView.findViewById<TextView>(R.id.recordDate).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.recordDate).setText(R.string.weight_records_date)
    }

    private fun bindHeaderAction(textColor: Int) {
        // Hiding the edit icon leaves only the title in the actions column.
        itemView.findViewById<ImageView>(R.id.actionEdit).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.actionTitle).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.actionTitle).setText(R.string.weight_records_actions)
    }

    /**
     * Item rows hide their top border, so the header's top border is the table's top edge, and its
     * bottom border separates it from the first record.
     */
    private fun showBoundBorders() {
        itemView.findViewById<View>(R.id.borderTop).visibility = View.VISIBLE
        itemView.findViewById<View>(R.id.borderBottom).visibility = View.VISIBLE
    }
}
