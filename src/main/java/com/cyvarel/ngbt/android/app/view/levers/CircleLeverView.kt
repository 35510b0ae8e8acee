/*
 * Compound view that inflates the circular lever layout into itself, optionally tints its icon and
 * title from a styled attribute, and sends both click listeners and tags to the inner circle
 * container rather than to the root layout.
 */
package com.cyvarel.ngbt.android.app.view.levers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import kotlinx.android.synthetic.main.view_circle_lever.view.*

class CircleLeverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_circle_lever, this, true)

        context.obtainStyledAttributes(attrs, R.styleable.CircleLeverView) { typedArray ->
            val defaultColor = typedArray.getInt(0, 0)
            // Zero is the fallback for an unset attribute, so the layout's own colours stay unless
            // a nonzero colour is given.
            if (defaultColor != 0) {
                leverIcon.setColorFilter(defaultColor)
                leverTitle.setTextColor(defaultColor)
            }
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        leverCircleContainer.setOnSingleClickListener {
            l?.onClick(it)
        }
    }

    // Super is not called, so this view keeps no tag of its own and getTag on it does not return
    // this value.
    override fun setTag(tag: Any?) {
        leverCircleContainer.tag = tag
    }

    fun setTitleRes(@StringRes titleRes: Int) {
        leverTitle.setText(titleRes)
    }

    fun setIconRes(@DrawableRes iconRes: Int) {
        leverIcon.setImageResource(iconRes)
    }
}
