/*
 * Shows and edits a patient's procedure type and procedure date within an account screen. updateUi
 * copies both values from the PatientEntity into local state and views. The spinner listener and
 * the date picker then change selectedProcedure and procedureDate and call updateSaveButton.
 * hasDataChanged compares that local state with accountResponseData, and updateDataForUpload
 * writes it into the upload data. Every view lookup goes through requireView, so these methods
 * need the fragment's view to exist.
 */
package com.cyvarel.ngbt.android.app.account.procedure

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.account.base.BaseAccountChildFragment
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.extensions.compareDayAndYear
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.network.entity.DateOfProcedureStatesType
import com.cyvarel.ngbt.android.app.network.entity.PatientEntity
import com.cyvarel.ngbt.android.app.network.entity.PatientSettings
import com.cyvarel.ngbt.android.app.network.entity.Procedure
import com.cyvarel.ngbt.android.app.network.response.data.AccountResponseData
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl
import com.cyvarel.ngbt.android.app.view.spinner.InfoChangeSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import com.cyvarel.ngbt.android.app.view.tooltip.InfoIconTooltipShowingCallback
import com.cyvarel.ngbt.android.app.view.tooltip.TooltipManager
import java.util.Calendar

class AccountProcedureDetailsFragment : BaseAccountChildFragment() {

    //region Private fields
    override val layoutResId: Int = R.layout.fragment_account_procedure_details
    /**
     * Created on first use, so it reads the fragment's context at that time rather than at
     * construction, when context is still null.
     */
    private val dateFormatHelper by lazy { DateFormatHelper(context, DatePatternType.DATE) }
    /**
     * One manager serves all three info icons and is torn down in onPause.
     */
    private val tooltipManager by lazy { TooltipManager(InfoIconTooltipShowingCallback()) }
    /**
     * Set only in updateUi from the patient's dateOfProcedureState; until then it is false, so
     * selectDate does nothing.
     */
    private var isProcedureDateEditable: Boolean = false

    /**
     * Local working copy of the date; null means no date is chosen.
     */
    private var procedureDate: Calendar? = null
    //endregion

    //region Public properties
    var selectedProcedure: Procedure? = null
    //endregion

    //region Override methods

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = super.onViewCreated(view, savedInstanceState).also {
        initSelectionChangeListeners()
        initClickListeners()
    }
    //endregion

    //region Private methods
    private fun initSelectionChangeListeners() {
        requireView().findViewById<SpinnerLayout>(R.id.programTypeSpinner).spinner
                .setSelectionChangedListener(
                    object : InfoChangeSelectionChangedListener() {
                        override fun onItemSelected(item: SpinnerItem<*>) {
                            // The block receives the newly chosen procedure, stores it as the
                            // current selection and refreshes the save button.
                            this.isSelectionChanged(selectedProcedure, item) {
                                selectedProcedure = it
                                updateSaveButton()
                            }
                        }
                    }
                )
    }

    private fun initClickListeners() {
        // Either the text field or the icon opens the same picker; selectDate itself ignores taps
        // while the date is not editable.
        requireView().findViewById<EditTextRtl>(R.id.selectDateEdit).setOnSingleClickListener { selectDate() }
        requireView().findViewById<ImageView>(R.id.selectDateImage).setOnSingleClickListener { selectDate() }
        requireView().findViewById<ImageView>(R.id.programDateInfo).setOnClickListener {
            // The info icon is only visible when the date is not editable, and its message depends
            // on the state; any other state shows no tooltip.
            when(accountResponseData?.patientEntity?.dateOfProcedureState) {
                DateOfProcedureStatesType.EDITING_ADMINISTRATOR_WITH_PATIENT ->
                    onInfoClick(requireView().findViewById(R.id.programDateInfo), R.string.account_procedure_admin_with_patient_message)
                DateOfProcedureStatesType.EDITING_ADMINISTRATOR_WITHOUT_PATIENT ->
                    onInfoClick(requireView().findViewById(R.id.programDateInfo), R.string.account_procedure_admin_without_patient_message)
                else -> {}
            }
        }
        requireView().findViewById<ImageView>(R.id.programTypeInfo)
            .setOnClickListener { onInfoClick(requireView().findViewById(R.id.programTypeInfo), R.string.account_procedure_edited_by_admin_message) }
    }

    /**
     * The picker starts at the current local date, and a chosen date only updates local state and
     * the views; nothing is stored until updateDataForUpload.
     */
    private fun selectDate() {
        if (isProcedureDateEditable) {
            DialogDatePicker().apply {
                selectedDate = procedureDate
                onDateSelectedListener = { date, _ ->
                    procedureDate = date
                    updateProcedureDate()
                    updateSaveButton()
                }
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                show(this@AccountProcedureDetailsFragment.childFragmentManager)
            }
        }
    }

    private fun onInfoClick(
        infoView: View,
        message: Int,
    ) = tooltipManager.onClickView(infoView, message, Gravity.BOTTOM)
    //endregion

    //region Override methods
    override fun onPause() {
        super.onPause()
        // Removes any open tooltip so it does not stay on screen after the fragment pauses.
        tooltipManager.destroyTooltip()
    }

    override fun hasDataChanged(): Boolean = hasProcedureDateChanged() || hasProcedureIdChanged()

    // A date that was not stored before counts as a change; clearing a stored date does not.
    private fun hasProcedureDateChanged(): Boolean {
        val patientEntity = accountResponseData?.patientEntity ?: return false
        // Example: with no stored date, a local date set gives true and no local date gives false.
        val savedDate = patientEntity.procedureDate?.toCalendar() ?: return procedureDate != null
        val currentDate = procedureDate ?: return false
        // A comparison result of 0 means the same date, so no change.
        return savedDate.compareDayAndYear(currentDate) != 0
    }

    /**
     * Compares the stored procedure with the current selection; with no response data or patient
     * entity it reports no change.
     */
    private fun hasProcedureIdChanged(): Boolean =
        accountResponseData != null
                && accountResponseData!!.patientEntity != null
                && accountResponseData!!.patientEntity!!.procedureId != selectedProcedure

    /**
     * Besides returning the result, this shows the error label when the selection is invalid and
     * hides it when valid.
     */
    override fun isEnteredDataValid(): Boolean = (selectedProcedure != null && selectedProcedure?.key != "0").apply {
        with(requireView().findViewById<TextView>(R.id.programTypeError)) {
            visibility = if (this@apply) View.GONE else View.VISIBLE
        }
    }

    override fun updateDataForUpload(data: AccountResponseData) {
        data.patientEntity?.apply {
            // Derived from the local state against accountResponseData.
            isProcedureChanged = hasDataChanged()
            // Only a non-null local date is written, so a cleared date leaves the stored value in
            // place.
            this@AccountProcedureDetailsFragment.procedureDate?.also { this.procedureDate = it.time }
            // Always overwritten, including with null when nothing is selected.
            procedureId = selectedProcedure
        }
    }

    override fun updateUi(
        patientEntity: PatientEntity, patientSettings: PatientSettings
    ) = patientEntity.run {
        // Editability decides which icon shows: the picker icon when editable, the info icon
        // otherwise.
        isProcedureDateEditable = dateOfProcedureState.isEditable
        requireView().findViewById<ImageView>(R.id.selectDateImage).visibility = if (isProcedureDateEditable) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.programDateInfo).visibility = if (isProcedureDateEditable) View.GONE else View.VISIBLE
        // The qualified name is needed because inside run, procedureDate refers to the patient
        // entity's field.
        this@AccountProcedureDetailsFragment.procedureDate = procedureDate?.toCalendar()
        updateProcedureDate()
        updateProcedureSpinner(patientEntity)
        checkAdminEditedProcedure(patientEntity)
    }

    private fun updateProcedureDate() {
        requireView().findViewById<EditTextRtl>(R.id.selectDateEdit)
            .setText(procedureDate?.let { dateFormatHelper.format(it.time) })
        val colorId = if (isProcedureDateEditable) R.color.edit_text_base else R.color.txt_color2
        // Skipped when the fragment has no context, because getColor needs one.
        if (context != null) requireView().findViewById<EditTextRtl>(R.id.selectDateEdit)
            .setTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    private fun updateProcedureSpinner(patientEntity: PatientEntity) {
        // Resets the selection to the stored procedure, so each updateUi call drops an unsaved
        // choice.
        selectedProcedure = patientEntity.procedureId
        // The hint entry is always passed, because the hint spinner takes its first row as the hint.
        val hint = Procedure(key = 0, value = getString(R.string.account_hint_select_procedure))
        // Without an available list the spinner keeps its previous items.
        patientEntity.availableProcedureList?.apply {
            requireView().findViewById<SpinnerLayout>(R.id.programTypeSpinner).spinner
                .update(this, null, null, selectedProcedure, hint)
        }
    }

    private fun checkAdminEditedProcedure(patientEntity: PatientEntity) {
        // The spinner stays usable only if no administrator edited the procedure and
        // WhiteLabelUtils.isHealthierWeight() returns false.
        requireView().findViewById<SpinnerLayout>(R.id.programTypeSpinner).spinner.isEnabled =
            patientEntity.isAdminEditedProcedure.not() && WhiteLabelUtils.isHealthierWeight().not()
        // The info icon appears only for an administrator edit and explains why the spinner is
        // locked.
        requireView().findViewById<ImageView>(R.id.programTypeInfo).visibility =
            if (patientEntity.isAdminEditedProcedure) View.VISIBLE else View.GONE
    }
    //endregion

    //region companion object
    companion object {
        @JvmStatic
        fun newInstance(data: AccountResponseData) =
            AccountProcedureDetailsFragment().apply {
                // The data travels in the arguments bundle under this key, so it survives
                // recreation of the fragment.
                arguments = data.toBundle("ACCOUNT_RESPONSE_DATA_EXTRA_KEY")
            }
    }
    //endregion companion object
}
