/*
 * A toggle updates the model first and then the widget, so the model stays the source of truth
 * when the holder is rebound. The radio subclass overrides onCheckedTextClick to change this
 * behaviour.
 */
package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child

import android.view.View
import android.widget.CheckedTextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.healthbackground.adapter.AnswersItemClickListener
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel

/**
 * A checkbox answer: a tap toggles it, and checking an answer of a question with a prompt shows
 * that prompt.
 */
open class AnswerItemViewHolder(itemView: View, private val itemClickListener: AnswersItemClickListener? = null) :
    BaseAnswerItemViewHolder(itemView) {

    private val checkedText: CheckedTextView = itemView.findViewById(R.id.checkedText)

    init {
        checkedText.setOnClickListener { onCheckedTextClick() }
    }

    override fun bind(itemModel: AnswerItemViewModel) {
        super.bind(itemModel)
        checkedText.text = model.title
        // Checked state is set on every bind, because a recycled holder would otherwise keep the
        // previous item's checkmark.
        checkedText.isChecked = model.isChecked
    }

    open fun onCheckedTextClick() {
        model.isChecked = !model.isChecked
        checkedText.isChecked = model.isChecked
        val promptMessage = model.promptMessage
        // The prompt shows only when the answer becomes checked, not when it is unchecked, and
        // only when the message has text.
        if (model.isChecked && !promptMessage.isNullOrEmpty()) {
            itemClickListener?.onItemWithPromptClick(promptMessage)
        }
    }
}
