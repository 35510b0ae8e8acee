/*
 * Shows a goal-help dialog whose two text blocks carry inline icons that can be tinted.
 * onViewCreated reads an optional survey type from the arguments, and setMessages turns it into a
 * tint color, loads the two tooltip strings and covers placeholder tokens in them with image
 * spans. The span helpers chain together: the resource-id overload loads and tints a drawable
 * through getDrawable, then hands it to the Drawable overload, which finds the token with indexOf.
 * Both the close icon and the confirm button only dismiss the dialog.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType

class GoalInfoDialog : SafeDismissDialog() {
    companion object {
        /**
         * Literal tokens that are looked up in the tooltip strings; their characters stay in the
         * text but are drawn as an icon span.
         */
        private const val CIRCLE = "IMG1"
        private const val CHECKMARK = "IMG2"
        private const val ARROW = "IMG3"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_goal_info, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or one of another type gives null, which leads to a null color in
        // getSurveyColor and icons without a tint.
        val surveyType = arguments?.getSerializable("SURVEY_TYPE_EXTRA_KEY") as? SurveyType
        setMessages(surveyType)
        requireView().findViewById<TextView>(R.id.title).setText(R.string.manage_goals)
        requireView().findViewById<ImageView>(R.id.crossButton).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.crossButton).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.gotIt).setOnClickListener {
            dismiss()
        }
    }

    private fun setMessages(surveyType: SurveyType?) {

        val stateColor = getSurveyColor(surveyType)

        val taskFirstPart = SpannableString(getString(R.string.goal_tooltip_first))

        // The first text needs both tokens, the circle one and the checkmark one, and each gets
        // its own icon in the same color.
        setSpan(taskFirstPart, R.drawable.ic_circle_check_mark_unchecked_transparent, CIRCLE, stateColor)
        setSpan(taskFirstPart, R.drawable.ic_circle_check_mark_checked_transparent, CHECKMARK, stateColor)

        requireView().findViewById<TextView>(R.id.topText).text = taskFirstPart

        val lastPart = SpannableString(getString(R.string.goal_tooltip_last))
        // The arrow is loaded here and passed straight to the Drawable overload, so a null
        // drawable leaves the token as plain text.
        getDrawable(R.drawable.ic_angle_arrow_end, stateColor)?.let { setSpan(lastPart, it, ARROW) }

        requireView().findViewById<TextView>(R.id.bottomText).text = lastPart
    }

    /**
     * If no drawable can be loaded (the fragment is detached or the resource is missing), nothing
     * is applied and the token stays visible as text.
     */
    private fun setSpan(spannableString: SpannableString, drawableResource: Int, stringAnchor: String, stateColor: Int?) {
        val icon = getDrawable(drawableResource, stateColor)
        icon?.let {
            setSpan(spannableString, icon, stringAnchor)
        }
    }

    private fun setSpan(spannableString: SpannableString, drawable: Drawable, stringAnchor: String) {
        val image = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
        // The token must appear in the text, and only its first occurrence gets the image. For
        // example, a token of 4 characters at index 10 covers the range 10 to 14. The icon's
        // bottom sits on the text baseline.
        spannableString.setSpan(image, spannableString.indexOf(stringAnchor), spannableString.indexOf(stringAnchor) + stringAnchor.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Returns null when the fragment has no context. setBounds is needed because ImageSpan sizes
     * and draws the drawable from its bounds, and a freshly loaded drawable has empty bounds, so
     * the icon would not show without it.
     */
    private fun getDrawable(resource: Int, stateColor: Int?): Drawable? {
        context?.let {
            return ContextCompat.getDrawable(it, resource)?.apply {
                this?.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                stateColor?.let { color ->
                    this?.setTint(color)
                }
            }
        }
        return null
    }

    /**
     * Turns the survey type's color resource into a color int, and gives null when the fragment is
     * detached or there is no type, which means no tint.
     */
    private fun getSurveyColor(surveyType: SurveyType?): Int? {
        return if (context != null && surveyType != null) {
            ContextCompat.getColor(context!!, surveyType.colorRes)
        } else {
            null
        }
    }
}
