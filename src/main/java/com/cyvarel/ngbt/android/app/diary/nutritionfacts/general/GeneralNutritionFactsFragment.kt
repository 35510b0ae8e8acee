/*
 * Shows the nutrition facts of one FoodEntry and, for editable custom foods, lets the user change
 * and save them. The entry is read from the fragment arguments in onCreate, and initViews fills
 * the rows. The options menu then switches between view and edit modes. Edit unlocks each
 * NutritionFactsItemView row. Save copies the row values back into the entry, marks it custom and
 * hands it to the presenter. The presenter answers through saveCustomFoodSuccess or
 * saveCustomFoodFailed, and both return the screen to view mode.
 */
package com.cyvarel.ngbt.android.app.diary.nutritionfacts.general

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.view.nutritionfacts.NutritionFactsItemView

import kotlinx.android.synthetic.main.fragment_nutrition_facts.view.*

class GeneralNutritionFactsFragment : BaseMvpFragment<GeneralNutritionFactsView, GeneralNutritionFactsPresenter>(),
        GeneralNutritionFactsView {

    // The menu items are cached in onPrepareOptionsMenu and stay null until the menu is prepared,
    // so every use goes through a safe call.
    private var editItem: MenuItem? = null
    private var saveItem: MenuItem? = null
    private var foodEntry: FoodEntry? = null

    override fun getLayoutRes() = R.layout.fragment_nutrition_facts

    override fun createPresenter(): GeneralNutritionFactsPresenter {
        return VhpApplication.appComponents.presenterGeneralNutritionFacts()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing argument, or one that is not a FoodEntry, leaves foodEntry null; editing is
        // then disabled and the rows stay unfilled.
        foodEntry = arguments?.getSerializable("FOOD_ENTRY_EXTRA_KEY") as? FoodEntry
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        editItem = menu.findItem(R.id.edit)
        saveItem = menu.findItem(R.id.save)
        val returnToHomeIcon = menu.findItem(R.id.returnToHome)
        // Editable entries swap the return-to-home icon for the edit icon; other entries keep the
        // visibility the menu already has.
        if (canEditFacts()) {
            returnToHomeIcon?.isVisible = false
            editItem?.isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.edit -> {
                showEditFields(true)
                true
            }
            R.id.save -> {
                activity?.hideKeyboard()
                saveFoodData()
                // Save is disabled at once so that a second tap cannot send another request; it is
                // enabled again only when edit mode is shown again.
                saveItem?.isEnabled = false
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun saveCustomFoodSuccess() {
        changeMenuIconsState()
    }

    // A failure shows a toast and, like success, returns the screen to view mode.
    override fun saveCustomFoodFailed() {
        context?.showShortToast(R.string.nutrition_facts_edit_fail)
        changeMenuIconsState()
    }

    private fun initViews() {
        // initViews runs from onViewCreated, which may be before onPrepareOptionsMenu has cached
        // the menu items; the safe calls then skip them, and only the rows are locked.
        showEditFields(false)
        foodEntry?.let { entry ->
            view!!.foodName.text = entry.foodName
            setNutritionFacts(entry)
        }
    }

    private fun showEditFields(isShowing: Boolean) {
        if (canEditFacts()) {
            saveItem?.isVisible = isShowing
            saveItem?.isEnabled = isShowing
            editItem?.isVisible = !isShowing
            setFactsEditEnabled(isShowing)
        }
    }

    private fun saveFoodData() {
        foodEntry?.let { entry ->
            fillFoodEntryWithNutritionFacts(entry)
            // Marking the entry as custom keeps canEditFacts true after the save, as long as the
            // entry still has no Nutritionix id.
            entry.isCustomFood = true
            presenter.saveCustomFoodData(entry)
        }
    }

    // Only custom foods without a Nutritionix id may be edited
    private fun canEditFacts(): Boolean {
        return foodEntry?.nutritionixFoodId.isNullOrEmpty() && foodEntry?.isCustomFood == true
    }

    // Only direct children of factsTableContainer that are NutritionFactsItemView are toggled;
    // other children are left as they are.
    private fun setFactsEditEnabled(isEnabled: Boolean) {
        for (i in 0 until view!!.factsTableContainer.childCount) {
            val child = view!!.factsTableContainer.getChildAt(i)
            if (child is NutritionFactsItemView) {
                child.isEditEnabled = isEnabled
            }
        }
    }

    private fun setNutritionFacts(entry: FoodEntry) {
        with(view!!) {
            itemCaloriesFromFat.value = entry.caloriesFromFat
            itemTotalFat.value = entry.totalFat
            itemSaturatedFat.value = entry.saturatedFat
            itemTransFat.value = entry.transFat
            itemCholesterol.value = entry.cholesterol
            itemSodium.value = entry.sodium
            itemTotalCarbohydrates.value = entry.totalCarbohydrates
            itemDietaryFiber.value = entry.dietaryFiber
            itemSugars.value = entry.sugars
            itemProtein.value = entry.protein
            itemVitaminA.value = entry.vitaminA
            itemVitaminC.value = entry.vitaminC
            itemCalcium.value = entry.calcium
            itemIron.value = entry.iron
        }
    }

    // Mirrors setNutritionFacts field by field; a row added to one must also be added to the
    // other, or its edits are not saved.
    private fun fillFoodEntryWithNutritionFacts(entry: FoodEntry) {
        with(view!!) {
            entry.caloriesFromFat = itemCaloriesFromFat.value
            entry.totalFat = itemTotalFat.value
            entry.saturatedFat = itemSaturatedFat.value
            entry.transFat = itemTransFat.value
            entry.cholesterol = itemCholesterol.value
            entry.sodium = itemSodium.value
            entry.totalCarbohydrates = itemTotalCarbohydrates.value
            entry.dietaryFiber = itemDietaryFiber.value
            entry.sugars = itemSugars.value
            entry.protein = itemProtein.value
            entry.vitaminA = itemVitaminA.value
            entry.vitaminC = itemVitaminC.value
            entry.calcium = itemCalcium.value
            entry.iron = itemIron.value
        }
    }

    // Leaves edit mode after a save attempt and shows the edit item again; save is hidden and
    // stays disabled until showEditFields(true) runs.
    private fun changeMenuIconsState() {
        if (canEditFacts()) {
            saveItem?.isVisible = false
            editItem?.isVisible = true
            setFactsEditEnabled(false)
        }
    }
}
