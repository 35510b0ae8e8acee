/*
 * Shows one food item passed in as a FoodEntry, lets the user set servings, meal and date, and
 * submits it to the diary through AddFoodPresenter. Arguments read in onCreate seed the entry,
 * meal and date; initViews then fills the form, and initDate lets a sticky FoodDiaryDateSelected
 * event replace the argument date. The favorite menu item and favoriteStateManager share the
 * entry's isFavorite flag: changeFavoriteState updates the icon before the presenter request, and
 * onFavoriteStateChangedUpdate reverts it on failure. After a successful save the chosen date is
 * posted as a sticky event and the hosting activity finishes with RESULT_OK.
 */
package com.cyvarel.ngbt.android.app.diary.addfood

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.date.DialogDatePicker
import com.cyvarel.ngbt.android.app.diary.base.BaseFoodFragment
import com.cyvarel.ngbt.android.app.diary.base.MealSpinnerItem
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.events.food.FoodDiaryDateSelected
import com.cyvarel.ngbt.android.app.extensions.getLongOrNull
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.AddFoodBody
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.favorite.FavoriteStateManager
import com.cyvarel.ngbt.android.app.utils.favorite.message.FavoriteStateMessageProvider
import com.cyvarel.ngbt.android.app.utils.favorite.message.FoodFavoriteStateMessageProvider
import com.cyvarel.ngbt.android.app.view.edit.EditTextRtl
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerLayout
import de.greenrobot.event.EventBus
import java.util.Calendar
import javax.inject.Inject

class AddFoodFragment : BaseFoodFragment<AddFoodView, AddFoodPresenter>(), AddFoodView {

    private var mealType: MealType = MealType.BREAKFAST
    private var foodEntry: FoodEntry? = null
    /**
     * Starts as the current time, is replaced by the date argument in onCreate, then by any sticky
     * FoodDiaryDateSelected event in initDate, and finally by the date picker.
     */
    private var currentDate: Calendar = Calendar.getInstance()
    /**
     * Built on first use, in updateDate, so context is read after the fragment is attached rather
     * than at construction, when it is still null.
     */
    private val dateFormatHelper: DateFormatHelper by lazy { DateFormatHelper(context, DatePatternType.DATE) }
    private var favoriteItem: MenuItem? = null

    override val toolbarTitleRes: Int = R.string.add_new_food_action_title

    override val caloriesValue: Double
        get() = foodEntry?.calories ?: 0.toDouble()
    private val favoriteStateManager = object : FavoriteStateManager<FoodEntry>(this) {

        override var messageProvider: FavoriteStateMessageProvider = FoodFavoriteStateMessageProvider()

        override fun changeFavoriteState(isFavorite: Boolean, entity: FoodEntry, isRemoveFromList: Boolean) {
            // The icon and the entry's flag change before the request, so the user sees the new
            // state at once.
            updateFavoriteState(isFavorite)
            presenter.changeFoodFavoriteState(isFavorite, entity, isRemoveFromList)
        }

        override fun onFavoriteStateChangedUpdate(isSuccess: Boolean, entity: FoodEntry) {
            if (!isSuccess) {
                // When the entity is the entry that changeFavoriteState already flipped, this puts
                // back the value from before the click; for example, a click that set true is
                // reset to false.
                updateFavoriteState(!entity.isFavorite)
            }
        }
    }

    @Inject
    lateinit var navigator: Navigator

    override fun getLayoutRes(): Int = R.layout.fragment_add_food

    override fun createPresenter(): AddFoodPresenter = VhpApplication.getAppComponents().presenterAddFood()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // The entry key is a literal string rather than a companion constant, so callers must pass
        // exactly this text.
        foodEntry = FragmentUtils.getSerializableArg(this, "FOOD_ENTRY_EXTRA_KEY") as FoodEntry?
        (FragmentUtils.getSerializableArg(this, FOOD_MEAL_EXTRA) as MealType?)?.let { mealType = it }
        // A missing date argument leaves currentDate at the current time.
        currentDate = (arguments?.getLongOrNull(FOOD_DATE_EXTRA))?.let { it.toCalendar() } ?: currentDate
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val returnToHomeItem = menu.findItem(R.id.returnToHome)
        favoriteItem = menu.findItem(R.id.favorite)

        // Only non-custom foods get the favorite toggle, and for them the return-to-home item is
        // hidden; custom foods leave the menu as inflated.
        foodEntry?.let { foodEntry ->
            if (!foodEntry.isCustomFood) {
                returnToHomeItem?.isVisible = false
                favoriteItem?.isVisible = true

                // initViews also calls updateFavoriteState, but favoriteItem stays null until this
                // method runs, so this call is the one that sets the icon and title.
                updateFavoriteState(foodEntry.isFavorite)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.favorite) {
            // Returns true only when an entry exists; otherwise the click falls through to the
            // superclass.
            foodEntry?.let {
                favoriteStateManager.onFavoriteClick(!it.isFavorite, it)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onFavoriteStateChanged(isSuccess: Boolean, entity: BaseFoodEntity, isRemoveFromList: Boolean) {
        favoriteStateManager.onFavoriteStateChanged(isSuccess, entity as FoodEntry, isRemoveFromList)
    }

    override fun addFoodSuccess() {
        // Sticky, so the last saved date remains available; the next AddFoodFragment picks it up
        // in initDate and uses it instead of its argument date.
        EventBus.getDefault().postSticky(FoodDiaryDateSelected(currentDate.time))

        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun initViews() {
        // Without an entry only the meal spinner and date are set up, and the save button is still
        // enabled or disabled from isInputDataValid.
        this.foodEntry?.let { foodEntry ->
            initFoodName(foodEntry)
            initFoodBrand(foodEntry)

            initServings(foodEntry.serving.toDouble())
            initMeasureUnit(foodEntry)
            initServingSize(foodEntry)

            updateCalories()

            if (!foodEntry.isCustomFood) {
                updateFavoriteState(foodEntry.isFavorite)
            }

            // The nutrition facts button appears only when the entry reports filled nutrition
            // facts.
            requireView().findViewById<Button>(R.id.seeNutritionFactsButton).visibility = if (foodEntry.isNutritionFactsAreFilled) View.VISIBLE else View.GONE
        }

        initMealTypeSpinner(mealType)
        initDate()

        // Runs last because the button's state depends on the fields filled above.
        updateSaveButtonEnabled()
    }

    private fun initDate() {
        // This runs after onCreate, so a sticky date wins over the date argument.
        EventBus.getDefault().getStickyEvent(FoodDiaryDateSelected::class.java)?.let {
            currentDate.time = it.date
        }

        updateDate(currentDate)
    }

    override fun updateSaveButtonEnabled() {
        requireView().findViewById<Button>(R.id.addFoodButton).isEnabled = isInputDataValid()
    }

    override fun initClickListeners() {
        requireView().findViewById<EditTextRtl>(R.id.selectDateEdit).setOnSingleClickListener {
            showSelectDateDialog()
        }
        requireView().findViewById<ImageView>(R.id.selectDateImage).setOnSingleClickListener {
            showSelectDateDialog()
        }
        requireView().findViewById<Button>(R.id.seeNutritionFactsButton).setOnSingleClickListener {
            foodEntry?.let { navigator.navigateToNutritionFacts(activity, it) }
        }
        requireView().findViewById<Button>(R.id.addFoodButton).setOnSingleClickListener {
            activity?.hideKeyboard()
            // With no entry the save button does nothing.
            foodEntry?.let { saveFoodData(it) }
        }
    }

    /**
     * Builds the request from the entry's identifiers plus the form's current values: servings
     * parsed from the servings field, the meal sent as the enum name of the selected spinner item,
     * and currentDate.
     */
    private fun saveFoodData(entity: FoodEntry) {
        val addFoodBody = AddFoodBody(
            nutritionixId = entity.nutritionixFoodId,
            foodId = entity.foodId,
            foodName = entity.foodName,
            date = currentDate.time,
            servings = DecimalUtils.parseDoubleValue(requireView().findViewById<EditTextRtl>(R.id.servingsValue)),
            meal = (requireView().findViewById<SpinnerLayout>(R.id.mealSpinner).spinner.selectedItem as MealSpinnerItem).type.name
        )

        presenter.saveFoodData(addFoodBody)
    }

    private fun showSelectDateDialog() {
        activity?.hideKeyboard()

        // The picked Calendar replaces currentDate and updates the field; the listener's second
        // argument is ignored.
        DialogDatePicker().also { dialog ->
            dialog.onDateSelectedListener = { date, _ -> updateDate(date) }
        }.show(childFragmentManager)
    }

    private fun updateDate(date: Calendar) {
        currentDate = date
        requireView().findViewById<EditTextRtl>(R.id.selectDateEdit).setText(dateFormatHelper.format(currentDate.time))
    }

    override fun addFoodFailed() {
        context?.showLongToast(R.string.add_food_fail)
    }

    private fun updateFavoriteState(isFavorite: Boolean) {
        // The shared entry is updated so the next click toggles from the new value; the menu calls
        // are skipped while favoriteItem is null.
        foodEntry?.isFavorite = isFavorite
        favoriteItem?.setIcon(if (isFavorite) R.drawable.ic_favorite_solid_white else R.drawable.ic_favorite_stroke_white)
        favoriteItem?.setTitle(if (isFavorite) R.string.undo_favorites else R.string.add_to_favorites)
    }

    companion object {

        /**
         * Argument keys for the entry's date as a long and the meal type.
         */
        const val FOOD_DATE_EXTRA = "AddFoodFragment_FOOD_DATE_EXTRA"
        const val FOOD_MEAL_EXTRA = "AddFoodFragment_FOOD_MEAL_EXTRA"
    }
}
