/*
 * Renders SpinnerItem entries into the TextViews that ArrayAdapter builds. Text comes from the
 * optional formatter, or from the item's entity toString when no formatter is set. The closed view
 * and the drop-down rows use separate formatter methods. Drop-down rows also take their colors
 * from the spinner's current selection, so the adapter needs the spinner it serves.
 */
package com.cyvarel.ngbt.android.app.view.spinner

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.formatters.SpinnerFormatter

open class SpinnerArrayAdapter(context: Context, resource: Int, objects: List<SpinnerItem<*>>, protected var spinner: Spinner) :
    ArrayAdapter<SpinnerItem<*>>(context, resource, objects) {

    var formatter: SpinnerFormatter<SpinnerItem<*>>? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val resultView = super.getView(position, convertView, parent)
        // Only TextView results are rewritten; any other view from the resource is returned as
        // ArrayAdapter built it.
        if (resultView is TextView) {
            val item = formatter
                    ?.getSelectedItemText(getItem(position)!!)
                    ?: getItem(position)?.entity?.toString()
            resultView.text = item
        }
        return resultView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return super.getDropDownView(position, convertView, parent).apply {
            if (this is TextView) {
                val item = formatter
                        ?.getDropDownItemText(getItem(position)!!)
                        ?: getItem(position)?.entity?.toString()
                text = item
                // The row at the spinner's selectedItemPosition gets white text on the primary
                // color, and every other row gets black on white; both branches set colors so
                // reused convert views are reset.
                setTextColor(getTextColor(position))
                setBackgroundColor(getBackgroundColor(position))
            }
        }
    }

    private fun getTextColor(position: Int) = if (spinner.selectedItemPosition == position) Color.WHITE else Color.BLACK

    private fun getBackgroundColor(position: Int) = if (spinner.selectedItemPosition == position) ContextCompat.getColor(context, R.color.primary) else Color.WHITE
}
