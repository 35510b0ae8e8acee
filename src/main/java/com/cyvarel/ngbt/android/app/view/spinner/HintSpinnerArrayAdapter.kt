package com.cyvarel.ngbt.android.app.view.spinner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.view.text.TextViewRtl

class HintSpinnerArrayAdapter(context: Context,
                              resource: Int,
                              objects: MutableList<SpinnerItem<*>>,
                              spinner: Spinner) : SpinnerArrayAdapter(context, resource, objects, spinner) {

    /**
     * Row 0 is tinted with the hint colour even when no hint item was added, so the first real
     * item would look like a hint.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { view ->
            if (view is TextView && position == HintSpinner.HINT_POSITION) {
                view.setTextColor(ContextCompat.getColor(context, R.color.edit_text_hint))
            }
        }

    // The hint row is hidden from the drop-down list
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        if (position == HintSpinner.HINT_POSITION) {
            // A zero-height, GONE view keeps the hint row in the list while taking no space in the
            // drop-down.
            TextViewRtl(context).run {
                height = 0
                visibility = View.GONE
                this
            }
        } else {
            // The recycled view is not passed on, so a view collapsed for the hint row is never
            // reused for a visible row.
            super.getDropDownView(position, null, parent)
        }
}
