/*
 * Shared base for food diary screens that show one FoodEntry: name, brand, serving size, measure
 * unit, a servings field, a meal spinner and a live calorie total. Subclasses supply caloriesValue
 * and the toolbar title, and override initViews and initClickListeners, which onViewCreated runs
 * in that order, to call the init helpers. Editing the servings field calls
 * updateSaveButtonEnabled on each change and updateCalories afterwards, and isInputDataValid
 * accepts only positive servings. Each helper finds views through requireView, so it must run
 * while the fragment's view exists.
 */
package com.cyvarel.ngbt.android.app.diary.base

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.extensions.addTextChangedListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.utils.DecimalDigitsInputFilter
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.ValueFormatUtils
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import com.cyvarel.ngbt.android.app.view.text.TextViewRtl

abstract class BaseFoodFragment<V : MvpView, P : MvpPresenter<V>> : BaseMvpFragment<V, P>() {

    /**
     * Calories for one serving, multiplied by the entered servings in updateCalories.
     */
    protected abstract val caloriesValue: Double

    @get:StringRes
    protected abstract val toolbarTitleRes: Int

    companion object {
        /**
         * Servings used for the calorie total when the field holds no value above zero.
         */
        private const val SINGLE_SERVING_VALUE = 1.0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it is restored when the user returns to this
        // fragment.
        activity?.let { currentActivity ->
            currentActivity.setToolbarTitle(getString(toolbarTitleRes))
        }
    }

    /**
     * Override this method to init views at view creation.
     */
    protected open fun initViews() = Unit

    /**
     * Override this method to init click listeners on views.
     */
    protected open fun initClickListeners() = Unit

    /**
     * Init the ui with the entity food name.
     */
    protected open fun initFoodName(entity: FoodEntry) {
        val foodName = requireView().findViewById<TextView>(R.id.foodName)
        foodName.text = StringUtils.fromHtml(entity.foodName)
    }

    /**
     * Init the ui with the entity food brand name.
     */
    protected open fun initFoodBrand(entity: FoodEntry) {
        val foodBrand = requireView().findViewById<TextView>(R.id.foodBrand)
        // Hidden when the brand is null or empty; the text is still set either way.
        foodBrand.visibility =
                if (entity.brand?.isNotEmpty() == true) View.VISIBLE else
                    View.GONE
        foodBrand.text = StringUtils.fromHtml(getString(R.string.brand_name, entity.brand))
    }

    /**
     * Init the ui with the serving values.
     */
    protected open fun initServings(servings: Double) {
        val servingsValue = requireView().findViewById<EditTextRtl>(R.id.servingsValue)
        // Replaces any existing filters on the field with the food diary digit filter.
        servingsValue.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter.FOOD_DIARY_DIGITS_INPUT_FILTER)
        // Zero or negative servings leave the field blank; the calorie total then uses one
        // serving.
        if (servings > 0) {
            val servingsStr = ValueFormatUtils.formatValue(servings)
            servingsValue.setText(DecimalUtils.getFoodDiaryDigitEditString(servingsStr))
        }
        // The listener is added after setText, so the initial value fires neither callback;
        // calling this again adds a second listener.
        servingsValue.addTextChangedListener(
                onTextChangedEvent = { _, _, _, _ -> updateSaveButtonEnabled() },
                afterTextChangedEvent = { updateCalories() }
        )
    }

    /**
     * Init the measure unit value of the entity food.
     */
    protected open fun initMeasureUnit(entity: FoodEntry) {
        val measureUnitUi = requireView().findViewById<TextViewRtl>(R.id.measurementUnit)
        measureUnitUi.text = entity.getMeasureUnitUiName(requireContext())
    }

    /**
     * Update the calories value.
     */
    protected open fun updateCalories() {
        val servingsValue = requireView().findViewById<EditTextRtl>(R.id.servingsValue)
        // For example, "2.5" with caloriesValue 120 gives 300, while a blank field or "0" gives
        // 120.
        var servings = DecimalUtils.parseDoubleValue(servingsValue)
        // The negated comparison also sends NaN to the single-serving fallback.
        if (!(servings > 0)) servings = SINGLE_SERVING_VALUE
        val calories = caloriesValue * servings
        val caloriesField = requireView().findViewById<TextView>(R.id.calories)
        caloriesField.text = DecimalUtils.getFormattedDouble(calories)
    }

    /**
     * Called on every text change of the servings field.
     */
    protected abstract fun updateSaveButtonEnabled()

    /**
     * Init the ui of the serving size value.
     */
    protected open fun initServingSize(entity: FoodEntry) {
        val servingSizeValue = requireView().findViewById<TextViewRtl>(R.id.servingSize)
        // Custom serving text wins when non-empty; otherwise the numeric servingSize is formatted.
        servingSizeValue.text = if (entity.servingSizeCustom?.isNotEmpty() == true) entity.servingSizeCustom
        else DecimalUtils.getFormattedDouble(entity.servingSize)
    }

    /**
     * Init the ui of the meal type spinner with the selected meal.
     */
    protected open fun initMealTypeSpinner(selectedMealType: MealType) {
        val context = requireContext()
        // One spinner item per food meal type; the selected meal is passed in its string form as
        // the last argument.
        val mealTypes = MealType.getFoodMealTypes().map { MealSpinnerItem(it, context) }
        val mealTypeSpinnerLayout = requireView().findViewById<SpinnerLayout>(R.id.mealSpinner)
        mealTypeSpinnerLayout.spinner.update(
                mealTypes,
                null,
                null,
                selectedMealType.toString()
        )
    }

    /**
     * Returns **true** if input data are valid.
     */
    protected open fun isInputDataValid(): Boolean {
        val servingsValue = requireView().findViewById<EditTextRtl>(R.id.servingsValue)
        // Same parse as updateCalories but without the fallback: an empty or zero field is invalid
        // here, while the calorie total treats it as one serving.
        return DecimalUtils.parseDoubleValue(servingsValue) > 0
    }
}
