/*
 * Sets up a DividerItemDecoration that draws a drawable resource, vertical with R.drawable.divider
 * unless other values are passed.
 */
package com.cyvarel.ngbt.android.app.utils.recycler

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvarel.ngbt.android.app.R

class SimpleDividerItemDecoration(context: Context, orientation: Int = LinearLayoutManager.VERTICAL,
                            @DrawableRes drawableId: Int = R.drawable.divider) : DividerItemDecoration(context, orientation) {

    init {
        // ContextCompat.getDrawable can return null; that case throws a NullPointerException, so
        // construction fails instead of calling setDrawable with null.
        ContextCompat.getDrawable(context, drawableId)
                .let { dividerDrawable ->
                    if (dividerDrawable == null) throw NullPointerException("Can't found drawable resource")
                    setDrawable(dividerDrawable)
                }
    }
}
