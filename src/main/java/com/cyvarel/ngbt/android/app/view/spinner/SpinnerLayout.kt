/*
 * Relative layout that inflates a HintSpinnerRtl and an icon view. It passes its XML attributes to
 * the spinner's init, then reads an optional icon resource from the Spinner styleable.
 */
package com.cyvarel.ngbt.android.app.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes

class SpinnerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_hintspinner, this, true)
        initAttrs(attrs)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        findViewById<HintSpinnerRtl>(R.id.hintSpinner).init(attrs)
        initIcon(attrs)
    }

    private fun initIcon(attrs: AttributeSet?) = context.obtainStyledAttributes(attrs, R.styleable.Spinner) {
        // Index 4 of the Spinner styleable holds the icon; 0 means none was given, so the
        // ImageView is left as inflated.
        val iconRes = it.getResourceId(4, 0)
        if (iconRes != 0) findViewById<ImageView>(R.id.iconView).setImageResource(iconRes)
    }

    /**
     * Looked up on every access rather than cached, so it returns the HintSpinnerRtl found in the
     * inflated layout.
     */
    val spinner: HintSpinner<*>
        get() = findViewById<HintSpinnerRtl>(R.id.hintSpinner)
}
