/*
 * Base for one child page of a goal tracking screen. On view creation it reads the current and
 * previous tracking entities from the arguments, fills in the question and the chart's centre
 * text, and animates the circular progress. It also wires the arrows and the progress and success
 * events to the parent fragment. Subclasses supply the goal type, the chart manager, an upload
 * entity built from their inputs, and a way to restore the logged answers. Save sends data through
 * the presenter, which reports back through the view methods below.
 */
package com.cyvarel.ngbt.android.app.goals.tracking.child.base

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.TextView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.goals.chart.GoalsChartManager
import com.cyvarel.ngbt.android.app.goals.model.PhaseManagementGoalType
import com.cyvarel.ngbt.android.app.goals.tracking.GoalTrackingParentCallback
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.GoalTrackingEntity
import com.cyvarel.ngbt.android.app.network.entity.goals.phasemanagement.UpdateTrackingEntity
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.view.button.ToggleableRadioButton
import com.cyvarel.ngbt.android.app.view.progress.CircularProgressBar

import java.util.Date

abstract class GoalTrackingBaseChildFragment<M : GoalsChartManager<GoalTrackingEntity>> :
        BaseMvpFragment<GoalTrackingBaseChildView, GoalTrackingBaseChildPresenter>(), GoalTrackingBaseChildView {

    companion object {

        private const val UNCHECKED_RADIO_BUTTON_ID = -1
    }

    /**
     * Current tracking data from the arguments; it stays null if the argument is absent, and then
     * nothing counts as changed.
     */
    protected var entity: GoalTrackingEntity? = null
    private lateinit var manager: M
    private lateinit var goalTrackingParentCallback: GoalTrackingParentCallback
    /**
     * Previous tracking data, used only as the starting point of the progress animation.
     */
    private var oldEntity: GoalTrackingEntity? = null
    private val dateFormatHelper by lazy {
        DateFormatHelper(context, DatePatternType.MONTH_DATE_WITH_COMMA)
    }

    abstract val type: PhaseManagementGoalType

    abstract fun getUploadEntity(): UpdateTrackingEntity

    abstract fun setLoggedData()

    abstract fun createPieChartManager(): M

    override fun createPresenter(): GoalTrackingBaseChildPresenter {
        return VhpApplication.appComponents.goalTrackingBaseChildPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        entity = FragmentUtils.getSerializableArg(this, "goal_tracking_entity") as GoalTrackingEntity?
        oldEntity = FragmentUtils.getSerializableArg(this, "old_goal_tracking_entity") as GoalTrackingEntity?

        requireView().findViewById<TextView>(R.id.goalQuestion).text = entity?.goalType?.getQuestion(requireContext())

        // The manager must be created before updateCircleProgress, because it reads the lateinit
        // manager.
        manager = createPieChartManager()
        requireView().findViewById<TextView>(R.id.centerText).text = manager.getCenterText(entity)
        updateCircleProgress()

        // This must run before any upload, because showProgress, hideProgress and
        // onDataSuccessfulUploaded all use the parent callback it sets.
        initParentCallback()

        requireView().findViewById<Button>(R.id.saveButton).setOnSingleClickListener {
            // Nothing is uploaded when the inputs match the stored answers.
            if (isAnsweredDataChanged()) {
                uploadGoal()
            }
        }
    }

    fun isAnsweredDataChanged(): Boolean {
        // The result is true only when entity is non-null and isAnswerEquals returns false. A null
        // entity gives null == false, which is false.
        return entity?.isAnswerEquals(getUploadEntity()) == false
    }

    fun uploadGoal() {
        presenter.uploadGoal(getUploadEntity())
    }

    fun clearChanges() {
        // Reverts the inputs by letting the subclass apply the logged answers again.
        setLoggedData()
    }

    private fun updateCircleProgress() {
        // The max is set to the goal value first. The bar is then placed at the old entity's value
        // with no animation and animated to the current value, so an update shows as movement from
        // the previous reading.
        requireView().findViewById<CircularProgressBar>(R.id.circleProgress).max = manager.getGoalValue(entity)
        requireView().findViewById<CircularProgressBar>(R.id.circleProgress).setProgress(manager.getCurrentValue(oldEntity))
        requireView().findViewById<CircularProgressBar>(R.id.circleProgress).setProgressWithAnimation(manager.getCurrentValue(entity))
    }

    private fun initParentCallback() {
        try {
            goalTrackingParentCallback = parentFragment as GoalTrackingParentCallback
        } catch (e: ClassCastException) {
            // The original exception is replaced with one whose message names the parent that
            // lacks the interface.
            throw ClassCastException("$parentFragment must implement GoalTrackingParentCallback")
        }

        requireView().findViewById<ImageButton>(R.id.arrowLeft).setOnClickListener { goalTrackingParentCallback.switchToLeft() }
        requireView().findViewById<ImageButton>(R.id.arrowRight).setOnClickListener { goalTrackingParentCallback.switchToRight() }
    }

    override fun onDataSuccessfulUploaded() {
        goalTrackingParentCallback.onDataSuccessfulUploaded()
    }

    override fun onError(throwable: Throwable) {
        // The toast is shown only while a context exists, but the error is always logged.
        context?.let {
            it.showShortToast(R.string.unable_to_save_progress)
        }
        LogUtils.printStackTrace(throwable)
    }

    override fun showProgress() {
        goalTrackingParentCallback.showProgress()
    }

    override fun hideProgress() {
        goalTrackingParentCallback.hideProgress()
    }

    fun getRadioButtonAnswer(buttonGroup: RadioGroup?): Boolean? {
        // The result has three states. It is null when there is no group or nothing is checked
        // (RadioGroup reports -1 then), true when the checked id equals the compared id, and false
        // for any other checked button.
        return if (buttonGroup != null && buttonGroup.checkedRadioButtonId != UNCHECKED_RADIO_BUTTON_ID) {
            buttonGroup.checkedRadioButtonId == com.fitness.formula.clubs.android.R.id.positiveButton
        } else {
            null
        }
    }

    protected fun setLoggedRadioButtonsAnswers(isPositiveAnswer: Boolean?) {
        // A null answer clears the group. For true or false, the matching button is written only
        // when it is not already checked.
        if (isPositiveAnswer != null) {
            if (isPositiveAnswer && !requireView().findViewById<ToggleableRadioButton>(R.id.positiveButton).isChecked) {
                requireView().findViewById<ToggleableRadioButton>(R.id.positiveButton).isChecked = true
                return
            }
            if (!isPositiveAnswer && !requireView().findViewById<ToggleableRadioButton>(R.id.negativeButton).isChecked) {
                requireView().findViewById<ToggleableRadioButton>(R.id.negativeButton).isChecked = true
                return
            }

        } else {
            requireView().findViewById<RadioGroup>(R.id.radioButtonsGroup).clearCheck()
        }
    }

    fun getCurrentDate(): Date? {
        // This is read from the arguments on each call rather than cached, and it is null when
        // absent.
        return FragmentUtils.getSerializableArg(this, "current_date") as Date?
    }

    fun getPhaseStartDate(): Date? {
        return entity?.phaseStartDate
    }
}
