/*
 * Shows a survey one question at a time: a title, a step indicator, the question text, a list of
 * answer options and Previous/Next buttons. The presenter holds the question list and the current
 * position. Each button handler asks the presenter to move first, then reads its current number
 * and first/last flags back into the views. setData fills the screen for a question and re-enables
 * Next once the adapter reports valid answers. Back and Home presses are always consumed and
 * turned into a confirmation dialog.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.survey

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BackPressedInterceptor
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.base.HomePressedInterceptor
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.extensions.replaceMainFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyAnswerOption
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionType
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyQuestionsInfoEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.utils.recycler.SpacesItemDecorator
import com.cyvarel.ngbt.android.app.view.survey.QuestionStepNumberView
import com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.SurveyAnswersClickListener
import com.cyvarel.ngbt.android.app.wellness.personality.survey.adapter.SurveyAnswersListAdapter
import com.cyvarel.ngbt.android.app.wellness.personality.survey.results.SurveyResultsFragment
import java.util.Calendar
import java.util.Date

class SurveyFragment :
    BaseLceFragment<LinearLayout, SurveyQuestionEntity, SurveyView, SurveyPresenter>(),
    SurveyView,
    SurveyAnswersClickListener,
    BackPressedInterceptor,
    HomePressedInterceptor {

    /**
     * Created in initAnswersRecyclerView during onViewCreated, so any click, setData or
     * availability check that runs earlier would hit an uninitialised property.
     */
    private lateinit var answersAdapter: SurveyAnswersListAdapter
    /**
     * Written only while it is still null, so the first non-null type sticks. It drives the title,
     * the step colour and the results screen.
     */
    private var surveyType: SurveyType? = null

    companion object {
        /**
         * Key for an Int survey id, used when no serialized SurveyEntity was passed.
         */
        const val SURVEY_ID_EXTRA = "SURVEY_ID_EXTRA"

        /**
         * The entity is stored under a literal key that onViewCreated reads back with
         * getSerializable, so SurveyEntity has to be Serializable.
         */
        fun getInstance(surveyEntity: SurveyEntity) =
            SurveyFragment().apply {
                arguments = bundleOf("SURVEY_ENTITY_EXTRA_KEY" to surveyEntity)
            }
    }

    override fun createPresenter(): SurveyPresenter = VhpApplication.getAppComponents().presenterSurvey()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.mainFragment = this
        initViews()

        // With an entity, the type is known at once, so the title and colour appear before
        // loading. With only an id, they wait for setSurveyInfo. Bundle.getInt returns 0 for a
        // missing key, so the exception fires only when arguments itself is null.
        val surveyEntity = arguments?.getSerializable("SURVEY_ENTITY_EXTRA_KEY") as SurveyEntity?
        if (surveyEntity != null) {
            setSurveyInfo(surveyEntity.type)
            presenter.loadSurveyInfo(surveyEntity.id)
        } else {
            presenter.loadSurveyInfo(
                arguments?.getInt(SURVEY_ID_EXTRA)
                    ?: throw IllegalArgumentException("Missed SurveyEntity Argument!")
            )
        }
    }

    private fun initViews() {
        initAnswersRecyclerView()
        // Kept hidden until setSurveyInfo supplies the question count as its maximum.
        requireView().findViewById<QuestionStepNumberView>(R.id.questionStepNumberView)
            .visibility = View.INVISIBLE
        requireView().findViewById<Button>(R.id.previousButton).setOnSingleClickListener { onPreviousButtonClick() }
        requireView().findViewById<Button>(R.id.nextButton).setOnSingleClickListener { onNextButtonClick() }
    }

    /**
     * The presenter moves first so updateCurrentStepViews shows the new number. Next then stays
     * disabled until setData for the new question re-checks answer validity.
     */
    private fun onPreviousButtonClick() {
        presenter.previousQuestion()
        updateCurrentStepViews()
        disableQuestionButtons()
    }

    private fun onNextButtonClick() {
        // The adapter's current items, including the user's selections, are handed over before the
        // presenter moves on.
        presenter.nextQuestion(answersAdapter.items)
        updateCurrentStepViews()
        disableQuestionButtons()
    }

    /**
     * Left empty because loading is started from onViewCreated via loadSurveyInfo.
     */
    override fun loadData(pullToRefresh: Boolean) {}

    override fun getLayoutRes() = R.layout.fragment_survey

    private fun initAnswersRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.answersRecyclerView).layoutManager =
            LinearLayoutManager(context)
        answersAdapter = SurveyAnswersListAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.answersRecyclerView).adapter = answersAdapter
        requireView().findViewById<RecyclerView>(R.id.answersRecyclerView).addItemDecoration(
            SpacesItemDecorator(
                requireContext(),
                R.dimen.default_half_margin
            )
        )
    }

    /**
     * Always returns true, so the default back handling never runs; the activity finishes only if
     * the user confirms in the dialog.
     */
    override fun isBackPressedIntercepted(): Boolean {
        showAcceptLeaveFromSurveyDialog { activity?.finish() }
        return true
    }

    override fun isHomePressedIntercepted(): Boolean {
        showAcceptLeaveFromSurveyDialog { (activity as? BaseActivity)?.returnToHome() }
        return true
    }

    /**
     * Makes the step indicator visible and sets its maximum from the presenter's count before
     * drawing the current step. The type only applies if none was set from the arguments.
     */
    override fun setSurveyInfo(surveyInfo: SurveyQuestionsInfoEntity) {
        setSurveyInfo(surveyInfo.type)
        requireView().findViewById<QuestionStepNumberView>(R.id.questionStepNumberView).visibility =
            View.VISIBLE
        requireView().findViewById<QuestionStepNumberView>(R.id.questionStepNumberView)
            .maxStepNumber = presenter.questionsCount
        updateCurrentStepViews()
    }

    /**
     * The null check makes this a one-time setup. A colorRes of 0 is used when the type is null.
     */
    private fun setSurveyInfo(type: SurveyType?) {
        if (surveyType == null) {
            this.surveyType = type
            requireView().findViewById<TextView>(R.id.surveyNameTitle).text =
                this.surveyType?.getUiName(requireContext())
            requireView().findViewById<QuestionStepNumberView>(R.id.questionStepNumberView)
                .stepColorRes = this.surveyType?.colorRes ?: 0
        }
    }

    override fun setData(data: SurveyQuestionEntity) {
        requireView().findViewById<TextView>(R.id.questionText).text = data.name
        setSelectionInfo(data)
        setDataToAdapter(data)
        updateQuestionButtons()
    }

    /**
     * Shown only for CHECKBOX questions. With answerCountLimit 3 the text comes from select_up_to
     * with 3; a null limit gives select_all_that_apply.
     */
    private fun setSelectionInfo(data: SurveyQuestionEntity) {
        requireView().findViewById<TextView>(R.id.selectionInfoText).visibility =
            if (data.type == SurveyQuestionType.CHECKBOX) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.selectionInfoText).text =
            data.answerCountLimit?.let { getString(R.string.select_up_to, it) }
                ?: getString(R.string.select_all_that_apply)
    }

    /**
     * The adapter is cleared and configured before items are assigned. A null question type is
     * treated as CHECKBOX. Options are wrapped and sorted ascending by sortOrder, so orders 2, 0,
     * 1 display as 0, 1, 2.
     */
    private fun setDataToAdapter(data: SurveyQuestionEntity) {
        answersAdapter.clearAdapter()
        answersAdapter.questionType = data.type ?: SurveyQuestionType.CHECKBOX
        answersAdapter.answersLimit = data.answerCountLimit
        answersAdapter.items = (
            data.answerOptions
                .map { SurveyAnswerOption(it) }
                .sortedBy { it.sortOrder }
                .toMutableList()
        )
    }

    /**
     * Both values come from the presenter, e.g. current 3 and count 10 fill the "question number
     * of count" string; the indicator gets the same current number.
     */
    private fun updateCurrentStepViews() {
        requireView().findViewById<TextView>(R.id.questionNumberText).text =
            getString(
                R.string.survey_question_number_of_count,
                presenter.currentQuestionNumber,
                presenter.questionsCount
            )
        requireView().findViewById<QuestionStepNumberView>(R.id.questionStepNumberView)
            .currentStepNumber = presenter.currentQuestionNumber
    }

    /**
     * Any answer change re-evaluates whether Next may be enabled.
     */
    override fun onItemClick(item: SurveyAnswerOption) {
        updateQuestionButtonsAvailability()
    }

    /**
     * The picker opens on the given date. Its listener forwards only the calendar and drops the
     * second argument.
     */
    override fun onDateClick(selectedDate: Date, dateSelectedCallback: (calendar: Calendar) -> Unit) {
        DialogDatePicker().apply {
            this.selectedDate = selectedDate.toCalendar()
            onDateSelectedListener = { calendar, _ ->
                dateSelectedCallback.invoke(calendar)
            }
        }.show(childFragmentManager)
    }

    /**
     * Not cancelable or dismissable by an outside touch, so the user must answer. Yes resumes at
     * the last question and refreshes the step views; No clears the saved progress.
     */
    override fun showAskProceedFromLastStepDialog() {
        AppointmentDialog.Builder()
            .setMessageRes(R.string.proceed_survey_from_last_step_message)
            .hideTitle(true)
            .setPositiveButtonNameRes(R.string.yes)
            .setNegativeButtonNameRes(R.string.no)
            .setCancelable(false)
            .setTouchableOutside(false)
            .setClosableAfterCollapse(false)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    presenter.proceedSurveyFromLastQuestion()
                    updateCurrentStepViews()
                }

                override fun onDialogNegativeClick(dialog: DialogFragment) {
                    super.onDialogNegativeClick(dialog)
                    presenter.nullifySurveyProgress()
                }
            })
            .create()
            .show(childFragmentManager, null)
    }

    override fun showSurveyResults() {
        // surveyType can still be null here if neither the arguments nor the loaded info supplied
        // one.
        replaceMainFragment(SurveyResultsFragment.getInstance(surveyType))
    }

    /**
     * On the last question, Next is relabelled to submit; otherwise it reads as next question.
     */
    private fun updateQuestionButtons() {
        updateQuestionButtonsAvailability()
        requireView().findViewById<Button>(R.id.nextButton).setText(
            if (presenter.isLastQuestion) R.string.submit_survey
            else R.string.next_survey_question
        )
    }

    /**
     * INVISIBLE rather than GONE keeps the layout stable when Previous is hidden on the first
     * question.
     */
    private fun updateQuestionButtonsAvailability() {
        requireView().findViewById<Button>(R.id.previousButton).visibility =
            if (presenter.isFirstQuestion.not()) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<Button>(R.id.nextButton).isEnabled = answersAdapter.isAnswersValid
    }

    /**
     * Same Previous rule as updateQuestionButtonsAvailability, but Next is disabled regardless of
     * the answers, blocking repeat taps while the question changes.
     */
    private fun disableQuestionButtons() {
        requireView().findViewById<Button>(R.id.previousButton).visibility =
            if (presenter.isFirstQuestion.not()) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<Button>(R.id.nextButton).isEnabled = false
    }

    /**
     * Unlike the last-step dialog, this one sets no cancelable flags. positiveAction runs only
     * through the listener closure, i.e. on confirmation.
     */
    private fun showAcceptLeaveFromSurveyDialog(positiveAction: () -> Unit) {
        AppointmentDialog.Builder()
            .hideTitle(true)
            .setMessageRes(R.string.quite_from_survey_message)
            .setPositiveButtonNameRes(R.string.quit_confirm_title)
            .setNegativeButtonNameRes(R.string.cancel)
            .setListener(SurveyFragmentShowAcceptLeaveFromSurveyDialogClosure(positiveAction))
            .create()
            .show(childFragmentManager, null)
    }
}
