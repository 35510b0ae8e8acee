/*
 * Binds one checkable answer row and routes its clicks. A click first asks the adapter to apply
 * the checkbox or radio rules, then tells the item listener. The row's checked mark follows the
 * model through a subscription to its checked state, which is renewed on each bind.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.holder

import android.view.View
import android.widget.CheckedTextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.setDrawableEnd
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionType
import com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.CheckableSurveyItemClickAdapter

import io.reactivex.disposables.Disposable

class SurveyAnswerViewHolder(itemView: View,
                             private val itemClickListener: ListItemClickListener<SurveyAnswerOption>?,
                             private val itemClickAdapter: CheckableSurveyItemClickAdapter?)
    : BaseSurveyAnswerViewHolder(itemView) {

    private var disposable: Disposable? = null

    init {
        // The adapter runs first, so the listener sees the model's updated state. For other
        // question types, only the listener is called.
        itemView.setOnClickListener { _ ->
            when (questionType) {
                SurveyQuestionType.CHECKBOX -> itemClickAdapter?.onItemClickCheckbox(model)
                SurveyQuestionType.RADIO_BUTTON -> itemClickAdapter?.onItemClickRadio(model)
                else -> { }
            }
            itemClickListener?.onItemClick(model)
        }
    }

    override fun bind(itemModel: SurveyAnswerOption) {
        super.bind(itemModel)

        itemView.findViewById<CheckedTextView>(R.id.checkedText).text = model.name
        bindCheckedIcon()
        itemView.findViewById<CheckedTextView>(R.id.checkedText).isChecked = model.isChecked
        subscribeOnModelCheckedState()
    }

    /**
     * Checkbox questions get a square box, while radio and any other type get a circle mark.
     */
    private fun bindCheckedIcon() {
        val drawableRes = when (questionType) {
            SurveyQuestionType.CHECKBOX -> R.drawable.selector_square_check_box
            else -> R.drawable.selector_circle_check_mark
        }
        
        itemView.findViewById<CheckedTextView>(R.id.checkedText).setDrawableEnd(drawableRes)
    }

    private fun subscribeOnModelCheckedState() {
        // Dropping the previous subscription keeps a recycled row from following the model it
        // showed before.
        disposable?.dispose()
        disposable = model.isCheckedState().subscribe { checked ->
            itemView.findViewById<CheckedTextView>(R.id.checkedText).isChecked = checked
        }
    }
}
