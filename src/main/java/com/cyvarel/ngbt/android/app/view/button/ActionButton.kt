package com.cyvarel.ngbt.android.app.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.extensions.setDrawableStart

class ActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var buttonText: String? = null
    private var buttonIconRes: Int = 0
    private var buttonIconPadding: Int = 0
    private var isButtonAllCaps: Boolean = false

    init {
        // Inflating must come before initAttrs and initTextView, because initTextView looks up
        // actionButtonText inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_action_button, this)
        initAttrs(attrs)
        initTextView()
    }


    private fun initAttrs(attrs: AttributeSet?) {
        // The numeric indexes must match the attribute order in R.styleable.ActionButton. If no
        // icon is given, ic_call is used, and the padding and all-caps settings fall back to 0 and
        // false.
        context.obtainStyledAttributes(attrs, R.styleable.ActionButton) { typedArray ->
            buttonText = typedArray.getString(3)
            buttonIconRes =
                typedArray.getResourceId(2, R.drawable.ic_call)
            buttonIconPadding =
                typedArray.getDimensionPixelSize(4, 0)
            isButtonAllCaps =
                typedArray.getBoolean(0, false)
        }
    }

    private fun initTextView() {
        findViewById<TextView>(R.id.actionButtonText).apply {
            setDrawableStart(buttonIconRes)
            compoundDrawablePadding = buttonIconPadding
            isAllCaps = isButtonAllCaps
            text = buttonText
        }
    }

    /**
     * Runs on every ACTION_UP reaching this layout, before children see the event, so the click
     * fires even when a child would consume the touch. It only fires if a listener is set, the
     * button is enabled and the release is inside its bounds; the rest of the hierarchy then
     * receives a cancel instead of the release, so the click is not performed a second time.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            if (hasOnClickListeners() && isEnabled &&
                ev.x >= 0 && ev.x < width && ev.y >= 0 && ev.y < height
            ) {
                callOnClick()
                val cancel = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
                super.dispatchTouchEvent(cancel)
                cancel.recycle()
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setEnabled(enabled: Boolean) {
        // Enabled state is pushed down to every child so their drawables and text colors follow
        // the container.
        children.forEach { it.isEnabled = enabled }
        findViewById<TextView>(R.id.actionButtonText).isEnabled = enabled
        super.setEnabled(enabled)
    }
}
