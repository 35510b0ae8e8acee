/*
 * Compound view that inflates a title above a SpinnerLayout and exposes both, taking the title
 * text from the SpinnerBlock styleable.
 */
package com.cyvarel.ngbt.android.app.view.spinner

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.inflate

class SpinnerBlock @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val title: TextView

    val spinner: Spinner

    init {
        val view = inflate(R.layout.layout_spinner_block, true)
        title = view.findViewById(R.id.title)
        // The cast means the inflated SpinnerLayout must hold a Spinner, or construction throws
        // ClassCastException.
        spinner = view.findViewById<SpinnerLayout>(R.id.spinnerLayout).spinner as Spinner
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        context.theme.obtainStyledAttributes(attrs, R.styleable.SpinnerBlock, 0, 0).apply {
            initAttributes(this)
            // The TypedArray is recycled once it is read; index 0 supplies the title, and an unset
            // value gives null text.
            recycle()
        }
    }

    private fun initAttributes(typedArray: TypedArray) {
        title.text = typedArray.getString(0)
    }
}
