/*
 * Loads a meal plan together with the day's added-to-diary status of its foods and turns them into
 * a flat list of header and food rows for a loading/content/error view. loadData is the entry
 * point: the first call fetches the plan (the current one, or one given by id for a preview) and
 * caches it in mealPlannerEntity, while later calls only refetch the added status for the
 * requested date. The cached plan's id is also sent by the add-all and switch-plan actions, and
 * switching clears the cache so the next load fetches the plan again. One-off actions show a
 * progress indicator and report success through view callbacks.
 */
package com.cyvarel.ngbt.android.app.diary.planner

import android.app.Application

import androidx.fragment.app.FragmentManager

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.diary.planner.model.MealPlannerFoodViewModel
import com.cyvarel.ngbt.android.app.extensions.contains
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.ApiConstants
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.MealPlannerEntity
import com.cyvarel.ngbt.android.app.network.entity.MealPlannerFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.MealPlannerFoodIsAddedEntity
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.trackrecipe.TrackRecipeService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar

import javax.inject.Inject

class MealPlannerPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider,
    private val requestExecutor: RequestExecutor,
    private val apiService: ApiService,
    private val trackRecipeService: TrackRecipeService
) : BaseLcePresenter<MealPlannerView>(application, navigator, preferenceProvider) {

    /**
     * Holds only the list-loading requests; it is replaced on each loadData so callbacks from an
     * earlier load are dropped.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * Cached plan: null means the next loadData must fetch it first, non-null means only the added
     * status is refetched.
     */
    private var mealPlannerEntity: MealPlannerEntity? = null

    fun loadData(pullToRefresh: Boolean, currentDate: Calendar, mealPlanId: Int?) {
        showLoading(pullToRefresh)
        // Disposes requests still running from the previous load before a new set starts.
        disposable?.dispose()
        disposable = CompositeDisposable()
        if (mealPlannerEntity == null) {
            if (mealPlanId != null) {
                loadMealPlannerById(pullToRefresh, currentDate, mealPlanId)
            } else {
                loadMealPlannerData(pullToRefresh, currentDate)
            }
        } else {
            // A given plan id means the plan is shown as a preview
            loadFoodIsAddedData(pullToRefresh, currentDate, mealPlanId != null)
        }
    }

    private fun loadMealPlannerData(
        pullToRefresh: Boolean,
        currentDate: Calendar
    ) {
        disposable?.add(requestExecutor.execute(apiService.getMealPlanner(),
            object : BaseLceResponseCallback<MealPlannerEntity>(this, pullToRefresh) {
                override fun onSuccess(result: MealPlannerEntity) {
                    onMealPlannerReceived(result, pullToRefresh, currentDate, false)
                }
            }))
    }

    private fun loadMealPlannerById(
        pullToRefresh: Boolean,
        currentDate: Calendar,
        mealPlanId: Int
    ) {
        disposable?.add(requestExecutor.execute(apiService.getMealPlannerById(mealPlanId),
            object : BaseLceResponseCallback<MealPlannerEntity>(this, pullToRefresh) {
                override fun onSuccess(result: MealPlannerEntity) {
                    onMealPlannerReceived(result, pullToRefresh, currentDate, true)
                }
            }))
    }

    /**
     * Caches the plan before requesting the added status, because that request reads the plan id
     * from the cache.
     */
    private fun onMealPlannerReceived(
        mealPlanner: MealPlannerEntity,
        pullToRefresh: Boolean,
        currentDate: Calendar,
        isPreview: Boolean
    ) {
        mealPlannerEntity = mealPlanner
        view?.setMealPlanTitle(mealPlanner.title)
        loadFoodIsAddedData(pullToRefresh, currentDate, isPreview)
    }

    private fun loadFoodIsAddedData(
        pullToRefresh: Boolean, currentDate: Calendar, isPreview: Boolean
    ) {
        // Restricts the added-status query to the single day being shown.
        val filter = ApiConstants.DF_DAY.format(currentDate.time)
        disposable?.add(requestExecutor.execute(
            apiService.getMealPlannerAddedFood(mealPlannerEntity?.id ?: 0, filter),
            object :
                BaseLceResponseCallback<List<MealPlannerFoodIsAddedEntity>>(
                    this@MealPlannerPresenter,
                    pullToRefresh
                ) {
                override fun onSuccess(result: List<MealPlannerFoodIsAddedEntity>) {
                    // The plan's foods come from the cache, and the result list only supplies
                    // their added flags.
                    setData(prepareViewModels(result, isPreview))
                }
            }))
    }

    /**
     * Progress is shown before the request and hidden in onSuccess.
     */
    fun saveAsTodayPlan(mealPlanId: Int) {
        showProgress()
        requestExecutor.execute(apiService.setPlanForToday(mealPlanId),
            object :
                BaseLceResponseCallback<ResultEntity?>(
                    this@MealPlannerPresenter,
                    hideProgress = true
                ) {
                override fun onSuccess(result: ResultEntity?) {
                    hideProgress()
                    view?.onMealPlanSavedAsToday()
                }
            })
    }

    fun getRecipeItemForDownload(recipeId: Int) {
        showProgress()
        requestExecutor.execute(apiService.getRecipeItem(recipeId),
            object :
                BaseLceResponseCallback<MediaItemEntity>(
                    this@MealPlannerPresenter,
                    hideProgress = true
                ) {
                override fun onSuccess(result: MediaItemEntity) {
                    hideProgress()
                    view?.onRecipeItemFound(result)
                }
            })
    }

    fun askUserToAddRecipeToFoodDiary(
        fragmentManager: FragmentManager,
        mealPlannerFoodEntity: MealPlannerFoodEntity
    ) {
        val message = context.getString(
            if (mealPlannerFoodEntity.isRecipe)
                R.string.add_recipe_to_food_diary_ask_message
            else
                R.string.add_food_to_food_diary_ask_message
        )
        // The dialog's callback receives a food id; recipes are then searched among recipes, other
        // foods are looked up by that id plus the planner entry's own id.
        trackRecipeService.showAddRecipeToFoodDiaryDialog(
            fragmentManager,
            mealPlannerFoodEntity.foodId, message
        ) { foodId ->
            if (mealPlannerFoodEntity.isRecipe) {
                trackRecipeService.searchInRecipes(view, foodId)
            } else {
                trackRecipeService.getFoodDetails(view, foodId, mealPlannerFoodEntity.id)
            }
        }
    }

    fun addAllToFoodDiary(currentDate: Calendar) {
        showProgress()
        val filter = ApiConstants.DF_DAY.format(currentDate.time)
        // Adds every food of the cached plan to the diary for the given day; 0 is sent when
        // nothing is cached.
        requestExecutor.execute(apiService.addAllFood(mealPlannerEntity?.id ?: 0, filter),
            object :
                BaseLceResponseCallback<ResultEntity?>(
                    this@MealPlannerPresenter,
                    hideProgress = true
                ) {
                override fun onSuccess(result: ResultEntity?) {
                    hideProgress()
                    view?.onAllFoodAddedToFoodDiary()
                }
            })
    }

    fun getNewMealPlan() {
        showProgress()
        requestExecutor.execute(apiService.switchMealPlanner(mealPlannerEntity?.id ?: 0),
            object :
                BaseLceResponseCallback<ResultEntity?>(
                    this@MealPlannerPresenter,
                    hideProgress = true
                ) {
                override fun onSuccess(result: ResultEntity?) {
                    // The cache is cleared so the next loadData fetches the new plan instead of
                    // reusing the old one.
                    mealPlannerEntity = null
                    hideProgress()
                    view?.onMealPlanChanged()
                }
            })
    }

    /**
     * Forces the next loadData to fetch the plan again.
     */
    fun clearCachedMealPlan() {
        mealPlannerEntity = null
    }

    /**
     * Builds rows in the plan's food order, with viewType 0 for a meal-type header and 1 for a
     * food; foods [A breakfast, B breakfast, C lunch] give header breakfast, A, B, header lunch,
     * C.
     */
    private fun prepareViewModels(foodIsAddedData: List<MealPlannerFoodIsAddedEntity>, isPreview: Boolean): List<MealPlannerFoodViewModel> {
        val viewModels = mutableListOf<MealPlannerFoodViewModel>()

        mealPlannerEntity?.foods?.forEachIndexed { index, mealPlannerFood ->
            // A header row precedes the first food of each meal type
            if (!viewModels.contains { it.mealType == mealPlannerFood.mealType }) {
                viewModels.add(MealPlannerFoodViewModel(viewType = 0, mealType = mealPlannerFood.mealType))
            }

            // Added flags are matched by position, so the status list must follow the same order
            // as the plan's foods.
            val isAdded = isDataAdded(mealPlannerFood.foodId, foodIsAddedData.getOrNull(index))
            viewModels.add(MealPlannerFoodViewModel(
                viewType = 1,
                mealType = mealPlannerFood.mealType,
                entity = mealPlannerFood,
                isAdded = isAdded,
                isPreview = isPreview
            ))
        }
        return viewModels
    }

    /**
     * A missing entry, or one whose id differs from the food's id, counts as not added.
     */
    private fun isDataAdded( mealPlannerFoodId : Int, entity: MealPlannerFoodIsAddedEntity?): Boolean {
        entity?.let {
            if (it.id == mealPlannerFoodId) {
                return it.isAdded
            }
        }
        return false
    }
}
