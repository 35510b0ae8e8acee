/*
 * Shows a survey's results screen: a circular progress ring fills while the client's surveys are
 * fetched, then the results panel appears and, if an uncompleted survey exists, a dialog offers to
 * start it. The delayed runnable, onResume and the presenter's setNotCompletedSurvey callback all
 * call showResults, which does nothing until the runnable has set the completion flag. The dialog
 * also needs the fragment resumed, no dialog already under its tag, and a known next survey. So
 * whichever arrives last, the timer or the server reply, triggers the offer.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey.results

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.replaceMainFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.wellness.personality.survey.SurveyFragment

import kotlinx.android.synthetic.main.fragment_survey_results.*

import javax.inject.Inject

class SurveyResultsFragment : BaseMvpFragment<SurveyResultsView, SurveyResultsPresenter>(), SurveyResultsView {

    companion object {
        /**
         * Stores the survey type under the same key that onViewCreated reads back; a null type
         * leaves the header views unfilled in initViews.
         */
        fun getInstance(surveyType: SurveyType?) = SurveyResultsFragment().apply {
            arguments = bundleOf("SURVEY_TYPE_EXTRA_KEY" to surveyType)
        }

        private const val OFFER_NEXT_SURVEY_DIALOG_TAG = "OFFER_NEXT_SURVEY_DIALOG_TAG"
        const val RESULTS_PROGRESS_DURATION_MILLIS = 3000L  // 3s
        /**
         * Half a second longer than the 3000 ms animation, so the ring reaches full before the
         * results replace it.
         */
        const val SHOW_RESULTS_DELAY_MILLIS = 3500L         // 3.5s
    }

    @Inject
    lateinit var navigator: Navigator

    /**
     * Set by the presenter callback and read when deciding on the dialog; null means there is no
     * uncompleted survey to offer.
     */
    @Volatile
    private var nextSurveyInfo: SurveyEntity? = null

    /**
     * Gate for showResults; only the delayed runnable sets it, so the results stay hidden until
     * the delay has elapsed.
     */
    @Volatile
    private var isProgressAnimationCompleted = false

    private val handler = Handler(Looper.getMainLooper())
    private val showResultsRunnable = Runnable {
        isProgressAnimationCompleted = true
        showResults()
    }

    private var surveyType: SurveyType? = null

    override fun getLayoutRes() = R.layout.fragment_survey_results

    override fun createPresenter() = VhpApplication.getAppComponents().presenterSurveyResults()

    override fun injectDependencies() = VhpApplication.getAppComponents().inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.mainFragment = this
        surveyType = FragmentUtils.getSerializableArg(this, "SURVEY_TYPE_EXTRA_KEY") as SurveyType?
        initViews()
        // The survey request and the timer run side by side; their callbacks may come in either
        // order because showResults checks both conditions.
        presenter.getSurveysInfo()
        circleProgress.setProgressWithAnimation(circleProgress.max, RESULTS_PROGRESS_DURATION_MILLIS)
        handler.postDelayed(showResultsRunnable, SHOW_RESULTS_DELAY_MILLIS)
    }

    private fun initViews() {
        surveyType?.let { surveyType ->
            val surveyColor = ContextCompat.getColor(requireContext(), surveyType.colorRes)
            circleProgress.setProgressColor(surveyColor)
            surveyImage.setImageResource(surveyType.drawableRes)
            surveyImage.imageTintList = ColorStateList.valueOf(surveyColor)
            surveyNameTitle.text = surveyType.getUiName(requireContext())
            surveyResultsText.text = surveyType.getResultsText(requireContext())
        }

        initButtons()
    }

    private fun initButtons() {
        // Exactly one of the two buttons is visible, chosen by the white-label check; each
        // navigates and then finishes the host activity.
        viewLibraryButton.isVisible = WhiteLabelUtils.isFertilligence()
        viewGoalsButton.isVisible = !WhiteLabelUtils.isFertilligence()

        viewLibraryButton.setOnSingleClickListener {
            navigator.navigateToMediaLibraryMenu(activity)
            activity?.finish()
        }
        viewGoalsButton.setOnSingleClickListener {
            navigator.navigateToMyGoals(activity)
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the check so that a dialog skipped while the fragment was not resumed is offered
        // on return; before the delay elapses this does nothing.
        showResults()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending runnable if the fragment is destroyed before the delay elapses.
        handler.removeCallbacks(showResultsRunnable)
    }

    override fun setNotCompletedSurvey(surveyInfo: SurveyEntity?) {
        nextSurveyInfo = surveyInfo
        showResults()
    }

    private fun showResults() {
        if (isProgressAnimationCompleted) {
            circleProgressContainer.isGone = true
            resultsContainer.isVisible = true
            showOfferToStartNextSurveyDialog()
        }
    }

    private fun showOfferToStartNextSurveyDialog() {
        if (canShowOfferNextSurveyDialog()) {
            val currentSurveyUiName = surveyType?.getUiName(requireContext())
            val nextSurveyUiName = nextSurveyInfo?.type?.getUiName(requireContext())

            val msg = getString(R.string.offer_to_participate_next_survey_message, currentSurveyUiName, nextSurveyUiName)
            AppointmentDialog.Builder()
                .setMessage(msg)
                .setPositiveButtonNameRes(R.string.start_survey)
                .headerCrossButtonVisible(true)
                .hideNegative(true)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        super.onDialogPositiveClick(dialog)
                        // Replaces this screen with the next survey; if nextSurveyInfo is null by
                        // then, nothing happens.
                        nextSurveyInfo?.let { replaceMainFragment(SurveyFragment.getInstance(it)) }
                    }
                })
                .create()
                .show(childFragmentManager, OFFER_NEXT_SURVEY_DIALOG_TAG)
        }
    }

    /**
     * The tag lookup stops a second dialog when showResults runs again, for example from onResume
     * while the dialog is already showing.
     */
    private fun canShowOfferNextSurveyDialog() = isResumed
            && null == childFragmentManager.findFragmentByTag(OFFER_NEXT_SURVEY_DIALOG_TAG)
            && null != nextSurveyInfo

}
