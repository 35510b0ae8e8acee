/*
 * Offers step sources and passes the chosen StepsSourceType to selectStepsSourceTypeAction. Unlike
 * the scales dialog, the callback runs before the dismiss. The mobile pedometer button stays
 * visible only when PedometerUtils reports a step counter sensor. The arguments Bundle is replaced
 * in onViewCreated before setClosableAfterCollapse writes into it.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.StepsSourceType
import com.cyvarel.ngbt.android.app.utils.PedometerUtils

class StepsSourceTypeDialog : BaseStyledDialog() {

    override fun getLayoutId(): Int = R.layout.dialog_steps_source

    var selectStepsSourceTypeAction: ((StepsSourceType) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This discards any caller-supplied arguments, and it must run before
        // setClosableAfterCollapse so the flag has a Bundle to land in.
        arguments = Bundle()

        setClosableAfterCollapse(true)

        requireView().findViewById<TextView>(R.id.title).setText(R.string.steps_source_dialog_title)

        // If context is null, the button keeps the visibility set in the layout.
        context?.let {
            requireView().findViewById<Button>(R.id.mobilePedometerButton).visibility = if (PedometerUtils.hasStepCounterSensor(it)) VISIBLE else GONE
        }

        requireView().findViewById<Button>(R.id.mobilePedometerButton).setOnSingleClickListener {
            // The callback runs while the dialog is still showing, and the dismiss follows.
            selectStepsSourceTypeAction?.invoke(StepsSourceType.MOBILE_PEDOMETER)
            dismiss()
        }

        requireView().findViewById<Button>(R.id.fitbitPedometerButton).setOnSingleClickListener {
            selectStepsSourceTypeAction?.invoke(StepsSourceType.FIT_BIT_PEDOMETER)
            dismiss()
        }

        requireView().findViewById<Button>(R.id.neutralButton).setOnClickListener { dismiss() }
    }

}
