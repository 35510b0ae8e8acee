/*
 * Single-choice form of LeverQuestionView that inflates its radio-group layout and hands the base
 * class the radio button container and option layout, so answers appear as radio buttons.
 */
package com.cyvarel.ngbt.android.app.view.levers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import kotlinx.android.synthetic.main.view_lever_question_radiogroup.view.*

class LeverQuestionRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LeverQuestionView(context, attrs, defStyleAttr) {

    override val buttonsGroup: ViewGroup
        get() = radioButtonsGroup

    override val buttonLayoutRes: Int = R.layout.view_lever_question_radiobutton

    init {
        LayoutInflater.from(context).inflate(R.layout.view_lever_question_radiogroup, this, true)
    }
}
