/*
 * Sets spacing offsets for the items of a grid or list from each item's position and column, so
 * every column gets the same total width. Outer edges are either spaced or left at zero, and left
 * and right swap in right-to-left locales.
 */
package com.cyvarel.ngbt.android.app.utils.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.utils.LocaleUtils

class SpacesItemDecorator(private val spanCount: Int,
                          private val spacing: Int,
                          private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    constructor(context: Context, @DimenRes spacingDimenRes: Int,
                spanCount: Int = 1,
                includeEdge: Boolean = true
    ) : this(spanCount, context.resources.getDimensionPixelSize(spacingDimenRes), includeEdge)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        // Falls back to the layout position when the adapter position is NO_POSITION; items with
        // neither get no offsets.
        val position = parent.getChildAdapterPosition(view)
            .takeIf { it != RecyclerView.NO_POSITION } ?: parent.getChildLayoutPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount

        if (includeEdge) {
            calculateRectIncludingEdge(outRect, position, column)
        } else {
            calculateRect(outRect, position, column)
        }
        checkRtlLocale(outRect)
    }

    private fun calculateRectIncludingEdge(outRect: Rect, position: Int, column: Int) {
        // With spanCount 3 and spacing 12, columns get left/right 12/4, 8/8, 4/12, so each item
        // has 16 in total and every gap is 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount

        if (position < spanCount) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }

    private fun calculateRect(outRect: Rect, position: Int, column: Int) {
        // With spanCount 3 and spacing 12, columns get 0/8, 4/4, 8/0, so outer edges stay at zero
        // and every gap is 12.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }

    private fun checkRtlLocale(outRect: Rect) {
        if (LocaleUtils.isRtlLocale()) {
            val right = outRect.right
            outRect.right = outRect.left
            outRect.left = right
        }
    }
}
