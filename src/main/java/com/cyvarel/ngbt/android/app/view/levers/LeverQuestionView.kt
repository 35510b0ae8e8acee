/*
 * Base view for a lever question. initQuestion shows the question text and adds one option view
 * per answer to the subclass's container. A click on any option copies every option's checked
 * state back into the question's answers and then notifies answersChangeListener. Subclasses
 * choose the option layout and container, and their layout must already be inflated when
 * initQuestion runs, because buttonsGroup and the question text view are read from it.
 */
package com.cyvarel.ngbt.android.app.view.levers

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.levers.LeverQuestionEntity

abstract class LeverQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var answersChangeListener: ((LeverQuestionEntity) -> Unit)? = null

    protected var question: LeverQuestionEntity? = null

    open fun initQuestion(question: LeverQuestionEntity) {
        this.question = question

        findViewById<TextView>(R.id.leverQuestionText).text = question.name

        // Clearing first lets initQuestion be called again for another question without leaving
        // the old options in place.
        buttonsGroup.removeAllViews()

        question.answers.sortedBy { it.order }.forEach {
            val optionLayout = LayoutInflater.from(context).inflate(buttonLayoutRes, buttonsGroup, false)
            (optionLayout as? TextView)?.text = it.name
            // The option id is kept in the tag to match the button with its answer on click
            optionLayout.tag = it.optionId
            optionLayout.setOnClickListener {
                onAnswerButtonClicked()
            }
            buttonsGroup.addView(optionLayout)
            (optionLayout as? Checkable)?.isChecked = it.isChecked
        }
    }

    fun setQuestionTextSize(textSize: Float) {
        findViewById<TextView>(R.id.leverQuestionText).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setQuestionTextColor(color: Int) {
        findViewById<TextView>(R.id.leverQuestionText).setTextColor(color)
    }

    protected open fun onAnswerButtonClicked() {
        for (i in 0 until buttonsGroup.childCount) {
            val child = buttonsGroup.getChildAt(i)
            // Every child must carry an Int tag, as set in initQuestion, or this cast throws.
            val answerId = child.tag as Int
            question?.answers?.find { it.optionId == answerId }?.let {
                // The answer object is changed in place, so the listener receives the same
                // question instance with its isChecked values updated.
                it.isChecked = (child as? Checkable)?.isChecked == true
            }
        }

        question?.let { answersChangeListener?.invoke(it) }
    }

    protected abstract val buttonLayoutRes: Int

    protected abstract val buttonsGroup: ViewGroup

}
