/*
 * An image button that stores its checked state in the view's selected flag and swaps its image
 * between a checked and an unchecked drawable, each falling back to a default source when its
 * attribute is missing. A click toggles the state before normal click handling runs, so click
 * listeners already see the new state.
 */
package com.cyvarel.ngbt.android.app.view.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes

class ToggleImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr), Checkable {

    private var checkedSource: Int = 0
    private var uncheckedSource: Int = 0
    private var defaultSource: Int = 0

    init {
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ToggleImageButton) { typedArray ->
            defaultSource = typedArray.getResourceId(
                2,
                R.drawable.ic_mic_on1
            )
            checkedSource =
                typedArray.getResourceId(
                    1,
                    defaultSource
                )
            uncheckedSource =
                typedArray.getResourceId(
                    3,
                    defaultSource
                )
        }
    }

    override fun isChecked(): Boolean {
        return isSelected
    }

    override fun setChecked(checked: Boolean) {
        isSelected = checked
        // The image changes only here, so until setChecked is first called the button shows
        // whatever image the layout gave it.
        setImageResource(if (checked) checkedSource else uncheckedSource)
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }
}
