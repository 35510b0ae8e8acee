/*
 * A centered day label: when selected, its background takes the chosen selected color and its text
 * turns white; otherwise the background is grey and the text black.
 */
package com.cyvarel.ngbt.android.app.view.goals

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R

class DayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var selectedColor: Int = R.color.caldroid_black

    /**
     * Takes a color resource id; null keeps the current one, which starts as black.
     */
    fun setSelectedColor(newSelectedColor: Int?) {
        newSelectedColor?.let {
            selectedColor = it
        }
    }

    fun setDaySelected(isSelected: Boolean, backgroundRes: Int = R.drawable.bg_day_view) {
        val backgroundTint = ContextCompat.getColor(
            context,
            if (isSelected) selectedColor else R.color.grey_percent_80
        )
        val txtColor = ContextCompat.getColor(context, if (isSelected) R.color.white else R.color.caldroid_black)
        setBackgroundResource(backgroundRes)
        // mutate keeps this tint from reaching other views that use the same drawable.
        background.mutate().setTint(backgroundTint)
        setTextColor(txtColor)
        gravity = Gravity.CENTER
    }
}
