/*
 * Shows a weight summary screen: setData takes one WeightMetricsData and writes the start weight,
 * current weight, size and direction of the change, and total weight loss into views of the
 * inflated layout. Every update finds its views through requireView, so setData must only be
 * called while the fragment's view exists, after onCreateView and before the view is destroyed, or
 * it throws.
 */
package com.cyvarel.ngbt.android.app.weight.child.metrics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.enums.WeightChangeType
import com.cyvarel.ngbt.android.app.extensions.setDrawableEnd
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import kotlin.math.abs

class WeightMetricsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weight_metrics, container, false)
    }

    /**
     * Each call rewrites all four sections, so repeated calls replace the earlier values.
     */
    fun setData(data: WeightMetricsData) {
        updateInitialWeight(data)
        updateCurrentWeight(data)
        updateWeightChanges(data)
        updateWeightLoss(data)
    }

    private fun updateInitialWeight(data: WeightMetricsData) {
        val weightText = requireView().findViewById<TextView>(R.id.initialWeight)
        weightText.text = MeasurementUnitUtils.getFullWeightString(requireContext(), data.startWeight)
    }

    private fun updateCurrentWeight(data: WeightMetricsData) {
        val weightText = requireView().findViewById<TextView>(R.id.currentWeight)
        weightText.text = MeasurementUnitUtils.getFullWeightString(requireContext(), data.currentWeight)
    }

    private fun updateWeightChanges(data: WeightMetricsData) {
        val amountText = requireView().findViewById<TextView>(R.id.weightChangesAmount)
        // The amount is always shown unsigned, and whether it was a gain or a loss is carried only
        // by the label set below.
        amountText.text = MeasurementUnitUtils.getFullWeightString(requireContext(), abs(data.weightDiff))

        val textId = when (data.weightChangeType) {
            WeightChangeType.GAIN -> R.string.track_weight_gain
            WeightChangeType.SAME -> R.string.track_weight_not_changed
            WeightChangeType.LOSS -> R.string.track_weight_lost
        }

        val weightChangesText = requireView().findViewById<TextView>(R.id.weightChanges)
        weightChangesText.setText(textId)
    }

    private fun updateWeightLoss(data: WeightMetricsData) {
        val weightLossText = requireView().findViewById<TextView>(R.id.weightLossValue)
        weightLossText.text = DecimalUtils.getFormattedDouble(
            requireContext(), R.string.track_weight_total_loss_format, data.totalWeightLoss
        )
        // The arrow is set only when total loss is positive; otherwise 0 is passed in place of a
        // drawable resource.
        val drawableEnd = if (data.totalWeightLoss > 0) R.drawable.ic_weight_loss_arrow else 0
        requireView().findViewById<TextView>(R.id.weightLossValue).setDrawableEnd(drawableEnd)
    }
}
