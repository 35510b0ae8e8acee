/*
 * Drives a three-page appointment wizard whose state lives in AppointmentSchedulerParentViewModel.
 * The fragment observes the stepper state, button flags, step arguments and the scheduling result,
 * and turns them into a progress bar, three animated step icons and Next and Back buttons. Swiping
 * is turned off, so pages change only through onNextButtonClick and onBackButtonClick, which set a
 * new stepper state and then call switchToRight or switchToLeft. Launch arguments are copied into
 * viewModel.parentScheduleModel in onCreate, before any view exists. On the last step Next submits
 * the event, and a result dialog either finishes the activity with RESULT_OK or leaves it open.
 */
package com.cyvarel.ngbt.android.app.appointment.scheduler

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.BaseCreateEventFragment
import com.cyvarel.ngbt.android.app.appointment.scheduler.base.SchedulerEntityModel
import com.cyvarel.ngbt.android.app.appointment.scheduler.step1.Step1CreateEventFragment
import com.cyvarel.ngbt.android.app.appointment.scheduler.step2.Step2CreateEventFragment
import com.cyvarel.ngbt.android.app.appointment.scheduler.step3.Step3CreateEventFragment
import com.cyvarel.ngbt.android.app.base.LceViewModelFragment
import com.cyvarel.ngbt.android.app.base.ViewPager2ParentView
import com.cyvarel.ngbt.android.app.databinding.FragmentAppointmentSchedulerBinding
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.observeConsumable
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.AppointmentType
import com.cyvarel.ngbt.android.app.network.entity.DurationType
import com.cyvarel.ngbt.android.app.network.entity.UpcomingEventEntity
import com.cyvarel.ngbt.android.app.view.progress.AnimatedProgressBar
import androidx.viewpager2.widget.ViewPager2
import java.io.Serializable
import kotlin.math.abs

class AppointmentSchedulerParentFragment : LceViewModelFragment<AppointmentSchedulerParentViewModel,
        FragmentAppointmentSchedulerBinding>(), ViewPager2ParentView {

    override fun getLayoutId() = R.layout.fragment_appointment_scheduler

    /**
     * These are the step icons in layout order step1, step2, step3. Indexes 0 to 2 are used
     * directly by resetDrawable, animateStepper and resultOfRegistration, so the order must match
     * the layout.
     */
    private val drawablesList = mutableListOf<AnimatedVectorDrawable>()

    override val viewModel: AppointmentSchedulerParentViewModel by lazyViewModel()

    /**
     * The pager is looked up from the current view on every access, so it can only be read while
     * the view exists.
     */
    override val viewPager: ViewPager2
        get() = requireView().findViewById<ViewPager2>(R.id.containerScheduler)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the schedule model already holds the launch arguments when
        // views and observers are set up.
        initArgumentsData(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // handleStepperState re-renders the buttons, progress bar and icons for each new state.
        viewModel.stepperState.observe(this) {
            handleStepperState(it)
        }

        viewModel.isNextButtonEnabled.observeConsumable(this) {
            setNextButtonEnabled(it)
        }

        viewModel.isBackButtonVisible.observeConsumable(this) {
            setBackButtonVisible(it)
        }

        // Step 2 and step 3 arguments go through the same check-and-store path in
        // initNextStepFragment.
        viewModel.step2FragmentArguments.observe(this) {
            initNextStepFragment(it)
        }


        viewModel.step3FragmentArguments.observe(this) {
            initNextStepFragment(it)
        }

        viewModel.scheduledUpcomingEvent.observe(this) {
            resultOfRegistration(it)
        }
    }

    /**
     * Nothing is fetched here. The event itself is sent by viewModel.scheduleEvent from the Next
     * button on step 3.
     */
    override fun loadData(pullToRefresh: Boolean) = Unit

    private fun initArgumentsData(arguments: Bundle?) {
        // Each argument is optional. A missing key, or a value of another type, fails the safe
        // cast and leaves the model's current value unchanged. classType is copied from the
        // appointment type at the same time so the two stay consistent. The duration argument
        // replaces requestedDurationTypes with a one-element set.
        arguments?.apply {
            (getSerializable(APPOINTMENT_TYPE) as? AppointmentType)?.let {
                viewModel.parentScheduleModel.apply {
                    appointmentType = it
                    classType = it.classType
                }
            }
            (getSerializable(DURATION_TYPE) as? DurationType)?.let {
                viewModel.parentScheduleModel.requestedDurationTypes = hashSetOf(it)
            }
        }
    }

    /**
     * Order matters: the icons must be in drawablesList before prepareDrawablesForInitialization
     * resets them. The pager and click listeners need the view that requireView returns.
     */
    private fun initViews(view: View) {
        initAnimatedDrawable(view)
        prepareDrawablesForInitialization()
        initProgressBar()
        initViewPager()
        initClickListeners()
    }

    private fun initAnimatedDrawable(view: View) {
        addDrawableToList(view.findViewById<ImageView>(R.id.step1).drawable as AnimatedVectorDrawable)
        addDrawableToList(view.findViewById<ImageView>(R.id.step2).drawable as AnimatedVectorDrawable)
        addDrawableToList(view.findViewById<ImageView>(R.id.step3).drawable as AnimatedVectorDrawable)
    }

    private fun prepareDrawablesForInitialization() {
        // AnimatedVectorDrawable.reset is only available from API 23 (M). It returns each icon to
        // its first frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawablesList.forEach {
                it.reset()
            }
        }
    }

    private fun initProgressBar() {
        // The bar is measured in scaled units up to PROGRESS_MAX_VALUE (2).
        // calculateProgressBarValue adds each stepper state's value to the current scaled
        // progress.
        requireView().findViewById<AnimatedProgressBar>(R.id.scheduleProgress).setScaledMax(PROGRESS_MAX_VALUE)
        requireView().findViewById<AnimatedProgressBar>(R.id.scheduleProgress)
            .setProgressBarColor(ContextCompat.getColor(requireContext(), R.color.appointment_schedule_step_color))
    }

    /**
     * The list order sets the page indexes 0 to 2. onBackButtonClick treats index 0 as the first
     * step.
     */
    private fun initViewPager() = with(viewPager) {
        val fragmentList = listOf<BaseCreateEventFragment<*, *, *>>(
            Step1CreateEventFragment(),
            Step2CreateEventFragment(),
            Step3CreateEventFragment()
        )

        adapter = SchedulerViewPagerAdapter(this@AppointmentSchedulerParentFragment, fragmentList)
        // Turning off swiping keeps the pager in step with the stepper state, which only the
        // buttons change.
        isUserInputEnabled = false
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.next).setOnSingleClickListener {
            onNextButtonClick()
        }
        requireView().findViewById<Button>(R.id.back).setOnSingleClickListener {
            onBackButtonClick()
        }
    }

    /**
     * The incoming model is stored only when the view model reports it as different. The changed
     * flag is always passed on, including false, so a later step can tell whether earlier
     * parameters changed.
     */
    private fun initNextStepFragment(schedulerEntityModel: SchedulerEntityModel) {
        val isChanged = viewModel.isChanged(schedulerEntityModel)
        if (isChanged) {
            viewModel.setScheduleModel(schedulerEntityModel)
        }
        viewModel.setScheduleParamsChanged(isChanged)
    }

    /**
     * A null event means scheduling failed. For group appointment types, both branches choose the
     * "registered" wording over the "scheduled" wording.
     */
    private fun resultOfRegistration(upcomingEventEntity: UpcomingEventEntity?) {
        if (upcomingEventEntity != null) {
            val message = if (viewModel.parentScheduleModel.appointmentType.isGroup()) R.string.appointment_dialog_message_success_registered else R.string.appointment_dialog_message_success_scheduled
            // Animates the third icon to mark the last step as done.
            drawablesList[2].start()
            showDialog(R.string.appointment_dialog_title_success, message, true)
        } else {
            val message = if (viewModel.parentScheduleModel.appointmentType.isGroup()) R.string.appointment_dialog_message_fail_registered else R.string.appointment_dialog_message_fail_scheduled
            showDialog(R.string.appointment_dialog_title_fail, message, false)
        }
    }

    /**
     * Builds a dialog with a single OK button. needFinish decides what happens when it is
     * dismissed.
     */
    private fun showDialog(@StringRes titleRes: Int, @StringRes messageRes: Int, needFinish: Boolean) {
        val intent = Intent()

        AppointmentDialog.Builder()
            .setTitleRes(titleRes)
            .setMessageRes(messageRes)
            .setPositiveButtonNameRes(R.string.ok)
            .hideNegative(true)
            .setTouchableOutside(false)
            .setCancelable(false)
            .setDismissListener {
                if(needFinish) {
                    activity?.apply {
                        // The cast to Serializable? makes putExtra use its Serializable overload.
                        // This lets a null or boxed value from isNeedToShowHealthBackPopup reach
                        // the caller with the RESULT_OK result.
                        intent.putExtra("REDIRECT_TO_HEALTH_BACKGROUND", viewModel.isNeedToShowHealthBackPopup.value as Serializable?)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else  {
                    // After a failure the activity is not finished, so the user stays on the last
                    // step.
                    loadData(false)
                }
            }
            .create()
            .show(childFragmentManager, null)
    }

    /**
     * On step 3 Next submits the event instead of moving the pager.
     */
    private fun onNextButtonClick() = when (viewModel.currentStepperState) {
        is StepperState.Step3 -> viewModel.scheduleEvent()
        else -> {
            // The state reference is captured so the identity check below can tell whether
            // navigateToNextFragment set a new state object. A new object counts as a move even if
            // it is equal to the old one.
            val stepperState = viewModel.currentStepperState
            viewModel.navigateToNextFragment()
            // A step that stops the move (step 1's warning of a missing phone number) leaves the
            // stepper state as it was, and the pager stays on that step.
            if (viewModel.currentStepperState !== stepperState) switchToRight() else Unit
        }
    }

    private fun onBackButtonClick() {
        // On the first page Back leaves the scheduler through the activity's own back handling.
        if (viewPager.currentItem == 0) {
            activity?.onBackPressed()
        } else {
            // The new state's value is negated from Step3 so the progress bar moves back one unit;
            // from Step2 the value is made negative, as it may already be after an earlier back press.
            viewModel.setStepperState(
                when (val currentState = viewModel.currentStepperState) {
                    is StepperState.Step3 -> StepperState.Step2(-currentState.value, isBackButtonPressed = true)
                    else -> StepperState.Step1(-abs(currentState.value), isBackButtonPressed = true)
                }
            )
            // The pager moves only after the backward state has been handed to the view model.
            switchToLeft()
        }
    }

    /**
     * Back-button visibility for steps 2 and 3 comes from the isBackButtonVisible stream, not from
     * here. Step 2 resets the Next label because step 3 replaces it with the schedule text.
     */
    private fun handleStepperState(stepperState: StepperState) {
        when (stepperState) {
            is StepperState.Step1 -> {
                setProgress(stepperState)
                resetDrawable(0)
                setBackButtonVisible(false)
                setNextButtonEnabled(true)
            }
            is StepperState.Step2 -> {
                setProgress(stepperState)
                val text = requireActivity().getString(R.string.next)
                setNextButtonText(text)
                setNextButtonEnabled(requireView().findViewById<Button>(R.id.next).isEnabled)
            }
            is StepperState.Step3 -> {
                val text = requireActivity().getString(R.string.schedule)
                setNextButtonText(text)
                setProgress(stepperState)
            }
        }
    }

    /**
     * A forward state adds its value and plays an icon animation. A back-press state carries a
     * negative value, so the bar shrinks and the icon at stepIndex resets. For example, at scaled
     * progress 2, Step2(-1) animates the bar from 2 to 1.
     */
    private fun setProgress(stepperState: StepperState) {
        if (!stepperState.isBackButtonPressed) {
            calculateProgressBarValue(stepperState)
            // The icon animation runs only above API 23. The progress bar still moves on older
            // versions.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                animateStepper(stepperState)
            }
        } else {
            decreaseProgress(stepperState)
        }
    }

    /**
     * The bar animates from the current scaled progress to that progress plus the state's value
     * over ANIMATION_DURATION.
     */
    private fun calculateProgressBarValue(stepperState: StepperState) {
        val progressBar = requireView().findViewById<AnimatedProgressBar>(R.id.scheduleProgress)
        val scaledProgress = progressBar.getScaledProgress()
        val progress = scaledProgress + stepperState.value
        requireView().findViewById<AnimatedProgressBar>(R.id.scheduleProgress)
            .setProgressWithAnimation(scaledProgress, progress, ANIMATION_DURATION)
    }

    private fun decreaseProgress(stepperState: StepperState) {
        calculateProgressBarValue(stepperState)
        // Resetting the icon lets its forward animation play again when the user advances once
        // more.
        resetDrawable(stepperState.stepIndex)
    }

    private fun addDrawableToList(drawable: AnimatedVectorDrawable?) {
        drawable?.let { drawablesList.add(it) }
    }

    private fun resetDrawable(drawableIndex: Int) {
        // The reset is skipped at API 23 and below, so on those versions icons keep whatever frame
        // they reached.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            drawablesList[drawableIndex].reset()
        }
    }

    /**
     * Reaching step 2 plays icon 0 and reaching step 3 plays icon 1. Icon 2 plays only on a
     * successful result.
     */
    private fun animateStepper(stepperState: StepperState) {
        when (stepperState) {
            is StepperState.Step2 -> drawablesList[0].start()
            is StepperState.Step3 -> drawablesList[1].start()
            else -> Unit
        }
    }

    private fun setNextButtonEnabled(isEnable: Boolean) {
        requireView().findViewById<Button>(R.id.next).isEnabled = isEnable
    }

    private fun setBackButtonVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the Back button's space in the layout.
        requireView().findViewById<Button>(R.id.back).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun setNextButtonText(text: String) {
        requireView().findViewById<Button>(R.id.next).text = text
    }

    companion object {
        /**
         * These keys are shared with AppointmentSchedulerActivity.getIntent and read back in
         * initArgumentsData.
         */
        const val APPOINTMENT_TYPE = "APPOINTMENT_TYPE"
        const val DURATION_TYPE = "DURATION_TYPE"
        /**
         * The progress bar animation length, in milliseconds.
         */
        const val ANIMATION_DURATION = 600L
        /**
         * The scaled maximum set on the progress bar in initProgressBar.
         */
        const val PROGRESS_MAX_VALUE = 2
    }
}
