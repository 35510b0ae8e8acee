package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child

import android.view.View

/**
 * A number answer; it counts as answered (checked) as soon as it holds a value.
 */
class AnswerNumbersInputItemViewHolder(itemView: View) : AnswerTextAreaItemViewHolder(itemView) {

    override fun onCustomInputChanged() {
        model.isChecked = model.customInput.isNotEmpty()
    }
}
