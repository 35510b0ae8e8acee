package com.cyvarel.ngbt.android.app.view.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cyvarel.ngbt.android.app.utils.LocaleUtils

/**
 * A [HintSpinner] that lays its items out right to left in a right-to-left language.
 */
class HintSpinnerRtl(context: Context, attrs: AttributeSet) : HintSpinner<SpinnerItem<*>>(context, attrs) {
    init {
        layoutDirection = if (LocaleUtils.isRtlLocale()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }
}
