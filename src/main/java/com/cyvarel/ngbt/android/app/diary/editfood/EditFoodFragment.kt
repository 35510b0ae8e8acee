/*
 * Edits the servings and meal type of a food that is already logged. onCreate takes the
 * LoggedFoodEntry from the fragment arguments, initViews fills the base form from it, and Save
 * packs the edited values into an EditFoodEntry for EditFoodPresenter. The presenter answers
 * through editFoodSuccess, which sets RESULT_OK and finishes the activity, or through
 * editFoodFailed, which shows a toast.
 */
package com.cyvarel.ngbt.android.app.diary.editfood

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.diary.base.BaseFoodFragment
import com.cyvarel.ngbt.android.app.diary.base.MealSpinnerItem
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.network.entity.EditFoodEntry
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout

class EditFoodFragment : BaseFoodFragment<EditFoodView, EditFoodPresenter>(), EditFoodView {

    override fun getLayoutRes() = R.layout.fragment_edit_food

    override val toolbarTitleRes = R.string.edit_food_entry

    /**
     * Falls back to 0.0 while either the entry or its food entry is null.
     */
    override val caloriesValue: Double
        get() = loggedFoodEntry?.foodEntry?.calories ?: 0.0

    private var loggedFoodEntry: LoggedFoodEntry? = null

    override fun createPresenter(): EditFoodPresenter {
        return VhpApplication.getAppComponents().presenterEditFood()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument reaches the elvis operator as null and throws
        // IllegalArgumentException, while an argument of another type fails the cast instead.
        loggedFoodEntry = FragmentUtils.getSerializableArg(this, "LOGGED_FOOD_ENTRY_EXTRA_KEY") as LoggedFoodEntry?
                ?: throw IllegalArgumentException("Missed LoggedFoodEntry argument!")
    }

    override fun editFoodSuccess() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun initViews() {
        // Fills the fields only when both the food entry and the logged entry are non-null. Name,
        // brand, unit and serving size come from the food entry, and servings and meal type come
        // from the logged entry.
        loggedFoodEntry?.foodEntry?.let {
            loggedFoodEntry?.let { loggedFoodEntry ->
                initFoodName(it)
                initFoodBrand(it)
                initServings(loggedFoodEntry.servings)
                initMeasureUnit(it)
                initServingSize(it)
                updateCalories()
                initMealTypeSpinner(loggedFoodEntry.mealType)
            }
        }

        // Runs even when there is no entry, so the button's enabled state follows isInputDataValid
        // before the button is made visible.
        updateSaveButtonEnabled()
        requireView().findViewById<Button>(R.id.saveButton).visibility = View.VISIBLE
    }

    override fun initClickListeners() {
        requireView().findViewById<Button>(R.id.saveButton).setOnSingleClickListener {
            activity?.hideKeyboard()
            saveEditedFoodData()
        }
    }

    override fun editFoodFailed() {
        context?.showLongToast(R.string.edit_food_fail)
    }

    private fun saveEditedFoodData() {
        // Nothing is sent when the logged id is null. Only servings and meal type go into
        // EditFoodEntry.
        loggedFoodEntry?.loggedFoodId?.let {
            val servings = DecimalUtils.parseDoubleValue(requireView().findViewById<EditTextRtl>(R.id.servingsValue))
            // Expects the spinner's selected item to be a MealSpinnerItem, and a null or other
            // item makes the cast throw.
            val mealType = (requireView().findViewById<SpinnerLayout>(R.id.mealSpinner).spinner.selectedItem as MealSpinnerItem).type
            val editedFoodData = EditFoodEntry(servings, mealType)
            presenter.saveEditedFoodData(it, editedFoodData)
        }
    }

    override fun updateSaveButtonEnabled() {
        requireView().findViewById<Button>(R.id.saveButton).isEnabled = isInputDataValid()
    }
}
