/*
 * Shows the user's current phase and lets them restart it. On view creation the fragment asks
 * MyPhasePresenter for data, and setData fills the phase name, start and end dates and a restart
 * link from the MyPhaseEntity it receives. Tapping the link opens RestartPhaseDialog, whose action
 * calls presenter.restartPhase. The presenter answers through onRestartPhaseResult, which reloads
 * the data on success so the screen shows the restarted phase.
 */
package com.cyvarel.ngbt.android.app.phase

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.dialog.RestartPhaseDialog
import com.cyvarel.ngbt.android.app.extensions.formatDate
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.network.entity.MyPhaseEntity
import com.cyvarel.ngbt.android.app.network.entity.PhaseType
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.date.MyPhaseDateFormat

import kotlinx.android.synthetic.main.fragment_my_phase.*

class MyPhaseFragment : BaseLceFragment<ConstraintLayout, MyPhaseEntity, MyPhaseView, MyPhasePresenter>(), MyPhaseView {

    private val phaseDateFormat = MyPhaseDateFormat()

    override fun getLayoutRes(): Int = R.layout.fragment_my_phase

    override fun createPresenter(): MyPhasePresenter {
        val appComponents = VhpApplication.getAppComponents()
        return appComponents.presenterMyPhase()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without LinkMovementMethod the ClickableSpan set in setRestartPhaseText would not
        // receive taps.
        restartPhaseText.movementMethod = LinkMovementMethod.getInstance()
        // Passing false asks for the initial load, not a pull-to-refresh load.
        loadData(false)
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }

    // Called again after every reload, so all four views are overwritten each time rather than
    // updated in part.
    override fun setData(data: MyPhaseEntity) {
        currentPhase.text = getString(R.string.current_phase, data.phaseType.value)
        phaseStarted.text = phaseDateFormat.formatDate(data.startDate)
        updatePhaseEndDate(data)
        setRestartPhaseText(data.phaseType)
    }

    private fun updatePhaseEndDate(data: MyPhaseEntity) {
        val phaseType = data.phaseType
        // Only PhaseType.THREE hides the end date. For example, ONE and TWO show both the title
        // and the date, while THREE sets both views to GONE.
        val showEndDate = phaseType != PhaseType.THREE
        phaseEnds.visibility = if (showEndDate) View.VISIBLE else View.GONE
        phaseEndsTitle.visibility = if (showEndDate) View.VISIBLE else View.GONE
        // The text is set only when the views are visible, so endDate is never formatted for
        // THREE.
        if (showEndDate) phaseEnds.text = phaseDateFormat.formatDate(data.endDate)
    }

    override fun onRestartPhaseResult(isSuccess: Boolean) {
        if (isSuccess) {
            // A successful restart is not applied locally; the screen waits for a fresh load to
            // change the phase and dates.
            loadData(false)
            activity?.showLongToast(R.string.success_restart_phase)
        } else {
            activity?.showLongToast(R.string.failed_restart_phase)
        }
    }

    private fun setRestartPhaseText(phaseType: PhaseType) {
        // A new span is built on each setData, so its click opens the dialog with the phase that
        // was just loaded.
        restartPhaseText.text = StringUtils.getLinkClickableHtml(getPhaseRestartPhaseInfoText(phaseType), object : ClickableSpan() {
            override fun onClick(widget: View) {
                showRestartPhaseDialog(phaseType)
            }
        })
    }

    private fun getPhaseRestartPhaseInfoText(phaseType: PhaseType): String {
        // Used as an expression, this when must cover every PhaseType, so a new type will not
        // compile until it has its own info string.
        val phaseRestartPhaseInfoTextResId = when (phaseType) {
            PhaseType.ONE -> R.string.restart_first_phase_info
            PhaseType.TWO -> R.string.restart_second_phase_info
            PhaseType.THREE -> R.string.restart_third_phase_info
        }
        return getString(phaseRestartPhaseInfoTextResId)
    }

    private fun showRestartPhaseDialog(phaseType: PhaseType) {
        val dialog = RestartPhaseDialog().apply {
            arguments = Bundle()
            currentPhase = phaseType
            // The phase that the dialog passes back is what gets sent to the presenter.
            restartPhaseAction = { phase -> presenter.restartPhase(phase) }
        }
        // Showing the dialog through childFragmentManager attaches it to this fragment rather than
        // to the activity.
        dialog.show(childFragmentManager, null)
    }
}
