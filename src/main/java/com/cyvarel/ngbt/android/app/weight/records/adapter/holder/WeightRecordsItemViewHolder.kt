/*
 * Binds one weight record into a table row: the weight text with a source icon, an up or down
 * arrow for the change to the next record, the formatted date, and an alternating background. bind
 * stores the row index and weight difference from the adapter in fields that the private helpers
 * read. The adapter sets the bottom border separately after bind. Edit clicks go to the optional
 * listener.
 */
package com.cyvarel.ngbt.android.app.weight.records.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.weight.records.adapter.WeightRecordsItemClickListener

class WeightRecordsItemViewHolder(itemView: View, private val itemClickListener: WeightRecordsItemClickListener?)
    : WeightRecordsViewHolder(itemView) {

    /**
     * Zero-based index among the data rows, used only to alternate the background.
     */
    private var itemPosition = 0

    /**
     * Weight of this entry minus the next entry's weight, or 0.0 for the last row.
     */
    private var weightDiff = 0.0

    init {
        // The listener is set once per holder and reads model at click time, so a recycled holder
        // reports the entry it is bound to now.
        itemView.findViewById<ImageView>(R.id.actionEdit)?.setOnSingleClickListener {
            itemClickListener?.onEditRecordClick(model)
        }
    }

    override fun bind(itemPosition: Int, weightItem: WeightEntity, weightDiff: Double) {
        super.bind(itemPosition, weightItem, weightDiff)

        this.itemPosition = itemPosition
        this.weightDiff = weightDiff
        setItemBackground()
        bindItemWeight()
        bindItemWeightSource()
        bindItemWeightArrow()
        bindItemDate()
        hideTopBorder()
    }

    /**
     * The adapter calls this after bind and passes true only for the last data row.
     */
    fun setBottomBorderVisible(isVisible: Boolean) {
        itemView.findViewById<View>(R.id.borderBottom).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Returns 0 as a no-arrow marker when the difference is exactly zero. For example, 0.5 gives
     * the up arrow and -0.3 gives the down arrow.
     */
    private fun getWeightDiffArrowDrawable(): Int {
        return if (weightDiff > 0.0) R.drawable.ic_weight_arrow_up
        else if (weightDiff < 0.0) R.drawable.ic_weight_arrow_down
        else 0
    }

    private fun setItemBackground() {
        // Even indexes are white and odd ones are tinted, so index 0 is white and index 1 is
        // tinted.
        setRowColor(ContextCompat.getColor(context,
                if (itemPosition % 2 == 0) android.R.color.white
                else R.color.appointment_header_bg))
    }

    private fun bindItemWeight() {
        val weight = MeasurementUnitUtils.getWeightString(context, model.value)
        itemView.findViewById<TextView>(R.id.recordWeightValue).setTextColor(ContextCompat.getColor(
                context, R.color.txt_color1))
        itemView.findViewById<TextView>(R.id.recordWeightValue).apply {
            text = weight
        }
    }

    private fun bindItemWeightSource() {
        val weightSourceType = model.weightSourceType
        if (weightSourceType != null) {
            // The icon is shown only for Bluetooth scales or Fitbit sources. If both flags are
            // set, the Bluetooth icon is used, and any other source gets resource 0 with the view
            // hidden.
            itemView.findViewById<ImageView>(R.id.recordWeightFitbitIcon).visibility = if (weightSourceType.isBluetoothScales
                    || weightSourceType.isFitbit) View.VISIBLE else View.GONE
            val drawableId = when {
                weightSourceType.isBluetoothScales -> R.drawable.ic_bluetooth
                weightSourceType.isFitbit -> R.drawable.ic_fitbit
                else -> 0
            }
            itemView.findViewById<ImageView>(R.id.recordWeightFitbitIcon).setImageResource(drawableId)
        } else {
            // The icon is hidden when there is no source, so a recycled row does not keep an
            // earlier icon.
            hideRecordWeightFitbitIcon()
        }
    }

    private fun hideRecordWeightFitbitIcon() {
        itemView.findViewById<ImageView>(R.id.recordWeightFitbitIcon)
                .visibility = View.GONE
    }

    private fun bindItemWeightArrow() {
        if (getWeightDiffArrowDrawable() != 0) {
            itemView.findViewById<ImageView>(R.id.recordWeightArrow).setImageResource(getWeightDiffArrowDrawable())
            itemView.findViewById<ImageView>(R.id.recordWeightArrow).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.recordWeightArrow).visibility = View.GONE
        }
    }

    private fun bindItemDate() {
        itemView.findViewById<TextView>(R.id.recordDate).text = DateFormatUtils.formatDate(context,
                DatePatternType.DATE,
                model.date)
    }

    private fun hideTopBorder() {
        itemView.findViewById<View>(R.id.borderTop).visibility = View.GONE
    }
}
