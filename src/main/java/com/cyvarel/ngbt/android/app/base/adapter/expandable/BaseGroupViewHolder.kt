/*
 * Group header holder that keeps the bound model and turns an optional arrow icon to show whether
 * the group is open. The library calls expand and collapse, which animate the arrow. bindArrow
 * sets the image, tint and starting angle without animation when a subclass binds. Each arrow step
 * looks up arrowIcon and does nothing if the layout lacks it.
 */
package com.cyvarel.ngbt.android.app.base.adapter.expandable

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

open class BaseGroupViewHolder<T : Any>(
    itemView: View
) : GroupViewHolder(itemView) {

    protected val context: Context = itemView.context

    /**
     * Set only in bind, so reading it before the first bind throws.
     */
    open lateinit var model: T
    protected open val arrowIconRes = R.drawable.ic_angle_arrow_down
    protected open val arrowColorRes = R.color.white

    companion object {
        private const val FLIP_ARROW_ANGLE = 180f
        private const val FLIP_ARROW_DURATION = 300L
    }

    override fun expand() {
        super.expand()
        bindArrowDirection(true, true)
    }

    override fun collapse() {
        super.collapse()
        bindArrowDirection(false, true)
    }

    protected fun bindArrow(
        isExpanded: Boolean,
        isAnimated: Boolean = false
    ) {
        itemView.findViewById<ImageView>(R.id.arrowIcon)?.setImageResource(arrowIconRes)
        // A subclass can return 0 here to keep the drawable's own colors.
        if (arrowColorRes != 0) {
            itemView.findViewById<ImageView>(R.id.arrowIcon)
                ?.setColorFilter(ContextCompat.getColor(context, arrowColorRes))
        }
        bindArrowDirection(isExpanded, isAnimated)
    }

    protected fun bindArrowDirection(
        isExpanded: Boolean,
        isAnimated: Boolean = false
    ) {
        // Open is 180 degrees and closed is 0. A duration of 0 sets the angle at once.
        itemView.findViewById<ImageView>(R.id.arrowIcon)?.animate()
            ?.rotation(if (isExpanded) FLIP_ARROW_ANGLE else 0f)?.setDuration(if (isAnimated) FLIP_ARROW_DURATION else 0)
            ?.start()
    }

    open fun bind(
        groupItemModel: T,
        isExpanded: Boolean
    ) {
        this.model = groupItemModel
    }
}
