/*
 * A radio button that, when clicked while already checked, clears its RadioGroup's selection;
 * outside a RadioGroup a checked button simply stays checked.
 */
package com.cyvarel.ngbt.android.app.view.button

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton

class ToggleableRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    override fun toggle() {
        if (isChecked) {
            (parent as? RadioGroup)?.clearCheck()
        } else {
            super.toggle()
        }
    }
}
