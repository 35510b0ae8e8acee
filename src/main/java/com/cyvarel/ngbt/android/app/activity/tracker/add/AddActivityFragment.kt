/*
 * Lets the user log a new fitness activity, or edit one passed in as a serialized argument, by
 * picking a date, an activity type, a duration in minutes and an intensity. On creation it wires
 * the listeners first, then fills every field from the argument or from defaults. The chosen date
 * and the edited id live in the presenter, while the minutes and the intensity stay in this
 * fragment and its toggle buttons. Save hands the current selections to the presenter, which calls
 * back onSaveResult to show a toast and, on success, close the host activity.
 */
package com.cyvarel.ngbt.android.app.activity.tracker.add

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ToggleButton

import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.activity.tracker.model.ActivityItemViewModel
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.IntervalTimePickerDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.ActivityIntensity
import com.cyvarel.ngbt.android.app.network.entity.FitnessActivityType
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_add_activity.*

class AddActivityFragment : BaseMvpFragment<AddActivityView, AddActivityPresenter>(), AddActivityView {

    companion object {
        /**
         * Default duration for a new entry, and the fallback when the logged activity carries no
         * minutes.
         */
        private const val MINUTES_MIN_VALUE = 5
    }

    override fun createPresenter(): AddActivityPresenter = VhpApplication.appComponents.presenterAddActivity()

    override fun getLayoutRes(): Int = R.layout.fragment_add_activity

    private val dateFormat: DateFormatHelper by lazy { DateFormatHelper(context, DatePatternType.DATE) }
    // Lazy because the synthetic view references only resolve once the layout is inflated; the
    // order low, medium, high must match the intensity list in initViews, which pairs them by
    // index.
    private val intensityButtons: ArrayList<ToggleButton> by lazy {
        arrayListOf<ToggleButton>(intensityLow, intensityMedium, intensityHigh)
    }

    // Kept here rather than read back from minutesText, so the time picker can be seeded and the
    // save can send the number.
    private var selectedMinutes: Int = MINUTES_MIN_VALUE
    private val selectedActivityType get() = (activityType.spinner.selectedItem as FitnessActivitySpinnerItem).type
    // Reads the intensity from the tag initViews stored on whichever toggle is checked.
    private val selectedIntensity get() = intensityButtons.first { it.isChecked }.tag as ActivityIntensity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // A non-null argument switches the screen into edit mode; without it every field falls
        // back to its default.
        val loggedActivity = FragmentUtils.getSerializableArg<ActivityItemViewModel?>(this, "LOGGED_ACTIVITY_EXTRA")
        loggedActivity?.let {
            activity?.setToolbarTitle(getString(R.string.activity_tracker_edit))
            saveButton.setText(R.string.activity_tracker_save_changes)
            // A non-zero id makes the presenter treat the save as an edit and choose the edited
            // message.
            presenter.activityId = loggedActivity.id
            updateIntensity(loggedActivity.intensity)
        }
        // Edit mode uses the logged date; otherwise it keeps the presenter's current selection,
        // which starts as the moment the presenter was created.
        val date = loggedActivity?.date?.toCalendar() ?: kotlin.run { presenter.selectedDate }
        updateSelectedDate(date)
        // A null type passes no preselected item, so the spinner is left to its own default
        // selection.
        updateActivities(loggedActivity?.activityType)
        updateMinutes(loggedActivity?.minutes ?: MINUTES_MIN_VALUE)
    }

    // The host activity is closed only on success, so after a failure the user stays on the form
    // with their input intact.
    override fun onSaveResult(isSuccess: Boolean, messageRes: Int) {
        activity?.showLongToast(messageRes)
        if (isSuccess) activity?.finish()
    }

    private fun initViews() {
        selectDateEdit.setOnSingleClickListener { selectDate() }
        selectDateImage.setOnSingleClickListener { selectDate() }
        minutesText.setOnSingleClickListener { showTimePickerDialog() }
        // Each index i links the i-th intensity to intensityButtons[i], so the two lists must stay
        // in the same order.
        listOf(ActivityIntensity.LOW, ActivityIntensity.MEDIUM, ActivityIntensity.HIGH).forEachIndexed { i: Int, intensity: ActivityIntensity ->
            val button: ToggleButton = intensityButtons[i]
            button.setOnClickListener { onIntensityClick(button) }
            button.tag = intensity
        }
        saveButton.setOnSingleClickListener { onSaveButtonClicked() }
    }

    private fun updateIntensity(intensity: ActivityIntensity) {
        // Comparing against the tag checks only the matching button and unchecks the rest, so at
        // most one stays selected.
        intensityButtons.forEach { button: ToggleButton -> button.isChecked = button.tag == intensity }
    }

    private fun updateSelectedDate(date: Calendar) {
        // The presenter keeps the date because saveActivity reads it from there rather than taking
        // it as a parameter.
        presenter.selectedDate = date
        val dateText: String = if (DateUtils.isToday(date.time)) getString(R.string.activity_tracker_today)
        else dateFormat.format(date.time)
        selectDateEdit.setText(dateText)
    }

    private fun updateActivities(selectedType: FitnessActivityType?) {
        val context: Context = requireContext()
        val selectedActivity: FitnessActivitySpinnerItem? = selectedType?.let { FitnessActivitySpinnerItem(it, context) }
        val activityItems: List<FitnessActivitySpinnerItem> = FitnessActivityType.getTypes().map { FitnessActivitySpinnerItem(it, context) }
        activityType.spinner.update(activityItems, null, null, selectedActivity)
    }

    private fun updateMinutes(minutes: Int) {
        selectedMinutes = minutes
        // Both the field and the label are updated together so the picker and the save never
        // disagree with what is shown.
        minutesText.text = getString(R.string.appointment_start_minutes, minutes)
    }

    private fun showTimePickerDialog() {
        val dialog = IntervalTimePickerDialog().apply {
            this.minutes = selectedMinutes
            this.setDialogListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    // The dialog's own minutes hold the new value only after the positive click,
                    // so a cancel leaves selectedMinutes unchanged.
                    updateMinutes((dialog as IntervalTimePickerDialog).minutes)
                    dialog.dismiss()
                }
            })
        }
        dialog.show(childFragmentManager, null)
    }

    // The button has already toggled itself; this keeps it checked and unchecks the others
    private fun onIntensityClick(button: ToggleButton) {
        // Example: tapping the already-checked medium button leaves isChecked false here, so no
        // other button is cleared and toggle() turns medium back on.
        var unselectAll = button.isChecked
        if (unselectAll) {
            intensityButtons.forEach { it.isChecked = false }
        }
        button.toggle()
    }

    private fun onSaveButtonClicked() {
        presenter.saveActivity(selectedActivityType, selectedMinutes, selectedIntensity)
    }

    private fun selectDate() {
        val dialog = DialogDatePicker().apply {
            // The earliest selectable day is the registration date, and the latest is the current
            // moment taken when the picker opens.
            this.minDate = presenter.getCalendarMinDate()
            this.maxDate = Calendar.getInstance()
            this.onDateSelectedListener = { newDate: Calendar, isNew: Boolean ->
                if (isNew) updateSelectedDate(newDate)
            }
        }
        dialog.show(childFragmentManager)
    }

}
