/*
 * Shows a dialog that offers to restart the current phase or any earlier phase, and passes the
 * chosen PhaseType to restartPhaseAction. The caller sets currentPhase and restartPhaseAction.
 * onViewCreated then labels the three phase buttons, hides the buttons for phases above
 * currentPhase, and sends every phase button to onRestartPhaseClick, which maps the clicked
 * button's id back to a phase. The dialog is dismissed before the callback runs.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.PhaseType
import com.cyvarel.ngbt.android.app.network.entity.PhaseType.ONE
import com.cyvarel.ngbt.android.app.network.entity.PhaseType.THREE
import com.cyvarel.ngbt.android.app.network.entity.PhaseType.TWO

class RestartPhaseDialog : BaseStyledDialog() {

    /**
     * This is read only in initPhaseButtons, so changing it after the view exists does not update
     * the visible buttons. With the default ONE, only the first-phase button is shown.
     */
    var currentPhase: PhaseType = ONE

    /**
     * When this is null, a phase click only dismisses the dialog.
     */
    var restartPhaseAction: ((PhaseType) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_restart_phase

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks that the dialog close by itself if it is stopped and later resumed.
        setClosableAfterCollapse(true)

        requireView().findViewById<TextView>(R.id.title).text = getString(
            R.string.restart_phase_title
        )
        requireView().findViewById<ImageView>(R.id.crossButton).visibility = VISIBLE

        requireView().findViewById<ImageView>(R.id.crossButton).setOnClickListener { dismiss() }

        initPhaseButtons()

        requireView().findViewById<Button>(R.id.neutralButton).setOnClickListener { dismiss() }
    }

    private fun initPhaseButtons() {
        requireView().findViewById<Button>(R.id.restartThirdPhaseButton).text =
            getString(R.string.restart_phase, THREE.value)

        requireView().findViewById<Button>(R.id.restartSecondPhaseButton).text =
            getString(R.string.restart_phase, TWO.value)

        requireView().findViewById<Button>(R.id.restartFirstPhaseButton).text =
            getString(R.string.restart_phase, ONE.value)

        // Button visibility by phase: with TWO, the third button is hidden and the second and
        // first are shown. With THREE, all three are shown. The first button is never hidden.
        requireView().findViewById<Button>(R.id.restartThirdPhaseButton).visibility =
            if (currentPhase == ONE || currentPhase == TWO)
                GONE
            else
                VISIBLE

        requireView().findViewById<Button>(R.id.restartSecondPhaseButton).visibility =
            if (currentPhase == ONE)
                GONE
            else
                VISIBLE

        // Hidden buttons also get listeners, but a GONE view receives no clicks.
        setPhaseButtonsOnClickListeners()
    }

    private fun setPhaseButtonsOnClickListeners() {

        requireView().findViewById<Button>(R.id.restartThirdPhaseButton).setOnClickListener {
            onRestartPhaseClick(it)
        }

        requireView().findViewById<Button>(R.id.restartSecondPhaseButton).setOnClickListener {
            onRestartPhaseClick(it)
        }

        requireView().findViewById<Button>(R.id.restartFirstPhaseButton).setOnClickListener {
            onRestartPhaseClick(it)
        }
    }

    private fun onRestartPhaseClick(button: View) {
        // Any other id maps to null and returns early, so the dialog stays open and no callback
        // runs.
        val phaseType = when (button.id) {
            R.id.restartFirstPhaseButton -> ONE
            R.id.restartSecondPhaseButton -> TWO
            R.id.restartThirdPhaseButton -> THREE
            else -> null
        } ?: return

        // The dialog is dismissed first, so the callback always runs while the dialog is already
        // closing.
        dismiss()
        restartPhaseAction?.invoke(
            phaseType
        )
    }
}
