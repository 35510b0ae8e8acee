/*
 * Rebuilds a container's children as one icon view per visual tag. Each call removes the old icons
 * first, so binding again does not stack them. The container is hidden for a null or empty list.
 */
package com.cyvarel.ngbt.android.app.library.list.adapter.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.media.VisualTag

class VisualTagViewAdapter(private val view: ViewGroup) {

    fun setVisualTags(visualTags: List<VisualTag>?) {
        view.removeAllViews()

        view.visibility = if (visualTags == null || visualTags.isEmpty()) View.GONE else View.VISIBLE
        visualTags?.forEach {
            val visualTagView = createVisualTagView(view.context, it)
            view.addView(visualTagView)
        }
    }

    private fun createVisualTagView(context: Context, visualTag: VisualTag) = ImageView(context).apply {
        setImageResource(visualTag.getIconResId(context))
        adjustViewBounds = true
        // Padding on the end side only adds space after each icon in the current layout direction.
        setPaddingRelative(0, 0, context.resources.getDimensionPixelSize(R.dimen.action_button_padding), 0)
        val imageSize = context.resources.getDimensionPixelSize(R.dimen.library_visual_tag_size)
        // Width and height are both the tag size dimension, so every icon is square.
        layoutParams = ViewGroup.LayoutParams(imageSize, imageSize)
    }
}
