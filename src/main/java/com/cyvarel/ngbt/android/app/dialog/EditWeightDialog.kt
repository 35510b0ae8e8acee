/*
 * Lets the user correct the value of one weight record, with its date shown read-only. getInstance
 * puts the record's value and date into the fragment arguments. initData copies them into the
 * public weightEntity and shows the value either as one rounded number or, for British units, as
 * separate stones and pounds fields. Text watchers call the validator after each edit to enable or
 * disable the save button. On save, the fields are parsed back into weightEntity.value before the
 * base positive handling runs.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.addTextChangedListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.WeightEntity
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.validation.WeightFieldsValidator
import kotlinx.android.synthetic.main.dialog_edit_weight_british.*
import java.util.Date
import kotlin.jvm.JvmStatic

class EditWeightDialog : BaseStyledDialog() {

  private val dateFormatter: DateFormatHelper by lazy {
    DateFormatHelper(context, DatePatternType.DATE)
  }

  /**
   * Public so the caller can read the edited value after saving; it starts empty and initData
   * fills it from the arguments.
   */
  val weightEntity = WeightEntity()

  /**
   * Lazy and uses requireContext, so its first read, including the one in getLayoutId, must happen
   * while the fragment is attached.
   */
  private val isBritishMeasurementUnit: Boolean by lazy {
    MeasurementUnitUtils.isBritishMeasurementUnit(requireContext())
  }

  override fun getLayoutId(): Int {
    return if (isBritishMeasurementUnit) R.layout.dialog_edit_weight_british else R.layout.dialog_edit_weight
  }

  override fun onResume() {
    super.onResume()
    dialog?.window?.let { window ->
      val params = window.attributes
      params.width = WindowManager.LayoutParams.MATCH_PARENT
      params.height = WindowManager.LayoutParams.WRAP_CONTENT
      window.attributes = params
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setClosableAfterCollapse(true)
    // initViews must run before initData: the watchers are added first, so the setText calls in
    // setWeightDataToViews also set the save button's starting state.
    initViews()
    initData()
  }

  override fun onPositiveButtonClick(button: Button?) {
    // In British mode the stones and pounds fields are parsed separately and combined into one
    // value; otherwise the single field is parsed as it stands.
    val weight = if (isBritishMeasurementUnit.not())
      DecimalUtils.parseDoubleValue(currentWeight.editText as EditText)
    else MeasurementUnitUtils.getWeightInBritishPounds(
      DecimalUtils.parseDoubleValue(currentWeight.editText as EditText),
      DecimalUtils.parseDoubleValue(pounds.editText as EditText)
    )
    // Set before calling super, so anything the base handler does with this dialog sees the edited
    // value.
    weightEntity.value = weight
    super.onPositiveButtonClick(button)
  }

  private fun initViews() {
    title.setText(R.string.edit_weight_header)
    initInputFields()
    initButtons()
  }

  private fun initData() {
    arguments?.let {
      // getDouble returns 0.0 when the key is missing.
      weightEntity.value = it.getDouble(EXTRA_WEIGHT)
      weightEntity.date = it.getSerializable(EXTRA_DATE) as Date
    }

    setWeightDataToViews()
  }

  private fun setWeightDataToViews() {
    weightDate.setText(dateFormatter.format(weightEntity.date))
    if (MeasurementUnitUtils.isBritishMeasurementUnit(requireContext())) {
      currentWeight.setText(MeasurementUnitUtils.getStones(weightEntity.value).toString())
      pounds.setText(MeasurementUnitUtils.getPounds(weightEntity.value).toString())
    } else {
      currentWeight.setText(DecimalUtils.roundDouble(weightEntity.value).toString())
    }
  }

  private fun initInputFields() {
    // The pounds view is given to the validator only in British mode, which matches the layout
    // chosen in getLayoutId.
    val validator = if (isBritishMeasurementUnit) {
      WeightFieldsValidator(
        context = requireContext(),
        currentWeightView = currentWeight,
        poundsView = pounds
      )
    } else {
      WeightFieldsValidator(
        context = requireContext(),
        currentWeightView = currentWeight
      )
    }
    validator.configureWeightInputFields()

    if (isBritishMeasurementUnit) {
      // Both fields re-evaluate the button using the combined stones and pounds check.
      pounds.editText?.addTextChangedListener { _, _, _, _ ->
        positiveButton?.isEnabled = validator.isCurrentBritishWeightValid()
      }
    }
    
    currentWeight.editText?.addTextChangedListener { _, _, _, _ ->
     positiveButton?.isEnabled = if (isBritishMeasurementUnit) validator.isCurrentBritishWeightValid()
       else validator.isCurrentWeightValid()
    }
  }

  private fun initButtons() {
    positiveButton?.setText(R.string.save)
    negativeButton.setText(R.string.cancel)
    // This handler only notifies the dialog listener; it does not dismiss the dialog itself.
    negativeButton.setOnSingleClickListener {
      dialogListener?.onDialogNegativeClick(this)
    }
  }

  companion object {

    private const val EXTRA_WEIGHT = "EXTRA_WEIGHT"
    private const val EXTRA_DATE = "EXTRA_DATE"

    @JvmStatic
    fun getInstance(weightEntity: WeightEntity): EditWeightDialog {
      return EditWeightDialog().apply {
        // Only the value and date are passed, so no other field of the given entity reaches this
        // dialog's weightEntity.
        arguments = bundleOf(EXTRA_WEIGHT to weightEntity.value, EXTRA_DATE to weightEntity.date)
      }
    }
  }
}
