/*
 * Collects a procedure choice, and a procedure date when the patient entity requires one, as one
 * child screen of registration step 4. initViews reads the patient entity, shows or hides the date
 * group, fills the spinner and wires the listeners, and it hides the whole view when there are no
 * procedures. The spinner listener and the date dialog callback write into selectedProcedure and
 * procedureDate. The validators read that state to set error UI and return booleans for
 * isEnteredDataValid and getInvalidRequiredFields. updateDataForUpload copies the same state into
 * the step-four request.
 */
package com.cyvarel.ngbt.android.app.registration.step4.procedure

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.hasSingleObject
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.Procedure
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Data
import com.cyvarel.ngbt.android.app.registration.step4.RequiredField
import com.cyvarel.ngbt.android.app.registration.step4.base.BaseRegistrationChildFragment
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl
import com.cyvarel.ngbt.android.app.view.image.ValidationImageView
import com.cyvarel.ngbt.android.app.view.spinner.SimpleSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.tooltip.InfoIconTooltipShowingCallback
import com.cyvarel.ngbt.android.app.view.tooltip.TooltipManager
import com.cyvarel.ngbt.android.app.view.validation.content.SpinnerValidationView
import java.util.Calendar

class RegistrationProcedureDetailsFragment : BaseRegistrationChildFragment() {

    override val layoutResId: Int = R.layout.fragment_registration_procedure

    /**
     * Stays null until the user picks a date in the dialog; null leaves the date field blank and
     * fails validation only when a date is required.
     */
    private var procedureDate: Calendar? = null
    private var isRequiredProcedureDate = false
    /**
     * A key of "0" marks the hint entry and is treated like null, both here and on upload.
     */
    private var selectedProcedure: Procedure? = null

    private val dateFormatHelper: DateFormatHelper by lazy {
        DateFormatHelper(context, DatePatternType.DATE)
    }

    private val tooltipManager: TooltipManager by lazy {
        TooltipManager(InfoIconTooltipShowingCallback())
    }

    override fun initViews(data: RegistrationStep4Data) {

        isRequiredProcedureDate = data.patientEntity.isRequiredProcedureDate

        requireView().findViewById<Group>(R.id.procedureDateGroup).isVisible =
            isRequiredProcedureDate

        // Brings the date field in line with procedureDate, clearing its text when no date is
        // held.
        updateProcedureDate()
        initProcedureSpinner(data.patientEntity.procedures)
        initSelectionChangeListeners()
        initClickListeners()

        view?.isVisible = data.patientEntity.procedures.isNotEmpty()
    }

    override fun isEnteredDataValid(): Boolean {
        return validateProcedure() && validateProcedureDate()
    }

    /**
     * Pushes the result into the spinner's valid state and then reads it back, so the spinner's
     * error display and the return value agree.
     */
    private fun validateProcedure(): Boolean {
        requireView().findViewById<SpinnerValidationView>(R.id.programTypeSpinner)
            .setValidState(selectedProcedure != null && selectedProcedure?.key != "0")

        return requireView().findViewById<SpinnerValidationView>(R.id.programTypeSpinner).isValidState()
    }

    private fun validateProcedureDate(): Boolean {
        // When no date is required this is always true, so the error text stays hidden whatever
        // procedureDate holds.
        val isValidDate = if (isRequiredProcedureDate) {
            isRequiredProcedureDate && procedureDate != null
        } else {
            true
        }

        requireView().findViewById<TextView>(R.id.procedureDateError).isVisible = isValidDate.not()

        return isValidDate
    }


    /**
     * Both validators run, and each refreshes its own error UI as a side effect; with no procedure
     * chosen and a required date missing, the result holds PROCEDURE and PROCEDURE_DATE.
     */
    override fun getInvalidRequiredFields(): Collection<RequiredField> {
        return listOfNotNull(
            RequiredField.PROCEDURE.takeIf { validateProcedure().not() },
            RequiredField.PROCEDURE_DATE.takeIf { validateProcedureDate().not() }
        )
    }

    override fun updateDataForUpload(
        settingsEntity: SettingsEntity,
        request: RegistrationStepFourRequest
    ) {
        // Sends the date as a Date, or null when none was picked.
        request.procedureDate = procedureDate?.time
        // A hint selection with key "0" is sent as null rather than as an id.
        request.procedureId =
            selectedProcedure?.key?.takeIf { (it == "0").not() }
    }


    private fun initProcedureSpinner(procedures: List<Procedure>) {
        // Preselects the first procedure only when hasSingleObject holds; otherwise the user must
        // choose, and selectedProcedure stays null.
        selectedProcedure = procedures.firstOrNull().takeIf { procedures.hasSingleObject }
        // Hint entry built with id 0, which the listener and the validators treat as no selection.
        val hintItem = Procedure(0, getString(R.string.account_hint_select_procedure))

        requireView().findViewById<SpinnerValidationView>(R.id.programTypeSpinner)
            .updateHintSpinner(procedures, null, null, selectedProcedure, hintItem)
    }

    private fun initSelectionChangeListeners() {
        requireView().findViewById<SpinnerValidationView>(R.id.programTypeSpinner)
            .setSelectionChangeListener(object : SimpleSelectionChangedListener() {
                override fun onItemSelected(item: SpinnerItem<*>) {
                    // Choosing the hint is ignored, so an earlier real selection is kept rather
                    // than cleared.
                    if (item.itemId != "0") {
                        selectedProcedure = item as? Procedure
                        validateProcedure()
                    }
                }
            })
    }


    private fun initClickListeners() {

        requireView().findViewById<EditTextRtl>(R.id.selectDateEdit).setOnSingleClickListener {
            selectDate()
        }

        requireView().findViewById<ValidationImageView>(R.id.selectDateImage)
            .setOnSingleClickListener {
                selectDate()
            }

        requireView().findViewById<ImageView>(R.id.infoIcon)
            .setOnClickListener {
                tooltipManager.onClickView(
                    requireView().findViewById(R.id.infoIcon),
                    R.string.registration_required_date_text,
                    Gravity.TOP
                )
            }

    }


    /**
     * Dismisses any open tooltip so it does not stay on screen after the fragment stops being in
     * the foreground.
     */
    override fun onPause() {
        super.onPause()
        tooltipManager.destroyTooltip()
    }

    /**
     * Opens the picker preset to the current procedureDate; the callback stores the chosen
     * Calendar and refreshes the field, error text and image state.
     */
    private fun selectDate() {
        activity?.hideKeyboard()

        val dialogDatePicker = DialogDatePicker().apply {
            selectedDate = procedureDate
            onDateSelectedListener = { selectedDate, _ ->
                procedureDate = selectedDate

                updateProcedureDate()
            }
        }

        dialogDatePicker.show(childFragmentManager)

    }

    private fun updateProcedureDate() {
        // With a date, this formats it, hides the error and marks the image valid; without one, it
        // only clears the text and leaves the error and image state unchanged.
        procedureDate?.also {
            requireView().findViewById<EditTextRtl>(R.id.selectDateEdit)
                .setText(dateFormatHelper.format(it.time))
            requireView().findViewById<TextView>(R.id.procedureDateError).isVisible = false

            requireView().findViewById<ValidationImageView>(R.id.selectDateImage).isValidState = true

        } ?: run {
            requireView().findViewById<EditTextRtl>(R.id.selectDateEdit)
                .setText(String.EMPTY)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(data: RegistrationStep4Data) =
            RegistrationProcedureDetailsFragment().apply {
                // Stores the step data in the arguments under this key.
                arguments = data.toBundle("REGISTRATION_STEP_4_DATA_EXTRA_KEY")
            }
    }

}
