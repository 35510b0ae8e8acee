/*
 * Shows one logged diary food. It loads the entry by an id argument each time the screen resumes,
 * keeps the result, and fills in the name, a meal-type toolbar title, the photo and nutrient
 * values scaled by servings. The presenter does the loading, deletion and photo handling, and
 * answers through setData and the deleted/failed and photo success/failure callbacks. The edit
 * menu item opens an actions dialog whose choice leads to an edit screen or a delete confirmation.
 * Picking a photo from the gallery runs through a permission check, the activity result,
 * presenter.openPhoto and then openPhotoSuccess, which needs loggedFoodEntry already set by
 * setData.
 */
package com.cyvarel.ngbt.android.app.diary.detail.food

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.dialog.actions.ActionsDialogFragment
import com.cyvarel.ngbt.android.app.dialog.actions.EditCustomFoodActionsDialog
import com.cyvarel.ngbt.android.app.dialog.actions.EditFoodActionsDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.diary.custom.edit.EditCustomFoodFragment
import com.cyvarel.ngbt.android.app.diary.editfood.EditFoodFragment
import com.cyvarel.ngbt.android.app.enums.ActionType
import com.cyvarel.ngbt.android.app.extensions.replaceMainFragment
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionCode
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback
import com.cyvarel.ngbt.android.app.view.image.FoodPhotoView
import com.cyvarel.ngbt.android.app.view.nutritionfacts.NutritionFactsItemView
import java.io.File
import javax.inject.Inject

/**
 * A linear-layout content view showing a LoggedFoodEntry, with this fragment acting as the
 * presenter's view.
 */
class FoodDetailsFragment : BaseLceFragment<LinearLayout, LoggedFoodEntry, FoodFragmentView, FoodDetailsPresenter>(), FoodFragmentView {
    override fun createPresenter(): FoodDetailsPresenter = VhpApplication.getAppComponents().presenterFoodDetails()
    override fun getLayoutRes() = R.layout.fragment_food_details_lce

    @Inject
    lateinit var navigator: Navigator

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    companion object {
        /**
         * Bundle key for the logged food id that loadData reads; if the argument is missing,
         * loading throws instead of showing an empty screen.
         */
        const val LOGGED_FOOD_ID = "FoodDetailsFragment_LOGGED_FOOD_ID"
    }

    /**
     * Null until the first setData; the click handlers, menu actions and photo callback all read
     * it, so anything done before a load finishes is ignored or falls back to the non-custom path.
     */
    private var loggedFoodEntry: LoggedFoodEntry? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected below are called for this
        // fragment.
        setHasOptionsMenu(true)
        initClickListeners()
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.seeNutritionFactsButton).setOnSingleClickListener {
            loggedFoodEntry?.foodEntry?.let { navigator.navigateToNutritionFacts(activity, it) }
        }
        requireView().findViewById<FoodPhotoView>(R.id.customFoodImage).setOnSingleClickListener {
            // A missing entry counts as not custom, so tapping the photo before data arrives does
            // nothing.
            val isCustomFood = loggedFoodEntry?.foodEntry?.isCustomFood ?: false
            // Only empty custom food photos can be picked from the gallery
            if (isCustomFood && requireView().findViewById<FoodPhotoView>(R.id.customFoodImage).isEmpty) {
                openGallery()
            }
        }
    }

    private fun openGallery() {
        // The gallery is only launched from the success callback; the string resource is passed
        // along for the case where permission is not granted.
        PermissionUtils.checkPermissions(activity, PermissionCode.READ_WRITE_PERMISSION, object : RequestPermissionSuccessCallback {
            override fun onRequestPermissionsSuccess() {
                navigator.navigateToGalleryActivityForResult(activity)
            }
        }, R.string.upload_photo_write_permission_failed)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back to this screen shows the entry as currently
        // stored; the pullToRefresh flag has no effect on loadData.
        loadData(false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // findItem may return null when the menu lacks the item, hence the safe calls;
        // returnToHome is hidden and edit is shown on this screen.
        menu.findItem(R.id.returnToHome)?.isVisible = false
        menu.findItem(R.id.edit)?.isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the edit click as handled; any other item goes to the default
        // handling.
        return if (item.itemId == R.id.edit) {
            showActionsMenu()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is ignored unless it matches the gallery request code with an OK result and
        // carries a non-null Uri.
        if (ActivityRequestCode.PHOTO_FROM_GALLERY.isResultOk(requestCode, resultCode) && data != null) {
            data.data?.let {
                presenter.openPhoto(it)
            }
        }
    }

    private fun showActionsMenu() {
        // Custom foods get the custom actions dialog; a regular food, or an entry not yet loaded,
        // gets the plain edit dialog.
        val dialog: ActionsDialogFragment = if (loggedFoodEntry?.foodEntry?.isCustomFood == true) {
            EditCustomFoodActionsDialog()
        } else {
            EditFoodActionsDialog()
        }
        dialog.onActionListener = {
            when (it) {
                // Editing the diary entry and editing the custom food both go through
                // openEditFoodFragment, which hands over the current entry.
                ActionType.EDIT_FOOD_ENTRY -> {
                    openEditFoodFragment(EditFoodFragment())
                }
                ActionType.EDIT_FOOD_IN_NUTRITION -> {
                    openEditFoodFragment(EditCustomFoodFragment())
                }
                ActionType.DELETE -> {
                    // Delete is offered only when the entry has a logged id; otherwise the choice
                    // does nothing.
                    loggedFoodEntry?.loggedFoodId?.let { id ->
                        showDeleteItemDialog(id)
                    }
                }
                else -> {
                }
            }
        }
        dialog.show(childFragmentManager, null)
    }

    override fun loadData(pullToRefresh: Boolean) {
        // The id comes from the fragment arguments on every call and is not cached.
        presenter.loadFoodDetails(FragmentUtils.getStringArg(this, LOGGED_FOOD_ID)
                ?: throw IllegalArgumentException("Missed Logged Food Id argument!"))
    }

    override fun setData(data: LoggedFoodEntry?) {
        loggedFoodEntry = data
        // loggedFoodEntry is replaced even when data or its foodEntry is null, but the views then
        // keep their previous content.
        data?.foodEntry?.let { foodEntry ->
            requireView().findViewById<TextView>(R.id.foodName).text = StringUtils.fromHtml(foodEntry.foodName)
            updateToolbarTitleMeal(data)
            updateFoodImage(foodEntry)
            updateFoodDetails(foodEntry, data.servings)
        }
    }

    private fun updateToolbarTitleMeal(foodEntry: LoggedFoodEntry) {
        activity?.let { activity ->
            val mealType = foodEntry.mealType.getUiName(requireContext())
            activity.setToolbarTitle(mealType)
        }
    }

    private fun updateFoodImage(foodEntry: FoodEntry) {
        // Picks the image source: custom foods use fullImageUrl, other foods use a non-empty
        // recipe link, and if neither applies the view is hidden.
        if (foodEntry.isCustomFood) {
            requireView().findViewById<FoodPhotoView>(R.id.customFoodImage).load(foodEntry.fullImageUrl)
        } else {
            if (!foodEntry.recipeImageLink.isNullOrEmpty()) {
                requireView().findViewById<FoodPhotoView>(R.id.customFoodImage).load(foodEntry.recipeImageLink)
            } else {
                requireView().findViewById<FoodPhotoView>(R.id.customFoodImage).visibility = View.GONE
            }
        }
    }

    private fun updateFoodDetails(foodEntry: FoodEntry, servings: Double) {
        // Each nutrient is the per-serving value times servings; for example 1.5 servings of a
        // 200-calorie food shows 300 calories, and 0 servings shows zeros.
        val multiplier = servings.toDouble()
        requireView().findViewById<NutritionFactsItemView>(R.id.itemCalories).value = foodEntry.calories * multiplier
        requireView().findViewById<NutritionFactsItemView>(R.id.itemCaloriesFromFat).value = foodEntry.caloriesFromFat * multiplier
        requireView().findViewById<NutritionFactsItemView>(R.id.itemTotalFat).value = foodEntry.totalFat * multiplier
        requireView().findViewById<NutritionFactsItemView>(R.id.itemSaturatedFat).value = foodEntry.saturatedFat * multiplier
        requireView().findViewById<NutritionFactsItemView>(R.id.itemCholesterol).value = foodEntry.cholesterol * multiplier
        requireView().findViewById<NutritionFactsItemView>(R.id.itemSodium).value = foodEntry.sodium * multiplier
        requireView().findViewById<NutritionFactsItemView>(R.id.itemTotalCarbohydrates).value = foodEntry.totalCarbohydrates * multiplier
        requireView().findViewById<NutritionFactsItemView>(R.id.itemDietaryFiber).value = foodEntry.dietaryFiber * multiplier
        requireView().findViewById<NutritionFactsItemView>(R.id.itemSugars).value = foodEntry.sugars * multiplier
        requireView().findViewById<NutritionFactsItemView>(R.id.itemProtein).value = foodEntry.protein * multiplier
    }

    private fun openEditFoodFragment(fragment: Fragment) {
        // Edit screens receive the whole entry under this literal key; bundleOf throws if the
        // entry type cannot be stored in a Bundle.
        fragment.arguments = bundleOf("LOGGED_FOOD_ENTRY_EXTRA_KEY" to loggedFoodEntry)
        replaceMainFragment(fragment, true)
    }

    private fun showDeleteItemDialog(loggedFoodId: String) {
        DialogUtils.showDeleteItemDialog(childFragmentManager, object : SimpleDialogListener() {
            override fun onDialogPositiveClick(dialog: DialogFragment) {
                // The confirmation is closed before the delete request is sent; the outcome
                // arrives through loggedFoodDeleted or loggedFoodDeleteFailed.
                dialog.dismiss()
                presenter.deleteLoggedFood(loggedFoodId)
            }
        })
    }

    override fun loggedFoodDeleted() {
        // A successful delete closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun loggedFoodDeleteFailed() {
        context?.showLongToast(R.string.unable_to_delete_from_diary)
    }

    override fun openPhotoSuccess(file: File?) {
        if (loggedFoodEntry != null && file != null) {
            // The picked file is passed on as a file Uri; if either the entry or the file is
            // missing, the photo is dropped without any message.
            presenter.updatePhoto(loggedFoodEntry!!, Uri.fromFile(file))
        }
    }

    override fun openPhotoFailed(errorMessage: String) {
        // Shows the presenter's error text as it is, with no local string resource.
        context?.showLongToast(errorMessage)
    }
}
