package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child

import android.view.View
import com.cyvarel.ngbt.android.app.healthbackground.adapter.AnswersItemClickListener
import com.cyvarel.ngbt.android.app.healthbackground.adapter.AnswersRadioItemClickListener

/**
 * One option of a single-choice answer: a checked option stays checked on a tap, and checking one
 * has the other options unchecked.
 */
class AnswerRadioButtonItemViewHolder(
    itemView: View,
    itemClickListener: AnswersItemClickListener?,
    private val radioItemClickListener: AnswersRadioItemClickListener?
) : AnswerItemViewHolder(itemView, itemClickListener) {

    override fun onCheckedTextClick() {
        if (!model.isChecked) {
            super.onCheckedTextClick()
            radioItemClickListener?.onRadioItemClick(model)
        }
    }
}
