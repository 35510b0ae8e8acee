/*
 * Base for styled dialogs, where each subclass supplies a layout id. onCreateView inflates that
 * layout, looks up the title and positive button, and fills their text from the arguments Bundle.
 * Resource ids are applied after raw strings, so a nonzero TITLE_RES or POSITIVE_BUTTON_TEXT_RES
 * wins over TITLE or POSITIVE_BUTTON_TEXT. Positive clicks go to the overridable
 * onPositiveButtonClick, whose default calls the listener's positive callback without dismissing.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.caldroid.R

@Suppress("LeakingThis")
abstract class BaseStyledDialog : SafeDismissDialog() {
    companion object {
        const val TAG = "STYLED_INFO_DIALOG"
        const val TITLE = "TITLE"
        const val POSITIVE_BUTTON_TEXT = "POSITIVE_BUTTON_TEXT"
        const val TITLE_RES = "TITLE_RES"
        const val POSITIVE_BUTTON_TEXT_RES = "POSITIVE_BUTTON_TEXT_RES"
    }
    var titleText: TextView? = null
    var positiveButton: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return inflater.inflate(getLayoutId(), container, false).also { view ->
           initViews(view)
           setTextFromBundle(TITLE, titleText)
           setTextResFromBundle(TITLE_RES, titleText)
           setTextFromBundle(POSITIVE_BUTTON_TEXT, positiveButton)
           setTextResFromBundle(POSITIVE_BUTTON_TEXT_RES, positiveButton)
       }
    }

    /**
     * Missing views are tolerated: findViewById yields null and the text setters use safe calls,
     * so a layout may leave out the title or the button.
     */
    protected open fun initViews(view: View) {
        titleText = view.findViewById(R.id.title)
        positiveButton = view.findViewById<Button>(com.fitness.formula.clubs.android.R.id.positiveButton)?.apply {
            setOnClickListener {
                onPositiveButtonClick(it as Button)
            }
        }
    }

    protected open fun onPositiveButtonClick(button: Button?) {
        dialogListener?.onDialogPositiveClick(this)
    }

    protected open fun setTextFromBundle(key: String, view: TextView?) {
        val text = arguments?.getString(key)
        // A null or empty string leaves the layout's text unchanged.
        if (!text.isNullOrEmpty()) {
            view?.text = text
        }
    }

    private fun setTextResFromBundle(key: String?, view: TextView?) {
        // Null arguments or an absent key give 0, which means no resource.
        val textRes = arguments?.getInt(key, 0) ?: 0
        if (textRes != 0) {
            view?.setText(textRes)
        }
    }

    protected abstract fun getLayoutId(): Int
}
