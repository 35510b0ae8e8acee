/*
 * Binds an answer row that, once checked, shows a free-text box and an error label under it. The
 * text listener is attached once in init and copies the trimmed text into the bound model,
 * clearing the error as soon as the text is non-empty. bind restores the text and both
 * visibilities from the model. A tap on the checked text shows or hides the box and closes the
 * keyboard when the row ends up unchecked.
 */
package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.addTextChangedListener
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl

class AnswerWithInputItemViewHolder(itemView: View) : AnswerItemViewHolder(itemView) {
    init {
        itemView.findViewById<EditTextRtl>(R.id.customInput).addTextChangedListener({ it ->
            model.customInput = it?.trim().toString()
            // Empty text leaves isValid as it was, so an error that is already showing stays until
            // something is typed.
            if (model.customInput.isNotEmpty()) {
                model.isValid = true
                setCustomInputErrorVisibility()
            }
        })
    }

    override fun bind(itemModel: AnswerItemViewModel) {
        super.bind(itemModel)
        itemView.findViewById<EditTextRtl>(R.id.customInput).setText(model.customInput)
        setCustomInputVisibility()
        setCustomInputErrorVisibility()
    }

    override fun onCheckedTextClick() {
        super.onCheckedTextClick()
        // An unchecked row resets to valid, so unchecking and then rechecking does not bring back
        // an old error.
        if (model.isChecked.not()) {
            model.isValid = true
        }
        setCustomInputVisibility()
        hideKeyboardFromCustomInput()
    }

    private fun setCustomInputVisibility() {
        itemView.findViewById<LinearLayout>(R.id.customInputContainer).visibility =
                if (model.isChecked) View.VISIBLE else View.GONE
    }

    private fun hideKeyboardFromCustomInput() {
        if (model.isChecked.not()) {
            itemView.findViewById<EditTextRtl>(R.id.customInput).hideKeyboard()
        }
    }

    private fun setCustomInputErrorVisibility() {
        // The error shows only for a checked row whose model is invalid.
        itemView.findViewById<TextView>(R.id.customInputError).visibility =
                if (model.isChecked && model.isValid.not()) View.VISIBLE else View.GONE
    }
}
