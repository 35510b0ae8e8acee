/*
 * Asks the user to confirm starting or answering a call and reports the choice through the
 * inherited dialogListener. The Builder stores the call type string in the arguments bundle,
 * onCreate reads it back into callType, and onViewCreated uses it to pick the title. The type
 * therefore survives fragment recreation only through those arguments. Cancel reports a neutral
 * click and dismisses; start reports a positive click.
 */
package com.cyvarel.ngbt.android.app.dialog.communication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.SafeDismissDialog
import com.cyvarel.ngbt.android.app.dialog.base.BaseDialogBuilder
import com.cyvarel.ngbt.android.app.dialog.base.BaseDialogFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import java.util.Locale

class SelectCommunicationDialog : SafeDismissDialog() {

    /**
     * Adds the call type under CALL_TYPE on top of whatever arguments the base builder prepares,
     * and creates the dialog that receives them.
     */
    class Builder(private val callType: String) : BaseDialogBuilder<Builder>() {
        companion object {
            const val CALL_TYPE = "CALL_TYPE"
        }

        override fun prepareDialogArguments(): Bundle {
            val args = super.prepareDialogArguments()
            args.putString(CALL_TYPE, callType)
            return args
        }

        override fun instantiateDialog(): BaseDialogFragment {
            return SelectCommunicationDialog()
        }
    }

    companion object {

        const val TAG = "SELECT_COMMUNICATION_DIALOG"
    }

    private var callType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callType = arguments?.getString(Builder.CALL_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_select_communication, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any other value, including null when no arguments were set, leaves the layout's title
        // unchanged; for example "OUTGOING_CALL" shows the start-call text in upper case for the
        // device locale.
        when (callType) {
            "INCOMING_CALL" -> {
                requireView().findViewById<TextView>(R.id.title).text = getString(R.string.answer_call_btn_text).uppercase(Locale.getDefault())
            }
            "OUTGOING_CALL" -> {
                requireView().findViewById<TextView>(R.id.title).text = getString(R.string.start_call_btn_text).uppercase(Locale.getDefault())
            }
        }

        requireView().findViewById<Button>(R.id.cancelButton).setOnSingleClickListener {
            dialogListener?.onDialogNeutralClick(this)
            dismiss()
        }
        // Unlike cancel, this does not dismiss the dialog itself.
        requireView().findViewById<Button>(R.id.startButton).setOnSingleClickListener {
            dialogListener?.onDialogPositiveClick(this)
        }
    }
}
