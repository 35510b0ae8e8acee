/*
 * Provides the screen for creating a new custom food. Saving starts only after a dialog asks which
 * meal the food belongs to. The chosen meal is stored in mealType before the presenter saves. On
 * success, a chosen meal opens the add-food screen for a result. With no meal chosen, this
 * activity finishes as RESULT_CANCELED. When the add-food screen returns, this activity finishes,
 * and it reports RESULT_OK only if that screen did.
 */
package com.cyvarel.ngbt.android.app.diary.custom.create

import android.app.Activity
import android.content.Intent

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.actions.AddNewFoodDialogFragment
import com.cyvarel.ngbt.android.app.diary.custom.base.BaseCustomFoodFragment
import com.cyvarel.ngbt.android.app.enums.ActionType
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry

class CreateCustomFoodFragment : BaseCustomFoodFragment<CreateCustomFoodView, CreateCustomFoodPresenter>(), CreateCustomFoodView {

    override fun getToolbarTitleRes(): Int = R.string.create_new_custom_food
    private var mealType: MealType? = null

    override fun createPresenter(): CreateCustomFoodPresenter {
        return VhpApplication.getAppComponents().presenterCreateCustomFood()
    }

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    /**
     * Starts with no image and no measure unit given, then sets whether the save button is
     * enabled.
     */
    override fun initViews() {
        super.initViews()
        loadCustomFoodImage(null)
        initMeasureUnitSpinner(null)
        updateSaveButtonEnabled()
    }

    /**
     * Nothing is sent here; saveCustomFood runs only from the dialog's action listener.
     */
    override fun onSaveButtonClick() {
        activity?.hideKeyboard()
        showSaveFoodActionsDialog()
    }

    override fun saveCustomFood() {
        val editedFoodEntry = prepareCustomFoodEntry()
        presenter.createCustomFood(editedFoodEntry, customFoodPhotoUri)
    }

    override fun saveSuccessful(foodEntry: FoodEntry) {
        // If mealType is null, meaning the dialog action was not one of the six meal actions, the
        // activity finishes as canceled even though the food was saved.
        mealType?.let {
            navigator.navigateToAddFoodActivityForResult(activity, foodEntry, it)
        } ?: run {
            closeActivityWithResult(false)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only ADD_FOOD results are handled, and this activity's result copies that screen's
        // result.
        if (requestCode == ActivityRequestCode.ADD_FOOD.value) {
            closeActivityWithResult(resultCode == Activity.RESULT_OK)
        }
    }

    private fun showSaveFoodActionsDialog() {
        val addNewFoodDialogFragment = AddNewFoodDialogFragment()
        addNewFoodDialogFragment.setOnActionListener { actionType ->
            val localMealType: MealType? = when (actionType) {
                ActionType.ADD_BREAKFAST -> MealType.BREAKFAST
                ActionType.ADD_LUNCH -> MealType.LUNCH
                ActionType.ADD_MORNING_SNACKS -> MealType.MORNINGSNACKS
                ActionType.ADD_AFTERNOON_SNACKS -> MealType.AFTERNOONSNACKS
                ActionType.ADD_EVENING_SNACKS -> MealType.EVENINGSNACKS
                ActionType.ADD_DINNER -> MealType.DINNER
                else -> null
            }
            // Must be set before saving, because saveSuccessful reads it later when the response
            // arrives.
            mealType = localMealType
            saveCustomFood()
        }
        addNewFoodDialogFragment.show(childFragmentManager, null)
    }

    private fun closeActivityWithResult(isFoodAdded: Boolean) {
        activity?.setResult(if (isFoodAdded) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        activity?.finish()
    }
}
