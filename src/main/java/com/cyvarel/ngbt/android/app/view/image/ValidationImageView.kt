/*
 * An image view that adds the custom drawable state R.attr.isValidState while isValidState is
 * true, so state-list drawables can look different for valid and invalid. The starting value comes
 * from the valid attribute, which defaults to true. Setting a new value calls
 * refreshDrawableState, which rebuilds the state set through onCreateDrawableState.
 */
package com.cyvarel.ngbt.android.app.view.image

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes

class ValidationImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isValidState = true
        set(value) {
            // Setting the same value again skips the refresh.
            if (field != value) {
                field = value
                refreshDrawableState()
            }
        }

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.ValidationView) {
            isValidState = it.getBoolean(R.styleable.ValidationView_valid, true)
        }
        // Refreshes even when the setter skipped it because the attribute matched the default of
        // true.
        refreshDrawableState()
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Add one extra space for new state
        val state = super.onCreateDrawableState(extraSpace + CUSTOM_STATE_OFFSET)
        // Merging custom state on top of parent state
        if (isValidState) {
            // Fills the slot reserved above; when the view is invalid, the state is left out, so
            // selectors fall through to their other items.
            View.mergeDrawableStates(state, VALID_STATE_SET)
        }
        return state
    }

    companion object {

        private val VALID_STATE_SET = intArrayOf(R.attr.isValidState)
        private const val CUSTOM_STATE_OFFSET = 1
    }
}
