/*
 * A text view that aligns its text right and centers it vertically when LocaleUtils reports a
 * right-to-left locale.
 */
package com.cyvarel.ngbt.android.app.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.cyvarel.ngbt.android.app.utils.LocaleUtils

class TextViewRtl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    init {
        // Checked once at construction; in other locales the XML or style gravity stays.
        if (LocaleUtils.isRtlLocale()) {
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }
    }
}
