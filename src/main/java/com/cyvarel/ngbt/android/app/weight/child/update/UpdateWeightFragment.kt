/*
 * Records a weight for a chosen date. The fragment reads the value from one or two input fields,
 * depending on whether the British measurement unit is active. It checks a minimum and passes
 * valid values to the presenter, which answers through updateWeightSuccess or updateWeightError.
 * The selected date is held on the presenter; the date label only mirrors it. Non-MANUAL weights
 * need a yes/no confirmation first, and a success clears the fields and asks the host's main
 * fragment to reload.
 */
package com.cyvarel.ngbt.android.app.weight.child.update

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.extensions.addTextChangedListener
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnEditorActionListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.network.entity.WeightSourceType
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.date.DateUtils
import com.cyvarel.ngbt.android.app.utils.validation.WeightFieldsValidator
import com.cyvarel.ngbt.android.app.view.validation.content.EditTextValidationView
import java.util.Calendar

open class UpdateWeightFragment : BaseMvpFragment<UpdateWeightView, UpdateWeightPresenter>(), UpdateWeightView {

    /**
     * Resolved in onAttach. It is null when the host is not a BaseActivity or its mainFragment is
     * not an MvpLceView, and then a success triggers no reload.
     */
    protected var parentView: MvpLceView<*>? = null
    /**
     * Kept so that a confirmation still on screen can be dismissed before a new one is shown.
     */
    private var weightConfirmationDialog: DialogFragment? = null
    /**
     * Lazy because context is null at construction; the first format call happens only once the
     * view exists.
     */
    private val dateFormatHelper by lazy { DateFormatHelper(context, DatePatternType.DATE) }

    override fun createPresenter() = VhpApplication.getAppComponents().presenterUpdateWeight()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentView = (context as? BaseActivity)?.mainFragment as? MvpLceView<*>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The British constraints are applied before listeners are wired, and the label is filled
        // last from the date the presenter already holds.
        applyLayoutSet()
        initViews()
        updateSelectedDate(presenter.selectedDate)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_weight_update

    override fun updateWeightSuccess(weightSourceType: WeightSourceType) {
        clearWeightField()
        activity?.showShortToast(R.string.track_weight_add_success)

        // Passes true to the Mosby LCE view as its pull-to-refresh flag.
        parentView?.loadData(true)
    }

    override fun updateWeightError() {
        activity?.showShortToast(R.string.track_weight_update_error)
    }

    fun clearWeightField() {
        // Both fields are cleared in every unit mode, even though pounds is read only in British
        // mode.
        requireView().findViewById<EditTextValidationView>(R.id.currentWeight).setText("")
        requireView().findViewById<EditTextValidationView>(R.id.pounds).setText("")

        activity?.hideKeyboard()
    }

    /**
     * Public so the date picker callback and onViewCreated share one path. It needs the view to
     * exist, because requireView throws otherwise.
     */
    fun updateSelectedDate(date: Calendar) {
        presenter.run {
            selectedDate = date
        }

        requireView().findViewById<TextView>(R.id.weightDateText).run {
            text = dateFormatHelper.format(date.time)
        }
    }

    /**
     * Protected so subclasses can submit weights from other sources. The source type decides later
     * whether a confirmation is shown.
     */
    protected fun addWeight(weightSourceType: WeightSourceType, weight: Double) {
        requireContext().let {
            val isBritishMeasurementUnit = MeasurementUnitUtils.isBritishMeasurementUnit(it)

            // The minimum depends on the unit mode and is exclusive. In British mode, 13.0 is
            // rejected and 13.1 passes; otherwise 0.0 is rejected and 0.1 passes.
            if (if (isBritishMeasurementUnit) weight > 13 else weight > 0) {
                addValidWeight(weightSourceType, weight)
            } else {
                showWeightIncorrect(
                    if (isBritishMeasurementUnit) {
                        R.string.track_weight_incorrect_error_message_british
                    } else {
                        R.string.track_weight_incorrect_error_message
                    }
                )
            }
        }
    }

    private fun initViews() {
        initInputFields()

        requireView().findViewById<Button>(R.id.addWeightButton).setOnSingleClickListener {
            addWeight()
        }

        requireView().findViewById<TextView>(R.id.weightDateText).setOnSingleClickListener {
            activity?.hideKeyboard()
            selectDate()
        }
    }

    private fun initInputFields() {
        val weightFieldsValidator = WeightFieldsValidator(
            requireContext(),
            requireView().findViewById(R.id.currentWeight),
            requireView().findViewById(R.id.pounds)
        )
        weightFieldsValidator.configureWeightInputFields()

        listOf<EditTextValidationView>(
            requireView().findViewById(R.id.pounds), requireView().findViewById(R.id.currentWeight)
        ).forEach {
            // Any edit in either field re-evaluates the button with isCurrentBritishWeightValid,
            // in both unit modes.
            it.editText?.addTextChangedListener { _, _, _, _ ->
                requireView().findViewById<Button>(R.id.addWeightButton).isEnabled =
                    weightFieldsValidator.isCurrentBritishWeightValid()
            }
        }

        requireView().findViewById<EditTextValidationView>(R.id.currentWeight).editText?.setOnEditorActionListener(
            EditorInfo.IME_ACTION_DONE
        ) {
            // The Done key submits only when the button is enabled, so the keyboard path is held
            // to the same gate as the button.
            if (requireView().findViewById<Button>(R.id.addWeightButton).isEnabled) {
                addWeight()
            }
        }
    }

    private fun addWeight() {

        activity?.hideKeyboard()

        val isBritishMeasurementUnit = MeasurementUnitUtils.isBritishMeasurementUnit(requireContext())

        // In British mode the two fields are combined into one value; in other modes only
        // currentWeight is read.
        val weight = if (isBritishMeasurementUnit) {
            MeasurementUnitUtils.getWeightInBritishPounds(
                DecimalUtils.parseDoubleValue(
                    requireView().findViewById<EditTextValidationView>(R.id.currentWeight).editText
                ),
                DecimalUtils.parseDoubleValue(
                    requireView().findViewById<EditTextValidationView>(R.id.pounds).editText
                )
            )
        } else {
            DecimalUtils.parseDoubleValue(
                requireView().findViewById<EditTextValidationView>(R.id.currentWeight).editText
            )
        }

        // Input typed in this screen is always MANUAL, so the button path never reaches the
        // confirmation dialog.
        addWeight(WeightSourceType.MANUAL, weight)
    }

    private fun addValidWeight(weightSourceType: WeightSourceType, weight: Double) {
        if (weightSourceType == WeightSourceType.MANUAL) {
            presenter.updateWeight(weight, weightSourceType)
        } else {
            showUpdateWeightConfirmation(weightSourceType, weight)
        }
    }

    private fun showUpdateWeightConfirmation(weightSourceType: WeightSourceType, newWeight: Double) {
        val weightString = MeasurementUnitUtils.getWeightString(requireContext(), newWeight)

        // The wording depends on whether the presenter's selected date is today, and the formatted
        // weight is inserted into either message.
        val weightConfirmationMessage = if (DateUtils.isToday(presenter.selectedDate.time)) {
            R.string.track_current_weight_confirmation_message
        } else {
            R.string.track_weight_confirmation_message
        }

        // Dismisses a visible earlier confirmation so that two dialogs never stack.
        if (weightConfirmationDialog?.isVisible == true) {
            weightConfirmationDialog?.dismiss()
        }

        // Tapping outside does not close the dialog. Yes submits the weight with its original
        // source type, while No clears the fields without submitting.
        weightConfirmationDialog = AppointmentDialog.Builder()
            .setTitleRes(R.string.track_weight_confirmation_title)
            .setMessage(getString(weightConfirmationMessage, weightString))
            .setPositiveButtonNameRes(R.string.yes)
            .setNeutralButtonNameRes(R.string.no)
            .setTouchableOutside(false)
            .setClosableAfterCollapse(true)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    dialog.dismiss()

                    presenter.updateWeight(newWeight, weightSourceType)
                }

                override fun onDialogNeutralClick(dialog: DialogFragment) {
                    dialog.dismiss()

                    clearWeightField()
                }
            })
            .create()

        weightConfirmationDialog?.show(childFragmentManager, null)
    }

    private fun showWeightIncorrect(@StringRes messageRes: Int) {
        clearWeightField()
        activity?.showShortToast(messageRes)
    }

    private fun selectDate() {
        DialogDatePicker().apply {
            minDate = presenter.minDate
            // Uses the current moment as the upper bound, so future dates cannot be picked; the
            // lower bound comes from the presenter.
            maxDate = Calendar.getInstance()
            // Only a positive-button close changes the date; any other close leaves the
            // presenter's date untouched.
            onDateSelectedListener = { newDate, positiveButtonClick ->
                if (positiveButtonClick) {
                    updateSelectedDate(newDate)
                }
            }
        }.show(childFragmentManager)
    }

    private fun applyLayoutSet() {
        // For British units, constraints cloned from the separate British layout are applied onto
        // rootConstraint. Other units keep the default constraints from getLayoutRes.
        if (MeasurementUnitUtils.isBritishMeasurementUnit(requireContext())) {
            ConstraintSet().apply {
                clone(requireContext(), R.layout.fragment_weight_update_british)
                applyTo(requireView().findViewById(R.id.rootConstraint))
            }
        }
    }
}
