/*
 * Shows a day's meal plan foods in a list, either for a calendar-selected date or as a preview of
 * one plan picked by id. The fragment reads the plan id and date from its arguments and builds a
 * calendar bar whose date changes reload the list through the presenter. It also switches buttons
 * and the title's placement depending on preview mode. Presenter callbacks lead to navigation:
 * saving a previewed plan reopens the planner and finishes the activity, adding all food opens the
 * food diary, and tracking a recipe keeps its meal type until a food search result arrives. Recipe
 * PDFs are downloaded after a permission check, with headers fetched asynchronously.
 */
package com.cyvarel.ngbt.android.app.diary.planner

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpLceListFragment
import com.cyvarel.ngbt.android.app.base.calendarbar.CalendarBarFragment
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.diary.planner.adapter.MealPlannerFoodAdapter
import com.cyvarel.ngbt.android.app.diary.planner.adapter.MealPlannerListItemClickListener
import com.cyvarel.ngbt.android.app.diary.planner.model.MealPlannerFoodViewModel
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.extensions.setToolbarTitle
import com.cyvarel.ngbt.android.app.extensions.getIntOrNull
import com.cyvarel.ngbt.android.app.extensions.getLongOrNull
import com.cyvarel.ngbt.android.app.extensions.toCalendar
import com.cyvarel.ngbt.android.app.extensions.replaceFragment
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.MealPlannerFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaType
import com.cyvarel.ngbt.android.app.utils.StringUtils
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.utils.download.DefaultHttpHeadersProvider
import com.cyvarel.ngbt.android.app.utils.download.DownloadUtils
import com.cyvarel.ngbt.android.app.utils.download.PdfDownloadableFile
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionSuccessCallback

import javax.inject.Inject

class MealPlannerFragment : BaseMvpLceListFragment<MealPlannerFoodViewModel, MealPlannerView, MealPlannerPresenter>(),
    MealPlannerView, MealPlannerListItemClickListener {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var defaultHttpHeadersProvider: DefaultHttpHeadersProvider

    /**
     * 0 means no plan id was passed; any nonzero value switches the fragment into preview mode
     * through isMealPlanPreview.
     */
    private var mealPlanId: Int = 0
    /**
     * Set by onTrackClick and read later by onSearchFoodResult; if no track click came first, the
     * search result is ignored.
     */
    private var selectedMealType: MealType? = null
    /**
     * Assigned in initCalendarBar during onViewCreated; loadData, onAllFoodAddedToFoodDiary,
     * onSearchFoodResult and the add-all dialog read currentDate from it, so they must not run
     * before the view exists.
     */
    private lateinit var calendarBarFragment: CalendarBarFragment

    private val isMealPlanPreview: Boolean
        get() = mealPlanId != 0

    override fun createPresenter(): MealPlannerPresenter = VhpApplication.getAppComponents().mealPlannerPresenter()

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun createAdapter(): MealPlannerFoodAdapter = MealPlannerFoodAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the preview flag is settled before visibility and click
        // listeners are set up. A missing argument gives 0, which is the normal dated mode.
        mealPlanId = arguments?.getIntOrNull("MEAL_PLAN_ID_EXTRA") ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: it assigns calendarBarFragment, which loadData reads.
        initCalendarBar()
        initViewsVisibility()
        initButtonsClickListeners()
    }

    private fun initCalendarBar() {
        // If the argument is absent, the calendar bar keeps its own default date.
        val date = arguments?.getLongOrNull("DATE_MILLIS_EXTRA")?.toCalendar()
        calendarBarFragment = CalendarBarFragment().apply {
            date?.let { currentDate = it }
            datePatternType = DatePatternType.MONTH_DATE
            // Each date change clears the list and reloads it for the new date.
            dateChangeListener = { loadData(false) }
        }
        replaceFragment(com.fitness.formula.clubs.android.R.id.calendarBarContainer, calendarBarFragment)
        // In preview the bar is hidden but still created, because loadData passes its currentDate
        // to the presenter in both modes.
        requireView().findViewById<FrameLayout>(R.id.calendarBarContainer).visibility = if (isMealPlanPreview) View.GONE else View.VISIBLE
    }

    private fun initButtonsClickListeners() {
        // In practice mealPlanId is nonzero here, since initViewsVisibility shows this button only
        // in preview mode.
        requireView().findViewById<Button>(R.id.saveAsTodayPlanButton).setOnSingleClickListener { presenter.saveAsTodayPlan(mealPlanId) }
        requireView().findViewById<FrameLayout>(R.id.getNewPlanButton).setOnSingleClickListener { presenter.getNewMealPlan() }
        requireView().findViewById<Button>(R.id.addAllButton).setOnSingleClickListener { showAddAllFoodDialog() }
        requireView().findViewById<TextView>(R.id.seeAllMealPlans).setOnSingleClickListener {
            navigator.navigateToMediaLibrary(activity, MediaType.MEAL_PLANS)
        }
    }

    /**
     * Preview mode shows the save button and hides the other controls and the in-layout title,
     * whose text goes to the toolbar instead (see setMealPlanTitle); dated mode does the reverse.
     */
    private fun initViewsVisibility() {
        requireView().findViewById<Button>(R.id.saveAsTodayPlanButton).visibility = if (isMealPlanPreview) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.getNewPlanButton).visibility = if (isMealPlanPreview) View.GONE else View.VISIBLE
        requireView().findViewById<Button>(R.id.addAllButton).visibility = if (isMealPlanPreview) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.seeAllMealPlans).visibility = if (isMealPlanPreview) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.mealPlanTitle).visibility = if (isMealPlanPreview) View.GONE else View.VISIBLE
    }

    override fun loadData(pullToRefresh: Boolean) {
        adapter?.clearAdapter()
        // The plan id is passed only in preview; otherwise null is passed alongside the calendar
        // date.
        presenter.loadData(false, calendarBarFragment.currentDate, if (isMealPlanPreview) mealPlanId else null)
    }

    override fun showContent() {
        super.showContent()
        // Moves the scroll back to the top each time content is shown, for example after a date
        // change.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
    }

    override fun handleEmptyView() {
        emptyViewText?.setText(R.string.empty_meal_plan)
    }

    override fun setMealPlanTitle(title: String?) {
        // A null title becomes empty text; any HTML markup in the title is rendered through
        // StringUtils.fromHtml.
        val formattedTitle = StringUtils.fromHtml(title ?: String.EMPTY)
        // In preview the title goes to the activity toolbar, because the in-layout title view is
        // hidden in that mode.
        if (isMealPlanPreview) activity?.setToolbarTitle(formattedTitle) else requireView().findViewById<TextView>(R.id.mealPlanTitle).text = formattedTitle
    }

    override fun onMealPlanSavedAsToday() {
        navigator.navigateToMealPlanner(activity)
        // Finishing the activity removes the preview screen, so going back does not return to it.
        activity?.finish()
    }

    override fun onAllFoodAddedToFoodDiary() {
        navigator.navigateToMyFoodDiary(activity, calendarBarFragment.currentDate)
    }

    override fun onMealPlanChanged() {
        // Reloads the list for the calendar bar's current date.
        loadData(false)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_meal_planner_lce

    override fun onRecipeItemFound(item: MediaItemEntity) {
        PermissionUtils.checkDownloadPermissions(activity, object : RequestPermissionSuccessCallback {
            override fun onRequestPermissionsSuccess() {
                // Headers are fetched asynchronously, so the application context is taken now; the
                // download still starts if the screen is closed before the headers arrive.
                val context = this@MealPlannerFragment.context?.applicationContext ?: return
                defaultHttpHeadersProvider.getDownloadHeaders { headers ->
                    DownloadUtils.startDownloadService(context, headers, PdfDownloadableFile(context, item))
                }
            }
        })
    }

    override fun onPdfDownloadClick(entity: MealPlannerFoodEntity?) {
        // Entries without a pdfId do nothing; otherwise the presenter looks up the media item, and
        // onRecipeItemFound handles the result.
        entity?.pdfId?.let { presenter.getRecipeItemForDownload(it) }
    }

    override fun onTrackClick(entity: MealPlannerFoodEntity?) {
        entity?.apply {
            // Kept for onSearchFoodResult, which needs a meal type to open the add-food screen.
            selectedMealType = mealType
            presenter.askUserToAddRecipeToFoodDiary(childFragmentManager, this)
        }
    }

    override fun onItemClick(item: MealPlannerFoodEntity?) {
        // Clicks on non-recipe items are ignored; for recipes pdfId is asserted non-null, so a
        // recipe without one would throw.
        if (item?.isRecipe == true) navigator.navigateToRecipe(activity, item.pdfId!!)
    }

    override fun onSearchFoodResult(foodEntity: FoodEntry) {
        // Opens add-food with the meal type kept from the last track click and the calendar bar's
        // current date.
        selectedMealType?.let { navigator.navigateToAddFood(activity, foodEntity, it, calendarBarFragment.currentDate) }
    }

    /**
     * The confirmation dialog adds nothing by itself; only its positive button triggers the
     * presenter call.
     */
    private fun showAddAllFoodDialog() {
        AppointmentDialog.Builder()
            .setMessageRes(R.string.add_all_meal_plan_to_diary_ask_message)
            .setPositiveButtonNameRes(R.string.yes)
            .setNegativeButtonNameRes(R.string.no)
            .hideTitle(true)
            .setClosableAfterCollapse(true)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    super.onDialogPositiveClick(dialog)
                    // The date is read at click time, so it is the bar's date when the user
                    // confirms, not when the dialog opened.
                    presenter.addAllToFoodDiary(calendarBarFragment.currentDate)
                }
            }).create().show(childFragmentManager, null)
    }
}
