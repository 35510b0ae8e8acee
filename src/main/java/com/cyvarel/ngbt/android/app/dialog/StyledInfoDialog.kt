/*
 * An informational dialog whose message, optional title and optional positive button text are
 * carried in its arguments Bundle, built by newInstance. onCreateView lets the base class inflate
 * the layout, finds the confirmMessage TextView, and passes it to setTextFromBundle with the
 * CONFIRMATION_MESSAGE key. The class is open, so subclasses can build on it.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf

import com.cyvarel.ngbt.android.app.R

open class StyledInfoDialog : BaseStyledDialog() {

    companion object {

        const val CONFIRMATION_MESSAGE = "CONFIRMATION_MESSAGE"

        /**
         * This overload gives no title, so the Bundle never holds TITLE.
         */
        fun newInstance(confirmMessage: String?): StyledInfoDialog {
            return newInstance(null, confirmMessage)
        }

        @JvmOverloads
        fun newInstance(
            title: String?,
            confirmMessage: String?,
            buttonText: String? = null
        ): StyledInfoDialog {
            return StyledInfoDialog().apply {
                arguments = getBundle(title, confirmMessage, buttonText)
            }
        }

        private fun getBundle(
            title: String?,
            confirmMessage: String?,
            buttonText: String?
        ): Bundle {
            // The message is stored even when it is null. Title and button text are stored only
            // when non-empty. For example, newInstance("", "Saved") yields a Bundle holding only
            // CONFIRMATION_MESSAGE.
            return bundleOf(CONFIRMATION_MESSAGE to confirmMessage).apply {
                if (!title.isNullOrEmpty()) {
                    putString("TITLE", title)
                }
                if (!buttonText.isNullOrEmpty()) {
                    putString("POSITIVE_BUTTON_TEXT", buttonText)
                }
            }
        }
    }

    /**
     * This is nullable because the root view, and so the lookup, can be null.
     */
    private var confirmMessage: TextView? = null

    override fun getLayoutId(): Int = R.layout.dialog_styled_info

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // initView must run first so that confirmMessage is set before the text is applied.
        initView(root)
        setTextFromBundle(CONFIRMATION_MESSAGE, confirmMessage)
        return root
    }

    private fun initView(view: View?) {
        // A null root leaves the field null.
        confirmMessage = view?.findViewById(R.id.confirmMessage)
    }
}
