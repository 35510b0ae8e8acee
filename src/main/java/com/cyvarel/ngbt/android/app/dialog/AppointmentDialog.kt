/*
 * A confirmation dialog whose content comes entirely from its arguments Bundle, which Builder
 * fills on top of the base builder's keys. onCreateView inflates layoutRes, which subclasses can
 * replace. onViewCreated then reads the bundle into the title, message, buttons and cancel
 * behaviour, and after that wires the clicks. Each click dismisses before it calls the matching
 * listener callback. The positive button also sets isPositiveButtonClicked, so code that reacts to
 * the dismissal can tell which action closed the dialog.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.base.BaseDialogBuilder
import com.cyvarel.ngbt.android.app.dialog.base.BaseDialogFragment
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.utils.StringUtils

open class AppointmentDialog : SafeDismissDialog() {
    /**
     * Set only by the positive button and never reset, so once true it stays true for this
     * instance.
     */
    var isPositiveButtonClicked: Boolean = false
        private set
    /**
     * A replacement layout must still contain every id looked up below, because most lookups are
     * dereferenced without null checks.
     */
    protected open val layoutRes: Int = R.layout.dialog_appointment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When arguments are null, all view setup is skipped and the layout defaults remain, but
        // the click wiring still happens. Both steps need the created view, because they use
        // requireView.
        initViews(arguments)
        initClicks()
    }

    override fun dismiss() {
        // Dismissal is skipped unless the fragment is added and resumed; the click handlers below
        // still call their listener either way.
        if (isAdded && isResumed) {
            super.dismiss()
        }
    }

    private fun initViews(arguments: Bundle?) {
        arguments?.let {
            initConfirmMessage(it)
            initTitle(it)
            requireView().apply {
                val crossButton = findViewById<ImageView>(R.id.crossButton)
                // A missing boolean key reads as false, so the cross button stays hidden unless
                // the builder turned it on.
                crossButton.isVisible = it.getBoolean(Builder.IS_HEADER_CROSS_BUTTON_VISIBLE)
                initNegativeButton(it)
                // POSITIVE_BUTTON_NAME_RES comes from the base builder's bundle; Builder's init
                // sets it to R.string.yes unless a later call overrides it.
                findViewById<Button>(R.id.positiveButton).setText(it.getInt("POSITIVE_BUTTON_NAME_RES"))
            }
            isCancelable = it.getBoolean("IS_CANCELABLE")
            // Skipped when there is no Dialog object.
            dialog?.setCanceledOnTouchOutside(it.getBoolean("IS_TOUCHABLE_OUTSIDE"))
        }
    }


    private fun initConfirmMessage(arguments: Bundle) {
        val messageRes = arguments.getInt("MESSAGE_RES")
        // A positive MESSAGE_RES wins; otherwise the raw MESSAGE string is used. With MESSAGE_RES
        // 0 and MESSAGE null, message is null and the text view is hidden below.
        val message = if (messageRes > 0)
             getString(arguments.getInt("MESSAGE_RES"))
        else
            arguments.getString("MESSAGE")

        if (message != null) {
            val messageTextView =
                requireView().findViewById<TextView>(R.id.confirmMessage)

            // IS_MESSAGE_HTML turns on markup parsing through StringUtils.fromHtml; otherwise the
            // text is shown as it is.
            messageTextView.text = if (arguments.getBoolean("IS_MESSAGE_HTML")) {
                StringUtils.fromHtml(message)
            } else {
                message
            }
            if (arguments.getBoolean(Builder.IS_GRAVITY_LEFT)) {
                // This only switches the text to START; without the flag the layout's own gravity
                // stays.
                messageTextView.gravity = Gravity.START
            }

        } else {
            requireView().findViewById<TextView>(R.id.confirmMessage).visibility = View.GONE
        }
    }

    private fun initNegativeButton(arguments: Bundle) {
        if (arguments.getBoolean(Builder.HIDE_NEGATIVE)) {
            requireView().findViewById<Button>(R.id.negativeButton).visibility = View.GONE
        } else {
            // The label comes from NEGATIVE_BUTTON_NAME_RES, which Builder defaults to
            // R.string.no.
            requireView().findViewById<Button>(R.id.negativeButton).setText(
                arguments.getInt("NEGATIVE_BUTTON_NAME_RES")
            )
        }
    }

    private fun initClicks() {
        // Each button dismisses first and then notifies dialogListener. When the listener is null,
        // only the dismissal happens.
        requireView().findViewById<Button>(R.id.negativeButton).setOnClickListener {
            dismiss()
            dialogListener?.onDialogNegativeClick(this)
        }

        requireView().findViewById<Button>(R.id.positiveButton).setOnClickListener {
            // The flag is set before dismiss, whose dismiss listener runs at once and reads it,
            // as the button listener does.
            isPositiveButtonClicked = true
            dismiss()
            dialogListener?.onDialogPositiveClick(this)

        }

        // The header cross button reports as a neutral click.
        requireView().findViewById<ImageView>(R.id.crossButton).setOnClickListener {
            dismiss()
            dialogListener?.onDialogNeutralClick(this)
        }
    }

    private fun initTitle(arguments: Bundle) {
        if (arguments.getBoolean(Builder.HIDE_TITLE)) {
            requireView().findViewById<LinearLayout>(R.id.titleLayout).visibility = View.GONE
        } else {
            val titleRes = arguments.getInt("TITLE_RES")
            val title = arguments.getString("TITLE")
            // Title precedence is TITLE_RES when nonzero, then TITLE, and otherwise empty text, so
            // no text from the layout remains.
            if (titleRes != 0) {
                requireView().findViewById<TextView>(R.id.title).setText(titleRes)
            } else if (title != null) {
                requireView().findViewById<TextView>(R.id.title).text = title
            } else {
                requireView().findViewById<TextView>(R.id.title).text = String.EMPTY
            }
        }
    }


    /**
     * Adds four layout flags to the base builder. Each flag is written into the bundle under the
     * companion keys that initViews, initTitle, initNegativeButton and initConfirmMessage read
     * back.
     */
    open class Builder : BaseDialogBuilder<Builder>() {
        private var hideTitle: Boolean = false
        private var hideNegative: Boolean = false
        private var isGravityLeft: Boolean = false
        private var isHeaderCrossButtonVisible: Boolean = false

        companion object {
            const val HIDE_TITLE = "HIDE_TITLE"
            const val HIDE_NEGATIVE = "HIDE_NEGATIVE"
            const val IS_GRAVITY_LEFT = "IS_GRAVITY_LEFT"
            const val IS_HEADER_CROSS_BUTTON_VISIBLE = "IS_HEADER_CROSS_BUTTON_VISIBLE"
        }

        /**
         * Default button labels; because the setters return this builder, later calls can replace
         * them.
         */
        init {
            setPositiveButtonNameRes(R.string.yes)
            setNegativeButtonNameRes(R.string.no)
        }

        fun hideTitle(hideTitle: Boolean) = apply { this.hideTitle = hideTitle }

        fun hideNegative(hideNegative: Boolean) = apply { this.hideNegative = hideNegative }

        fun gravityLeft(isGravityLeft: Boolean) = apply { this.isGravityLeft = isGravityLeft }

        fun headerCrossButtonVisible(isVisible: Boolean) = apply { this.isHeaderCrossButtonVisible = isVisible }

        override fun instantiateDialog(): BaseDialogFragment {
            // It always returns a plain AppointmentDialog, so a subclass that needs a different
            // dialog type must override it.
            return AppointmentDialog()
        }

        override fun prepareDialogArguments(): Bundle {
            // Starts from the base builder's bundle and adds the four flags, so both sets of keys
            // reach the dialog.
            val bundle = super.prepareDialogArguments()
            bundle.putBoolean(HIDE_TITLE, hideTitle)
            bundle.putBoolean(HIDE_NEGATIVE, hideNegative)
            bundle.putBoolean(IS_GRAVITY_LEFT, isGravityLeft)
            bundle.putBoolean(IS_HEADER_CROSS_BUTTON_VISIBLE, isHeaderCrossButtonVisible)
            return bundle
        }
    }

    companion object {
        const val TAG = "AppointmentDialog"
    }
}
