/*
 * Lets the user edit an existing custom food that arrives as a serialized logged entry. onCreate
 * reads the entry, and initViews copies its name, serving, calories, unit, nutrients and image
 * into the form before the base view setup runs. Saving builds a new entry from the form, copies
 * the original ids onto it, and hands it with the chosen photo URI to the presenter; success
 * finishes the activity. The save button is enabled only when the required fields are valid and
 * the form differs from the stored food or a photo URI is set, and back press asks for
 * confirmation while the form differs.
 */
package com.cyvarel.ngbt.android.app.diary.custom.edit

import android.os.Bundle
import android.widget.EditText

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BackPressedInterceptor
import com.cyvarel.ngbt.android.app.diary.custom.base.BaseCustomFoodFragment
import com.cyvarel.ngbt.android.app.extensions.alsoIfTrue
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.ValueFormatUtils
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl
import com.cyvarel.ngbt.android.app.view.nutritionfacts.NutritionFactsItemView

class EditCustomFoodFragment : BaseCustomFoodFragment<EditCustomFoodView, EditCustomFoodPresenter>(),
    EditCustomFoodView, BackPressedInterceptor {

    /**
     * Filled once in onCreate from the fragment arguments; a missing argument throws there, so
     * later code reaches it only through safe calls.
     */
    private var loggedFoodEntry: LoggedFoodEntry? = null

    override fun getToolbarTitleRes() = R.string.edit_custom_food

    override fun createPresenter(): EditCustomFoodPresenter {
        return VhpApplication.appComponents.presenterEditCustomFood()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loggedFoodEntry = FragmentUtils.getSerializableArg(this, "LOGGED_FOOD_ENTRY_EXTRA_KEY") as LoggedFoodEntry?

        if (loggedFoodEntry == null)
            throw IllegalArgumentException("Missed LoggedFoodEntry argument!")
    }

    override fun initViews() {
        // The fields get the stored values before the base class finishes its own view setup.
        initFoodData()
        super.initViews()
    }

    override fun onSaveButtonClick() {
        // The keyboard is hidden before the save request is built and sent.
        activity?.hideKeyboard()
        saveCustomFood()
    }

    private fun initFoodData() {
        loggedFoodEntry?.foodEntry?.let { food ->
            loadCustomFoodImage(food)
            view!!.findViewById<EditTextRtl>(R.id.editFoodName).setText(food.foodName)
            view!!.findViewById<EditTextRtl>(R.id.editServingSize).setValueToDecimalField(food.servingSize)
            view!!.findViewById<EditTextRtl>(R.id.editCalories).setValueToDecimalField(food.calories)
            initMeasureUnitSpinner(food.measureUnit)
            initNutritionFactsData(food)
        }

        // This runs after the fields are filled, so the first enable check compares the stored
        // food against its own values rather than against empty inputs.
        updateSaveButtonEnabled()
    }

    override fun isBackPressedIntercepted(): Boolean {
        // Returns true, which consumes the back press and shows the confirmation dialog, only when
        // the form differs from the stored food; a newly set photo alone does not block leaving.
        return isDataChanged().alsoIfTrue {
            activity?.let { DialogUtils.showDataChangedDialog(it) }
        }
    }

    override fun saveCustomFood() {
        loggedFoodEntry?.foodEntry?.let { foodEntry ->
            val editedFoodEntry = prepareCustomFoodEntry().apply {
                foodId = foodEntry.foodId
                nutritionixFoodId = foodEntry.nutritionixFoodId
            }
            presenter.editCustomFood(editedFoodEntry, customFoodPhotoUri)
        }
    }

    override fun saveSuccessful(foodEntry: FoodEntry) {
        // Closes the whole host activity; the returned entry is not used here.
        activity?.finish()
    }

    override fun isInputDataValid(): Boolean {
        // Example: valid fields with unchanged values and no photo URI give false, so save stays
        // disabled; changing the calories or setting a photo URI makes it true.
        return isRequiredFieldsValid() && (isDataChanged() || isPhotoUriChanged())
    }

    private fun isDataChanged(): Boolean {
        // Change is decided by FoodEntry equality between the stored food and a fresh entry built
        // from the form; with no stored food it reports no change.
        loggedFoodEntry?.foodEntry?.let { foodEntry ->
            return foodEntry != prepareCustomFoodEntry()
        }
        return false
    }

    private fun isPhotoUriChanged(): Boolean {
        // Any non-null photo URI counts as a change; the stored image itself is never compared.
        return customFoodPhotoUri != null
    }

    private fun EditText.setValueToDecimalField(value: Double) {
        // The number is first formatted, then converted by the diary digit helper before it
        // becomes the field text.
        setText(DecimalUtils.getFoodDiaryDigitEditString(ValueFormatUtils.formatValue(value)))
    }

    private fun initNutritionFactsData(foodEntry: FoodEntry) {
        // Every nutrient is formatted the same way but set through the item view instead of the
        // decimal edit-text helper.
        view!!.findViewById<NutritionFactsItemView>(R.id.editCaloriesFromFat)
            .setValue(ValueFormatUtils.formatValue(foodEntry.caloriesFromFat))
        view!!.findViewById<NutritionFactsItemView>(R.id.editTotalFat)
            .setValue(ValueFormatUtils.formatValue(foodEntry.totalFat))
        view!!.findViewById<NutritionFactsItemView>(R.id.editSaturatedFat)
            .setValue(ValueFormatUtils.formatValue(foodEntry.saturatedFat))
        view!!.findViewById<NutritionFactsItemView>(R.id.editTransFat)
            .setValue(ValueFormatUtils.formatValue(foodEntry.transFat))
        view!!.findViewById<NutritionFactsItemView>(R.id.editCholesterol)
            .setValue(ValueFormatUtils.formatValue(foodEntry.cholesterol))
        view!!.findViewById<NutritionFactsItemView>(R.id.editSodium)
            .setValue(ValueFormatUtils.formatValue(foodEntry.sodium))
        view!!.findViewById<NutritionFactsItemView>(R.id.editTotalCarbohydrates)
            .setValue(ValueFormatUtils.formatValue(foodEntry.totalCarbohydrates))
        view!!.findViewById<NutritionFactsItemView>(R.id.editDietaryFiber)
            .setValue(ValueFormatUtils.formatValue(foodEntry.dietaryFiber))
        view!!.findViewById<NutritionFactsItemView>(R.id.editSugars)
            .setValue(ValueFormatUtils.formatValue(foodEntry.sugars))
        view!!.findViewById<NutritionFactsItemView>(R.id.editProtein)
            .setValue(ValueFormatUtils.formatValue(foodEntry.protein))
        view!!.findViewById<NutritionFactsItemView>(R.id.editVitaminA)
            .setValue(ValueFormatUtils.formatValue(foodEntry.vitaminA))
        view!!.findViewById<NutritionFactsItemView>(R.id.editVitaminC)
            .setValue(ValueFormatUtils.formatValue(foodEntry.vitaminC))
        view!!.findViewById<NutritionFactsItemView>(R.id.editCalcium)
            .setValue(ValueFormatUtils.formatValue(foodEntry.calcium))
        view!!.findViewById<NutritionFactsItemView>(R.id.editIron)
            .setValue(ValueFormatUtils.formatValue(foodEntry.iron))
    }
}
