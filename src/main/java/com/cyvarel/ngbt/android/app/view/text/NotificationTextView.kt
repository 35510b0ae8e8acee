/*
 * A RelativeLayout that inflates notification_layout into itself and shows text in its counterText
 * child, first from the styleable's first attribute, later through setText.
 */
package com.cyvarel.ngbt.android.app.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import kotlinx.android.synthetic.main.notification_layout.view.*

class NotificationTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(
            R.layout.notification_layout,
            this
        )
        // Must run after inflation, since counterText is one of the inflated children; an unset
        // attribute leaves the text null.
        obtainStyledAttributes(context, attrs, R.styleable.NotificationTextView) { typedArray ->
            counterText.text = typedArray.getString(0)
        }
    }

    fun setText(text: CharSequence?) {
        counterText.text = text
    }
}
