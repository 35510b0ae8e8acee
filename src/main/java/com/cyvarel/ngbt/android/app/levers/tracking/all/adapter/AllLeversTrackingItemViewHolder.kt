/*
 * View holder for one lever row: it fills in the lever's title and icon, then rebuilds its
 * question views in order. Title and icon are tinted with a colour chosen by the row's position.
 * Each question becomes a radio or multi-check view, and answer changes go to the listener
 * together with the lever type of the row's current model.
 */
package com.cyvarel.ngbt.android.app.levers.tracking.all.adapter

import android.view.View

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverQuestionEntity
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverQuestionType
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverTrackingEntity
import com.cyvarel.ngbt.android.app.utils.LeverColorUtil
import com.cyvarel.ngbt.android.app.view.levers.LeverQuestionMulticheckGroup
import com.cyvarel.ngbt.android.app.view.levers.LeverQuestionRadioGroup
import com.cyvarel.ngbt.android.app.view.levers.LeverQuestionView

import kotlinx.android.synthetic.main.item_lever_tracking.view.*

class AllLeversTrackingItemViewHolder(
    itemView: View,
    private val itemClickListener: AllLeversTrackingItemClickListener?
) : BaseListViewHolder<LeverTrackingEntity>(itemView) {

    // The helpers read model rather than itemModel, so super.bind must run before them.
    override fun bind(itemModel: LeverTrackingEntity) {
        super.bind(itemModel)
        bindLeverTitle()
        bindLeverQuestions()
    }

    private fun bindLeverTitle() {
        model.leverType?.let { leverType ->
            val colorRes = LeverColorUtil.getColorRes(adapterPosition + 1)
            itemView.leverName.setText(leverType.nameRes)
            itemView.leverName.setTextColor(ContextCompat.getColor(context, colorRes))
            itemView.leverIcon.setImageResource(leverType.iconRes)
            itemView.leverIcon.setColorFilter(ContextCompat.getColor(context, colorRes))
        }
    }

    private fun bindLeverQuestions() {
        // Rows are recycled, so the old question views must be cleared first; otherwise questions
        // from an earlier binding would pile up.
        itemView.questionsContainer.removeAllViews()

        prepareQuestionViews(model.questions.sortedBy { it.order }).forEach {
            itemView.questionsContainer.addView(it)
        }
    }

    private fun prepareQuestionViews(leverQuestions: List<LeverQuestionEntity>): List<View> {
        return leverQuestions
            .map { question ->
                val leverQuestionView: LeverQuestionView = if (question.questionType == LeverQuestionType.RADIO) {
                    LeverQuestionRadioGroup(context)
                } else {
                    LeverQuestionMulticheckGroup(context)
                }
                leverQuestionView.initQuestion(question)
                // getDimension returns the size already converted to pixels.
                leverQuestionView.setQuestionTextSize(context.resources.getDimension(R.dimen.default_text_size_medium))
                leverQuestionView.setQuestionTextColor(ContextCompat.getColor(context, R.color.primary_dark))
                // The lambda reads model when an answer changes, not when the view is built. It
                // does nothing if the model has no lever type or no listener was given.
                leverQuestionView.answersChangeListener = { q -> model.leverType?.let { itemClickListener?.onQuestionAnswersClicked(it, q) } }
                return@map leverQuestionView
            }
    }

}
