/*
 * The text watcher, added once in init, keeps the model in step with the field. Subclasses use
 * onCustomInputChanged to derive the checked state from the text.
 */
package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.addTextChangedListener
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel

/**
 * A free-text answer; the trimmed text goes into customInput, and an answer marked invalid shows
 * its error until text is entered.
 */
open class AnswerTextAreaItemViewHolder(itemView: View) : BaseAnswerItemViewHolder(itemView) {

    private val customInput: EditText = itemView.findViewById(R.id.customInput)

    init {
        customInput.addTextChangedListener({ text ->
            model.customInput = text?.trim().toString()
            onCustomInputChanged()
            // Entering text clears an invalid mark, but emptying the field never sets it again.
            // This holder only ever sets isValid to true.
            if (model.customInput.isNotEmpty()) {
                model.isValid = true
            }
            bindError()
        })
    }

    /**
     * A hook that runs after each text change, once customInput already holds the trimmed value.
     */
    protected open fun onCustomInputChanged() {}

    override fun bind(itemModel: AnswerItemViewModel) {
        super.bind(itemModel)
        itemView.findViewById<TextView>(R.id.title).text = model.title
        // setText also fires the watcher, so binding runs onCustomInputChanged and the validity
        // reset for the stored text.
        customInput.setText(model.customInput)
        bindError()
    }

    private fun bindError() {
        itemView.findViewById<TextView>(R.id.customInputError).visibility = if (model.isValid) View.GONE else View.VISIBLE
    }
}
