/*
 * Drives the diary list through a load-content-error base. Every load reads the date held by the
 * calendar bar child, and the presenter answers through setData and the two total setters. Row
 * actions either open another screen or call the presenter. The presenter's results (favourite
 * change, deletion, details for editing) come back through the later callbacks. Date changes made
 * here are posted as sticky events before reloading, so this fragment and other screens read the
 * same day.
 */
package com.cyvarel.ngbt.android.app.diary.food

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment
import com.cyvarel.ngbt.android.app.diary.detail.food.FoodDetailsActivity
import com.cyvarel.ngbt.android.app.diary.food.adapter.AddFoodClickListener
import com.cyvarel.ngbt.android.app.diary.food.adapter.FoodDiaryExpandableListAdapter
import com.cyvarel.ngbt.android.app.diary.food.adapter.FoodDiaryItemClickListener
import com.cyvarel.ngbt.android.app.diary.food.model.FoodGroupViewModel
import com.cyvarel.ngbt.android.app.diary.hydration.HydrationActivity
import com.cyvarel.ngbt.android.app.diary.search.SearchFoodActivity
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.events.food.FoodDeleted
import com.cyvarel.ngbt.android.app.events.food.FoodDiaryDateSelected
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * The day's food diary: one group per meal plus hydration, the day's totals, and a date bar to
 * move between days. The chosen day is shared with the add screens as a sticky FoodDiaryDateSelected.
 */
class FoodDiaryFragment : BaseLceFragment<SwipeRefreshLayout, List<FoodGroupViewModel>, FoodDiaryView, FoodDiaryPresenter>(),
    FoodDiaryView, FoodDiaryItemClickListener, AddFoodClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var navigator: Navigator

    /**
     * Stays null until the first setData, so favourite and delete results that arrive earlier skip
     * the list update.
     */
    private var adapter: FoodDiaryExpandableListAdapter? = null

    /**
     * Created together with the fragment, so onCreate can set its currentDate before the bar is
     * attached in onViewCreated.
     */
    private val calendarBarFragment = CalendarBarFragment()

    override fun getLayoutRes(): Int = R.layout.fragment_food_diary_lce

    /**
     * The presenter comes directly from the application component, not from a field injection.
     */
    override fun createPresenter(): FoodDiaryPresenter = VhpApplication.appComponents.presenterFoodDiary()

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A date handed to the activity wins over the one last shared by the add screens; a
        // recreated diary keeps the shared day, unless the process (and the day) was lost.
        val sharedDate = EventBus.getDefault().getStickyEvent(FoodDiaryDateSelected::class.java)
        // For example, a first open with a FOOD_DIARY_DATE argument always applies it, because
        // savedInstanceState is null. Without that argument nothing happens here, and the bar
        // keeps its own starting date.
        arguments?.takeIf { (savedInstanceState == null || sharedDate == null) && it.containsKey(FOOD_DIARY_DATE) }?.let {
            calendarBarFragment.currentDate.timeInMillis = it.getLong(FOOD_DIARY_DATE)
            // Posting the date as a sticky event here lets the add screens see this day even if
            // the user never touches the bar.
            EventBus.getDefault().postSticky(FoodDiaryDateSelected(calendarBarFragment.currentDate.time))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView.setOnRefreshListener(this)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // The listener is set before the bar is attached, so every date change shares the new day
        // first and then reloads without the refresh indicator.
        calendarBarFragment.dateChangeListener = { date ->
            EventBus.getDefault().postSticky(FoodDiaryDateSelected(date.time))
            loadData(false)
        }
        replaceFragment(R.id.calendarBarContainer, calendarBarFragment)
    }

    override fun onResume() {
        super.onResume()
        // An add or edit screen saved for its own day: the diary follows it.
        EventBus.getDefault().getStickyEvent(FoodDiaryDateSelected::class.java)?.let {
            // When the bar already has a view, onDateChanged is left to update it, and the direct
            // load below is skipped. When there is no sticky date or no bar view yet, the diary
            // loads itself.
            calendarBarFragment.currentDate.time = it.date
            if (calendarBarFragment.view != null) {
                calendarBarFragment.onDateChanged()
                return
            }
        }
        loadData(false)
    }

    override fun onRefresh() {
        // true marks a user pull, unlike the false passed for date changes and resumes.
        loadData(true)
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadFoodDiary(pullToRefresh, calendarBarFragment.currentDate)
    }

    /**
     * Stops the pull indicator and replaces the adapter on each load instead of updating it, then
     * opens every group.
     */
    override fun setData(data: List<FoodGroupViewModel>) {
        contentView.isRefreshing = false
        adapter = FoodDiaryExpandableListAdapter(data, this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter?.expandAll()
    }

    override fun setTotalCalories(calls: Double) {
        // The total is formatted in calories through the shared unit helper.
        requireView().findViewById<TextView>(R.id.totalCalories).text = MeasurementUnitUtils.getCalsString(requireContext(), calls)
    }

    override fun setTotalFluid(fluid: Double) {
        val context = requireContext()
        // The hydration unit is looked up from the context, and the amount is formatted in that
        // unit.
        requireView().findViewById<TextView>(R.id.totalFluid).text =
            MeasurementUnitUtils.getHydrationUnitType(context).getFormatUiName(context, fluid)
    }

    override fun onAddFoodClick(mealType: MealType) {
        val context = context ?: return
        // The hydration group opens the fluid screen. Every other meal opens food search for that
        // meal type.
        startActivity(if (mealType == MealType.HYDRATION) HydrationActivity.getIntent(context)
        else SearchFoodActivity.getIntent(context, mealType))
    }

    override fun onItemClick(foodEntity: BaseFoodEntity) {
        val context = context ?: return
        val fluid = foodEntity.fluidEntity
        // Rows with a fluidEntity open the fluid screen. Any other row needs an entityId, and when
        // it is null the return exits onItemClick, so the click does nothing.
        startActivity(if (fluid != null) HydrationActivity.getIntent(context, fluid)
        else FoodDetailsActivity.getFoodDetailsIntent(context, foodEntity.entityId ?: return))
    }

    override fun onEditItemClick(foodEntity: BaseFoodEntity) {
        val fluid = foodEntity.fluidEntity
        if (fluid != null) {
            context?.let { startActivity(HydrationActivity.getIntent(it, fluid)) }
        } else {
            // Food rows are not edited directly: the presenter is asked to load details by id. A
            // null id is ignored.
            foodEntity.entityId?.let { presenter.loadFoodDetailsForEdit(it) }
        }
    }

    override fun onDeleteItemClick(foodEntity: BaseFoodEntity) {
        AppointmentDialog.Builder()
            .setMessageRes(R.string.delete_food_from_diary_confirmation)
            .hideTitle(true)
            .setClosableAfterCollapse(true)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    dialog.dismiss()
                    // The dialog closes first. Then fluids and foods go to separate presenter
                    // delete calls, chosen by isHydration.
                    if (foodEntity.isHydration) presenter.deleteLoggedFluid(foodEntity) else presenter.deleteLoggedFood(foodEntity)
                }
            })
            .create()
            .show(childFragmentManager, null)
    }

    override fun onFavoriteClick(isFavorite: Boolean, foodEntity: BaseFoodEntity) {
        presenter.changeFoodFavoriteState(isFavorite, foodEntity, false)
    }

    override fun onFavoriteStateChanged(isSuccess: Boolean, entity: BaseFoodEntity, isRemoveFromList: Boolean) {
        if (isSuccess) {
            adapter?.updateItemsFavoriteState(entity)
        } else {
            context?.showShortToast(R.string.unable_to_change_favorite_state)
        }
    }

    override fun loggedDataDeleted(foodEntity: BaseFoodEntity) {
        // The row is removed, totals are recalculated from the deleted entity, and then a
        // non-sticky FoodDeleted notifies other listeners.
        adapter?.removeItem(foodEntity)
        presenter.totalUpdated(foodEntity)
        EventBus.getDefault().post(FoodDeleted())
    }

    override fun openEditFood(loggedFoodEntry: LoggedFoodEntry) {
        context?.let { startActivity(FoodDetailsActivity.getEditFoodIntent(it, loggedFoodEntry, false)) }
    }

    override fun showLightError(res: Int) {
        context?.showShortToast(res)
    }

    companion object {
        /**
         * Argument key whose value is the day to show, in epoch milliseconds, read in onCreate.
         */
        private const val FOOD_DIARY_DATE = "FOOD_DIARY_DATE"
    }
}
