/*
 * Shows the actions a subclass returns from getActions in a title-less dialog and reports the one
 * the user taps. The fragment inflates its own layout and maps each ActionType to its UI name for
 * an ArrayAdapter. It registers itself as the list's click listener, so a row's position indexes
 * straight back into getActions(). Callers set onActionListener before showing the dialog, and
 * touches outside the dialog don't cancel it.
 */
package com.cyvarel.ngbt.android.app.dialog.actions

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.enums.ActionType
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener

/**
 * Dialog box that shows list of actions for selection.
 */
abstract class ActionsDialogFragment : DialogFragment(), AdapterView.OnItemClickListener {

    /**
     * Receives the chosen action; when null, a tap still dismisses the dialog without reporting
     * anything.
     */
    var onActionListener: ((action: ActionType) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_actions_list, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here, before the fragment sets its view as the dialog's content, because
        // window features must be requested before content is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val actions = getActions()

        val list = actions.map {
            it.getUiName(context)
        }

        val adapter = ArrayAdapter(context, R.layout.item_action_dialog, R.id.text, list)

        requireView().findViewById<ImageView>(R.id.crossButton).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.crossButton).setOnSingleClickListener { dismiss() }

        // The default of -1 fails this check, so the layout's own title text stays.
        if (getTitleRes() > 0) {
            requireView().findViewById<TextView>(R.id.title).setText(getTitleRes())
        }

        requireView().findViewById<ListView>(R.id.list).adapter = adapter
        requireView().findViewById<ListView>(R.id.list).setOnItemClickListener(this)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position in getActions().indices) {
            onActionListener?.invoke(getActions()[position])
        }
        dismiss()
    }

    abstract fun getActions(): Array<ActionType>

    @StringRes
    protected open fun getTitleRes(): Int = -1
}
