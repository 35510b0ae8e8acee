/*
 * bind sorts the model's options and preselects the stored option, or the hint when none matches.
 * The listener set once in init writes the user's choice back to the model.
 */
package com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child

import android.view.View
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerOptionItem
import com.cyvarel.ngbt.android.app.view.spinner.SimpleSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout

/**
 * An answer chosen from a list of options; the chosen option's id is the answer. Until one is
 * chosen, a hint row shows.
 */
class AnswerDropdownItemViewHolder(itemView: View) : BaseAnswerItemViewHolder(itemView) {

    private val spinnerLayout: SpinnerLayout = itemView.findViewById(R.id.answerSpinner)

    init {
        spinnerLayout.spinner.selectionChangedListener = object : SimpleSelectionChangedListener() {
            override fun onItemSelected(item: SpinnerItem<*>) {
                // The hint row has no option id and chooses nothing.
                val option = item as AnswerOptionItem
                // Any option whose id is 0 is treated like the hint: it neither changes the stored
                // id nor checks the answer.
                if (option.id != 0) {
                    model.possibleAnswerOptionId = option.id
                    model.isChecked = true
                }
            }
        }
    }

    override fun bind(itemModel: AnswerItemViewModel) {
        super.bind(itemModel)
        itemView.findViewById<TextView>(R.id.title).text = model.title
        // Sorted by sortIndex on every bind, so the order shown does not depend on how the options
        // arrive.
        val options = model.possibleOptions.sortedBy { it.sortIndex }
        val hint = AnswerOptionItem(name = context.getString(R.string.health_background_select_option))
        // If the stored id matches no option, as before any choice, the hint is shown as selected.
        val selected = options.firstOrNull { it.id == model.possibleAnswerOptionId } ?: hint
        spinnerLayout.spinner.updateSilent(options, null, null, selected, hint)
    }
}
