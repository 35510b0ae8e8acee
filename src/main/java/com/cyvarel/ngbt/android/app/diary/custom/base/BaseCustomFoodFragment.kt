/*
 * Drives a form screen for creating a custom food. Input changes keep the save button enabled only
 * while the form is valid. A photo can come from the camera or the gallery after a permission
 * check, and its URI is handed to the presenter. The fields are then collected into a FoodEntry.
 * On creation the photo URIs are restored from the bundle. The view is then set up (initViews,
 * then initClickListeners), and onActivityResult routes a returned photo through updatePhoto to
 * the presenter. The view callbacks openPhotoSuccess and openPhotoFailed then either show the
 * image or show a toast. Subclasses supply the toolbar title, the save action and any extra
 * validation.
 */
package com.cyvarel.ngbt.android.app.diary.custom.base

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TableLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.dialog.PhotoActionsDialog
import com.cyvarel.ngbt.android.app.enums.MeasureUnit
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.utils.DecimalDigitsInputFilter
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.SimpleTextWatcher
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionCode
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl
import com.cyvarel.ngbt.android.app.view.image.FoodPhotoView
import com.cyvarel.ngbt.android.app.view.nutritionfacts.NutritionFactsItemView
import com.cyvarel.ngbt.android.app.view.spinner.SimpleSelectionChangedListener
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import java.io.File
import javax.inject.Inject

/**
 * V and P are bound to each other, so the presenter is typed to the same view contract this
 * fragment implements.
 */
abstract class BaseCustomFoodFragment<V : BaseCustomFoodView, P : BaseCustomFoodPresenter<V>> :
    BaseMvpFragment<V, P>(), BaseCustomFoodView {

    companion object {
        /**
         * Bundle keys. Both URIs are stored as strings and turned back into Uri objects in
         * onCreate.
         */
        private const val PHOTO_URI = "PHOTO_URI"
        private const val PENDING_CAMERA_PHOTO_URI = "PENDING_CAMERA_PHOTO_URI"
    }

    /**
     * Used only inside the permission-success callbacks. Being lateinit, it must be injected
     * before either photo source is chosen.
     */
    @Inject
    lateinit var navigator: Navigator

    /**
     * The photo currently shown for the food. It stays null until a photo is picked, opened or
     * restored, and subclasses can read it when saving.
     */
    protected var customFoodPhotoUri: Uri? = null

    /**
     * Set by openCamera to the URI the navigator returns for the camera launch. It is read back
     * only when a camera result with RESULT_OK arrives.
     */
    private var pendingCameraPhotoUri: Uri? = null

    /**
     * A null URI is simply not written, so on restore the matching field stays null rather than
     * being parsed from an absent value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.customFoodPhotoUri?.let { photoUri ->
            outState.putString(PHOTO_URI, photoUri.toString())
        }
        this.pendingCameraPhotoUri?.let { cameraUri ->
            outState.putString(PENDING_CAMERA_PHOTO_URI, cameraUri.toString())
        }
    }

    /**
     * Restoring here runs before onViewCreated, so the URIs are already back in place before any
     * view setup or activity result uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString(PHOTO_URI)?.let { photoUriString ->
            this.customFoodPhotoUri = Uri.parse(photoUriString)
        }
        savedInstanceState?.getString(PENDING_CAMERA_PHOTO_URI)?.let { cameraUriString ->
            this.pendingCameraPhotoUri = Uri.parse(cameraUriString)
        }
    }

    /**
     * initViews runs before initClickListeners. Subclasses overriding either should call super so
     * the filters, watchers and listeners stay attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initClickListeners()
    }

    /**
     * The title is reapplied on every resume, using the resource the subclass returns.
     */
    override fun onResume() {
        super.onResume()
        activity?.setToolbarTitle(getString(getToolbarTitleRes()))
    }

    /**
     * Decimal filters are applied only to serving size and calories. The nutrition rows are not
     * given these filters here.
     */
    protected open fun initViews() {
        requireView().findViewById<EditTextRtl>(R.id.editServingSize).filters =
            arrayOf(DecimalDigitsInputFilter.FOOD_DIARY_DIGITS_INPUT_FILTER)
        requireView().findViewById<EditTextRtl>(R.id.editCalories).filters =
            arrayOf(DecimalDigitsInputFilter.FOOD_DIARY_DIGITS_INPUT_FILTER)
        initValidationTextWatchers()
    }

    /**
     * A single watcher instance is shared by every field, so any keystroke re-runs
     * isInputDataValid through updateSaveButtonEnabled.
     */
    private fun initValidationTextWatchers() {
        val textWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                updateSaveButtonEnabled()
            }
        }
        requireView().findViewById<EditTextRtl>(R.id.editFoodName).addTextChangedListener(textWatcher)
        requireView().findViewById<EditTextRtl>(R.id.editServingSize).addTextChangedListener(textWatcher)
        requireView().findViewById<EditTextRtl>(R.id.editCalories).addTextChangedListener(textWatcher)
        initNutriotionsTextWatchers(textWatcher)
    }

    /**
     * Only direct children of the table that are NutritionFactsItemView receive the watcher. Other
     * child types are skipped, and nested views are not visited.
     */
    private fun initNutriotionsTextWatchers(textWatcher: TextWatcher) {
        for (i in 0 until requireView().findViewById<TableLayout>(R.id.nutritionsContainer).childCount) {
            val view = requireView().findViewById<TableLayout>(R.id.nutritionsContainer).getChildAt(i)
            if (view is NutritionFactsItemView) {
                view.setTextChangedListener(textWatcher)
            }
        }
    }

    /**
     * A null entry passes a null URL to the photo view's load.
     */
    protected fun loadCustomFoodImage(foodEntry: FoodEntry?) {
        requireView().findViewById<FoodPhotoView>(R.id.customFoodImage).load(foodEntry?.fullImageUrl)
    }

    /**
     * Builds one spinner item for every entry in MeasureUnit.measureUnits. defaultItem is null
     * when the given string does not parse to a unit.
     */
    protected fun initMeasureUnitSpinner(measureUnit: String?) {
        val context = requireContext()
        val spinnerItems = MeasureUnit.measureUnits.map { unit ->
            MeasureUnitSpinnerItem(unit, context)
        }
        val defaultItem = MeasureUnit.parse(measureUnit)?.toString()
        requireView().findViewById<SpinnerLayout>(R.id.measureUnitSpinner).spinner.update(
                collection = spinnerItems,
                comparator = null,
                formatter = null,
                defItemId = defaultItem
        )
        // The listener is assigned rather than added, so calling this method again replaces the
        // previous one. Selecting a unit re-checks save-button validity.
        requireView().findViewById<SpinnerLayout>(R.id.measureUnitSpinner).spinner.selectionChangedListener =
            object : SimpleSelectionChangedListener() {
                override fun onItemSelected(item: SpinnerItem<*>) {
                    updateSaveButtonEnabled()
                }
            }
    }

    protected open fun initClickListeners() {
        // The keyboard is hidden first so it does not stay over the photo-source dialog.
        requireView().findViewById<FoodPhotoView>(R.id.customFoodImage).setOnSingleClickListener {
            activity?.hideKeyboard()
            showChooseSourcePhotoDialog()
        }
        // Toggles the nutrition table, then sets the arrow to the new visibility: a hidden table
        // becomes visible and the arrow becomes checked.
        requireView().findViewById<RelativeLayout>(R.id.showNutritionList).setOnSingleClickListener {
            requireView().findViewById<TableLayout>(R.id.nutritionsContainer).isVisible =
                requireView().findViewById<TableLayout>(R.id.nutritionsContainer).isVisible.not()
            requireView().findViewById<CheckBox>(R.id.arrowIcon).isChecked =
                requireView().findViewById<TableLayout>(R.id.nutritionsContainer).isVisible
        }
        requireView().findViewById<Button>(R.id.saveButton).setOnSingleClickListener {
            onSaveButtonClick()
        }
    }

    /**
     * A null file also clears customFoodPhotoUri, and the save button is re-evaluated against that
     * state.
     */
    override fun openPhotoSuccess(photoFile: File?) {
        this.customFoodPhotoUri = photoFile?.toUri()
        requireView().findViewById<FoodPhotoView>(R.id.customFoodImage).open(photoFile)
        updateSaveButtonEnabled()
    }

    override fun openPhotoFailed(errorMessage: String) {
        context?.showLongToast(errorMessage)
    }

    /**
     * The dialog is shown on the child fragment manager without a tag. Each button starts its own
     * permission flow.
     */
    private fun showChooseSourcePhotoDialog() {
        val dialog = PhotoActionsDialog()
        dialog.titleRes = R.string.edit_food_dialog_choose_source_photo_title
        dialog.messageRes = R.string.edit_food_dialog_choose_source_photo_message
        dialog.cameraButtonAction = { openCamera() }
        dialog.galleryButtonAction = { openGallery() }
        dialog.show(this.childFragmentManager, null)
    }

    /**
     * pendingCameraPhotoUri is assigned only once the camera permission succeeds, so a denied
     * request leaves any earlier pending value unchanged.
     */
    private fun openCamera() {
        PermissionUtils.checkPermissions(this.activity, PermissionCode.CAMERA, object : RequestPermissionSuccessCallback {
            override fun onRequestPermissionsSuccess() {
                /* permission granted, we can now init the camera */
                this@BaseCustomFoodFragment.pendingCameraPhotoUri = navigator.navigateToCameraActivityForResult(this@BaseCustomFoodFragment.activity)
            }
        }, R.string.upload_photo_camera_permission_failed)
    }

    /**
     * The gallery needs no stored URI because its result Intent carries the picked photo.
     */
    private fun openGallery() {
        /* Allow reading and writing in Storage before opening Gallery */
        PermissionUtils.checkPermissions(this.activity, PermissionCode.READ_WRITE_PERMISSION, object : RequestPermissionSuccessCallback {
            override fun onRequestPermissionsSuccess() {
                /* permission granted, we can now open the gallery */
                navigator.navigateToGalleryActivityForResult(this@BaseCustomFoodFragment.activity)
            }
        }, R.string.upload_photo_write_permission_failed)
    }

    /**
     * Results other than RESULT_OK are ignored, which leaves both URI fields exactly as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (ActivityRequestCode.from(requestCode)) {
                // A result Intent with no data URI is ignored, so the current photo is kept.
                ActivityRequestCode.PHOTO_FROM_GALLERY -> {
                    /* we display the photo from the gallery */
                    data?.data?.let {
                        this.customFoodPhotoUri = it
                        updatePhoto()
                    }
                }
                // The camera returns no URI in the result Intent; the photo is read from
                // pendingCameraPhotoUri, which openCamera set before launching. That is why this
                // value has to survive process death through onSaveInstanceState.
                ActivityRequestCode.PHOTO_FROM_CAMERA -> {
                    this.pendingCameraPhotoUri?.let {
                        this.customFoodPhotoUri = it
                        updatePhoto()
                    }
                }
                else -> {
                    /* Do nothing */
                }
            }
        }
    }

    /**
     * Passes the current URI to the presenter to open, then re-evaluates the save button at once
     * from the fields' current state.
     */
    private fun updatePhoto() {
        presenter.openPhoto(this.customFoodPhotoUri)
        updateSaveButtonEnabled()
    }

    /**
     * Called from the text watchers, the unit spinner listener and photo updates, so the button
     * always reflects the latest isInputDataValid result.
     */
    protected fun updateSaveButtonEnabled() {
        requireView().findViewById<Button>(R.id.saveButton).isEnabled = isInputDataValid()
    }

    protected abstract fun saveCustomFood()

    protected abstract fun onSaveButtonClick()

    /**
     * Shows a generic saving-failed toast only while the fragment is still attached to a context.
     */
    override fun saveFailed() {
        context?.showLongToast(R.string.saving_failed_message)
    }

    /**
     * Creates a fresh entry on every call from the current widget contents. Brand is always set to
     * the EMPTY string.
     */
    protected fun prepareCustomFoodEntry(): FoodEntry {
        val customFoodEntry = FoodEntry()
        customFoodEntry.foodName = requireView().findViewById<EditTextRtl>(R.id.editFoodName).text.toString()
        customFoodEntry.brand = String.EMPTY
        customFoodEntry.servingSize = DecimalUtils.parseDoubleValue(requireView().findViewById<EditTextRtl>(R.id.editServingSize))
        // This is null when the selected spinner item is not a MeasureUnitSpinnerItem.
        customFoodEntry.measureUnit = (requireView().findViewById<SpinnerLayout>(R.id.measureUnitSpinner).spinner.getSelectedItem() as? MeasureUnitSpinnerItem)?.type?.toString()
        customFoodEntry.calories = DecimalUtils.parseDoubleValue(requireView().findViewById<EditTextRtl>(R.id.editCalories))
        // Nutrition values are copied as the item views report them, with no validation here.
        customFoodEntry.caloriesFromFat = requireView().findViewById<NutritionFactsItemView>(R.id.editCaloriesFromFat).value
        customFoodEntry.totalFat = requireView().findViewById<NutritionFactsItemView>(R.id.editTotalFat).value
        customFoodEntry.saturatedFat = requireView().findViewById<NutritionFactsItemView>(R.id.editSaturatedFat).value
        customFoodEntry.transFat = requireView().findViewById<NutritionFactsItemView>(R.id.editTransFat).value
        customFoodEntry.cholesterol = requireView().findViewById<NutritionFactsItemView>(R.id.editCholesterol).value
        customFoodEntry.sodium = requireView().findViewById<NutritionFactsItemView>(R.id.editSodium).value
        customFoodEntry.totalCarbohydrates = requireView().findViewById<NutritionFactsItemView>(R.id.editTotalCarbohydrates).value
        customFoodEntry.dietaryFiber = requireView().findViewById<NutritionFactsItemView>(R.id.editDietaryFiber).value
        customFoodEntry.sugars = requireView().findViewById<NutritionFactsItemView>(R.id.editSugars).value
        customFoodEntry.protein = requireView().findViewById<NutritionFactsItemView>(R.id.editProtein).value
        customFoodEntry.vitaminA = requireView().findViewById<NutritionFactsItemView>(R.id.editVitaminA).value
        customFoodEntry.vitaminC = requireView().findViewById<NutritionFactsItemView>(R.id.editVitaminC).value
        customFoodEntry.calcium = requireView().findViewById<NutritionFactsItemView>(R.id.editCalcium).value
        customFoodEntry.iron = requireView().findViewById<NutritionFactsItemView>(R.id.editIron).value
        // isCustomFood is always set to true for entries built here.
        customFoodEntry.isCustomFood = true
        return customFoodEntry
    }

    protected override fun getLayoutRes(): Int {
        return R.layout.fragment_custom_food
    }

    protected abstract fun getToolbarTitleRes(): Int

    /**
     * By default only the required fields are checked. Subclasses can override this to add their
     * own conditions.
     */
    protected open fun isInputDataValid(): Boolean {
        return this.isRequiredFieldsValid()
    }

    /**
     * All three conditions must hold. For example, name "Oats", serving "0" and calories "150"
     * gives false, because a serving size of 0 is not greater than 0.
     */
    protected open fun isRequiredFieldsValid(): Boolean {
        return !requireView().findViewById<EditTextRtl>(R.id.editFoodName).text.isNullOrEmpty() &&
                (DecimalUtils.parseDoubleValue(requireView().findViewById<EditTextRtl>(R.id.editServingSize)) > 0) &&
                (DecimalUtils.parseDoubleValue(requireView().findViewById<EditTextRtl>(R.id.editCalories)) > 0)
    }
}
