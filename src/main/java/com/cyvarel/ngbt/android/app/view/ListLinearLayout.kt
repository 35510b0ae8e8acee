/*
 * LinearLayout that adds one child view for each item of a BaseAdapter when the adapter is
 * assigned, with no recycling and no scrolling of its own.
 */
package com.cyvarel.ngbt.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.BaseAdapter
import android.widget.LinearLayout

class ListLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    var adapter: BaseAdapter? = null
        set(value) {
            field = value
            // Existing children are kept, so each non-null assignment appends another full set,
            // and assigning null leaves the views as they are.
            value?.let { initViews(it) }
        }

    private fun initViews(adapter: BaseAdapter) {
        val count = adapter.count
        // The count is read once and getView gets no convertView, so every item builds a fresh
        // view and later adapter changes are not shown.
        for (i in 0 until count) addView(adapter.getView(i, null, this))
    }

}
