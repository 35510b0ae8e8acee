/*
 * Lets the user pick one of two ScalesType values. The dialog is dismissed before the choice is
 * passed to selectScalesAction. onCreate installs an empty arguments Bundle, so
 * setClosableAfterCollapse in onViewCreated has a Bundle to write into. The negative button, the
 * cross and Back all just dismiss.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.ScalesType

class SelectScalesTypeDialog : BaseStyledDialog() {

    var selectScalesAction: ((ScalesType) -> Unit)? = null

    /**
     * On the JVM the property's setter is already named setSelectScalesAction. Renaming this
     * function avoids that signature clash.
     */
    @JvmName("assignSelectScalesAction")
    fun setSelectScalesAction(action: (ScalesType) -> Unit) {
        selectScalesAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any arguments the caller supplied are replaced here by an empty Bundle.
        arguments = Bundle()
    }

    override fun getLayoutId(): Int = R.layout.dialog_select_scales_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.title).setText(R.string.settings_select_scales_label)

        initButtons()
        setClosableAfterCollapse(true)
    }

    private fun initButtons() {
        setActionButtonListener(requireView().findViewById(R.id.allurionScalesButton), ScalesType.ALLURION)
        setActionButtonListener(requireView().findViewById(R.id.weightGurusScalesButton), ScalesType.WEIGHT_GURUS)

        requireView().findViewById<Button>(R.id.negativeButton).setOnSingleClickListener {
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.crossButton).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.crossButton).setOnSingleClickListener {
            dismiss()
        }
    }

    /**
     * Each scale button dismisses first, then reports its own ScalesType.
     */
    private fun setActionButtonListener(button: Button, scalesType: ScalesType) {
        button.setOnSingleClickListener {
            dismiss()
            selectScalesAction?.invoke(scalesType)
        }
    }

    /**
     * Back only dismisses here, replacing the default neutral-click callback to dialogListener.
     */
    override fun onBackPressed() {
        dismiss()
    }

}
