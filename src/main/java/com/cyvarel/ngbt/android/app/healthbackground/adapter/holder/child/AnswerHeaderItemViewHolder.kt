/*
 * Binds the title and the instruction through one helper, so each line hides on its own.
 */
package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel

/**
 * The title and instruction of a category or question; an empty one is hidden.
 */
class AnswerHeaderItemViewHolder(itemView: View) : BaseAnswerItemViewHolder(itemView) {

    override fun bind(itemModel: AnswerItemViewModel) {
        super.bind(itemModel)
        bindText(itemView.findViewById(R.id.title), model.title)
        bindText(itemView.findViewById(R.id.instruction), model.instruction)
    }

    private fun bindText(textView: TextView, text: String?) {
        textView.text = text
        // Both null and an empty string hide the view, so a header with no instruction leaves no
        // blank line.
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
