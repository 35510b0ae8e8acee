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

    /** The hint item that update put at HINT_POSITION, or null when the items came without one. */
    var hintItem: SpinnerItem<*>? = null

    /**
     * Row 0 is tinted with the hint colour only while it holds the hint item, so a first real item
     * looks like the others.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { view ->
            if (view is TextView && isHint(position)) {
                view.setTextColor(ContextCompat.getColor(context, R.color.edit_text_hint))
            }
        }

    // The hint row is hidden from the drop-down list
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        if (isHint(position)) {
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

    private fun isHint(position: Int) = position == HintSpinner.HINT_POSITION && getItem(position) === hintItem
}
