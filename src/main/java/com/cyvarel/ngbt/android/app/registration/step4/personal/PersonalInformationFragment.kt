/*
 * Collects the personal part of a registration step (birth date, gender, height and weight) and
 * writes it into the upload request. initViews reads the patient's measurement unit setting first,
 * then shows the matching height and weight fields and attaches filters and live validation to
 * them. Birth date and gender live in fields set by the date picker and the gender radio buttons.
 * updateDataForUpload copies those fields and parses the visible inputs into the request.
 * getInvalidRequiredFields and isEnteredDataValid reuse the same validators, which also update
 * each view's validation state.
 */
package com.cyvarel.ngbt.android.app.registration.step4.personal

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.core.view.isGone
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.GenderFertilityDialog
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.network.entity.Gender
import com.cyvarel.ngbt.android.app.network.entity.MeasurementUnitType
import com.cyvarel.ngbt.android.app.network.entity.SettingsEntity
import com.cyvarel.ngbt.android.app.network.entity.requestModel.registration.RegistrationStepFourRequest
import com.cyvarel.ngbt.android.app.registration.step4.RegistrationStep4Data
import com.cyvarel.ngbt.android.app.registration.step4.RequiredField
import com.cyvarel.ngbt.android.app.registration.step4.base.BaseRegistrationChildFragment
import com.cyvarel.ngbt.android.app.utils.DecimalDigitsInputFilter
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.validation.Validator
import kotlinx.android.synthetic.main.fragment_personal_information.*
import java.util.Calendar

class PersonalInformationFragment : BaseRegistrationChildFragment() {
    override val layoutResId: Int = R.layout.fragment_personal_information

    private val dateFormatHelper by lazy {
        DateFormatHelper(context, DatePatternType.DATE)
    }

    /**
     * Starts as MALE, so the request carries MALE until a gender click changes it.
     */
    internal var currentGender: Gender = Gender.MALE
    private var isMetricUnitsSetting: Boolean = false
    private var isBritishUnitsSetting: Boolean = false
    /**
     * Stays null until a date is picked, and validateBirthday fails while it is null.
     */
    internal var birthDay: Calendar? = null
    internal var fertilityGender: Gender? = null
    /**
     * Read from the radio group on each access. When no button is checked (id -1), the else branch
     * also yields OTHER.
     */
    private val selectedGender: Gender
        get() {
            return when (genderRadioGroup.checkedRadioButtonId) {
                com.fitness.formula.clubs.android.R.id.maleRadioButton -> Gender.MALE
                com.fitness.formula.clubs.android.R.id.femaleRadioButton -> Gender.FEMALE
                else -> Gender.OTHER
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(data: RegistrationStep4Data): PersonalInformationFragment {
            // The bundle key must match the one the base fragment reads the step data back from.
            val args = data.toBundle("REGISTRATION_STEP_4_DATA_EXTRA_KEY")
            return PersonalInformationFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * The two unit flags must be set before initMeasureViews and initWeightFilters run, because
     * both read them. If measurementUnitType is null or any other value, both flags stay false and
     * the imperial feet/inches/pounds layout is used.
     */
    override fun initViews(data: RegistrationStep4Data) {
        initClickListeners()
        selectDateBirth.validationImage = selectDateImage
        isMetricUnitsSetting = data.patientSettings.settings?.measurementUnitType == MeasurementUnitType.METRIC
        isBritishUnitsSetting =
            data.patientSettings.settings?.measurementUnitType == MeasurementUnitType.BRITISH_IMPERIAL
        initMeasureViews()
        initWeightFilters()
    }

    /**
     * takeIf returns null for a field that passes, and filterNotNull removes those nulls. For
     * example, a set birthday, a bad height and a good weight give [HEIGHT]. Every validator runs,
     * so each view's error state is refreshed.
     */
    override fun getInvalidRequiredFields(): Collection<RequiredField> {
        return listOf(
            RequiredField.DATE_OF_BIRTH.takeIf { !validateBirthday() },
            RequiredField.HEIGHT.takeIf { !validateHeight() },
            RequiredField.WEIGHT.takeIf { !validateWeight() }
        ).filterNotNull()
    }

    override fun isEnteredDataValid(): Boolean {
        return validateBirthday() && validateMeasureViews()
    }

    /**
     * settingsEntity is not read here. The gender sent is currentGender, which is not the radio
     * selection itself when the fertility dialog branch was taken.
     */
    override fun updateDataForUpload(settingsEntity: SettingsEntity, request: RegistrationStepFourRequest) {
        request.apply {
            setHeightValue(this)
            dateOfBirth = birthDay?.time
            weight = getWeightValue()
            gender = currentGender
            preferredGender = fertilityGender
        }
    }

    private fun initClickListeners() {
        // With focus disabled, a tap on the field opens the date dialog instead of the keyboard.
        selectDateBirth.editText?.isFocusable = false
        selectDateBirth.editText?.setOnSingleClickListener { selectDate() }
        selectDateImage.setOnSingleClickListener { selectDate() }
        maleRadioButton.setOnClickListener { onGenderClick() }
        femaleRadioButton.setOnClickListener { onGenderClick() }
        otherRadioButton.setOnClickListener { onGenderClick() }
    }

    private fun initMeasureViews() {
        // Metric shows centimeters and metricWeight. Otherwise feet, inches and imperialWeight are
        // shown. The British setting also shows britishPounds, and imperialWeight then holds whole
        // stones.
        feet.isGone = isMetricUnitsSetting
        inches.isGone = isMetricUnitsSetting
        centimeters.isGone = !isMetricUnitsSetting
        metricWeight.isGone = !isMetricUnitsSetting
        imperialWeight.isGone = isMetricUnitsSetting
        if (isBritishUnitsSetting) {
            imperialWeight.editText?.run {
                setHint(R.string.track_weight_add_stones_hint)
                inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        britishPounds.isGone = !isBritishUnitsSetting
        val viewsForValidation = listOf(
            centimeters, metricWeight,
            feet, inches,
            imperialWeight
        )
        // On each keystroke in any height or weight field, both height and weight are
        // re-validated, so error states update live. britishPounds gets its own watcher in
        // initWeightFilters.
        viewsForValidation.forEach {
            it.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateMeasureViews()
                }
            })
        }
    }

    private fun initWeightFilters() {
        // British stones and pounds share one filter. Both other layouts use the general weight
        // filter on whichever weight field is visible.
        if (isBritishUnitsSetting) {
            imperialWeight.editText?.filters =
                arrayOf(DecimalDigitsInputFilter.BRITISH_WEIGHT_DIGITS_INPUT_FILTER)
            britishPounds.editText?.filters =
                arrayOf(DecimalDigitsInputFilter.BRITISH_WEIGHT_DIGITS_INPUT_FILTER)
            britishPounds.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateBritishPounds()
                }

            })
        } else {
            metricWeight.editText?.filters =
                arrayOf(DecimalDigitsInputFilter.WEIGHT_DIGITS_INPUT_FILTER)
            imperialWeight.editText?.filters =
                arrayOf(DecimalDigitsInputFilter.WEIGHT_DIGITS_INPUT_FILTER)
        }
    }

    private fun validateBirthday(): Boolean {
        selectDateBirth.setValidState(birthDay != null)
        return selectDateBirth.isValidState()
    }

    /**
     * Height is passed as the raw field text, with no parsing here. Metric fills only centimeters,
     * and the other layouts fill feet and inches.
     */
    private fun setHeightValue(request: RegistrationStepFourRequest) {
        if (isMetricUnitsSetting) {
            request.heightCentimeters = centimeters.text
        } else {
            request.apply {
                heightInches = inches.text
                heightFeet = feet.text
            }
        }
    }

    private fun getWeightValue(): Double {
        return when {
            isMetricUnitsSetting -> {
                DecimalUtils.parseDoubleValue(metricWeight.editText)
            }
            // Stones and pounds are parsed separately and merged by MeasurementUnitUtils into one
            // value.
            isBritishUnitsSetting -> {
                MeasurementUnitUtils.getWeightInBritishPounds(
                    DecimalUtils.parseDoubleValue(imperialWeight.editText),
                    DecimalUtils.parseDoubleValue(britishPounds.editText)
                )
            }
            else -> {
                DecimalUtils.parseDoubleValue(imperialWeight.editText)
            }
        }
    }

    private fun validateMeasureViews(): Boolean {
        return validateHeight() && validateWeight()
    }

    private fun validateHeight(): Boolean {
        return if (isMetricUnitsSetting) {
            centimeters.validate(Validator.CENTIMETERS)
        } else {
            // The non-short-circuit `and` runs both validators, so feet and inches each show their
            // state even when feet already failed.
            feet.validate(Validator.FEET) and
                    inches.validate(Validator.INCHES)
        }
    }

    private fun validateWeight(): Boolean {
        return when {
            isBritishUnitsSetting -> {
                // The && means pounds are only checked once the stones value passes.
                imperialWeight.validate(Validator.BRITISH_STONES)
                        && validateBritishPounds()
            }
            isMetricUnitsSetting -> {
                metricWeight.validate(Validator.WEIGHT)
            }
            else -> {
                imperialWeight.validate(Validator.WEIGHT)
            }
        }
    }

    // Pounds are optional: an empty field counts as valid
    private fun validateBritishPounds(): Boolean {
        // The empty check comes first, so a blank field skips the BRITISH_POUNDS validator.
        return britishPounds.text.isEmpty()
                || britishPounds.validate(Validator.BRITISH_POUNDS)
    }

    internal fun setSelectedGender(gender: Gender) {
        genderRadioGroup.apply {
            // Clearing first leaves exactly one button checked. Setting isChecked from code does
            // not fire the click listeners, so currentGender and fertilityGender are left
            // unchanged.
            clearCheck()
            when (gender) {
                Gender.MALE -> maleRadioButton.isChecked = true
                Gender.FEMALE -> femaleRadioButton.isChecked = true
                Gender.OTHER -> otherRadioButton.isChecked = true
            }
        }
    }

    private fun selectDate() {
        activity?.hideKeyboard()
        DialogDatePicker().apply {

            // The picker opens on the current birthday, or with no preset when it is null.
            selectedDate = birthDay

            // The current moment is the latest date allowed, so future birthdays cannot be picked.
            maxDate = Calendar.getInstance()

            // birthDay changes only when isSelected is true, so cancelling keeps the old date.
            onDateSelectedListener = { date, isSelected ->
                if (isSelected) {
                    birthDay = date
                    updateBirthday()
                }
            }

        }.show(childFragmentManager)
    }

    private fun updateBirthday() {
        // Does nothing when birthDay is null. Otherwise it formats the date for display and marks
        // the field valid without running validateBirthday.
        birthDay?.let { calendar ->
            selectDateBirth.setText(dateFormatHelper.format(calendar.time))
            selectDateBirth.setValidState(true)
        }
    }

    // Fertility builds ask for a preferred gender when "other" is chosen
    private fun onGenderClick() {
        if (WhiteLabelUtils.isFertilligence() && selectedGender == Gender.OTHER) {
            activity?.hideKeyboard()
            showOtherGenderFertilityDialog()
        } else {
            // Choosing a gender directly clears any earlier preferred gender, so a stale fertility
            // choice is not uploaded.
            currentGender = selectedGender
            fertilityGender = null
        }
    }

    private fun showOtherGenderFertilityDialog() {
        val fertilityDialog = GenderFertilityDialog()
        // The listener gets both the dialog and this fragment, so it can read the dialog's result
        // and apply it here.
        fertilityDialog.dismissListener = (
            PersonalInformationFragmentShowOtherGenderFertilityDialogDismissListener(fertilityDialog, this)
        )
        fertilityDialog.show(childFragmentManager, null)
    }
}
