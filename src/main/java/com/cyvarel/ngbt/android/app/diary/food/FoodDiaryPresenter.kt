/*
 * Loads one day's food diary from the API and turns it into meal-group view models for the view,
 * adding the logged fluids as an extra hydration group. The loaded diary is kept in
 * foodDiaryEntity. totalUpdated changes its totals in place, and updateTotals pushes them to the
 * view, so totals only change once a load has succeeded. Deleting entries, fetching an entry to
 * edit and toggling favorites are separate one-off requests. They report back through the view's
 * progress, result and light-error calls.
 */
package com.cyvarel.ngbt.android.app.diary.food

import android.app.Application

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.presenter.BaseLcePresenter
import com.cyvarel.ngbt.android.app.diary.food.model.FoodGroupViewModel
import com.cyvarel.ngbt.android.app.diary.food.model.FoodItemViewModel
import com.cyvarel.ngbt.android.app.enums.MealType
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity
import com.cyvarel.ngbt.android.app.network.entity.EatingEntity
import com.cyvarel.ngbt.android.app.network.entity.FoodDiaryEntity
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateService
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.MeasurementUnitUtils
import com.cyvarel.ngbt.android.app.utils.date.DateUtils

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.Calendar

import javax.inject.Inject

import retrofit2.Response

class FoodDiaryPresenter @Inject
constructor(application: Application,
            navigator: Navigator,
            preferenceProvider: PreferenceProvider,
            private val changeFavoriteStateService: FoodChangeFavoriteStateService,
            private var requestExecutor: RequestExecutor,
            private val apiService: ApiService) : BaseLcePresenter<FoodDiaryView>(application, navigator, preferenceProvider) {

    // Holds only the diary-load subscription, so a new load can cancel one still in flight. Delete
    // and edit requests are never stored here.
    private var disposable: Disposable? = null
    internal var foodDiaryEntity: FoodDiaryEntity? = null

    fun loadFoodDiary(pullToRefresh: Boolean, date: Calendar) {
        showLoading(pullToRefresh)

        val diaryDate = DateUtils.getDayDateFormat().format(date.time)
        val hydrationUnitType = MeasurementUnitUtils.getHydrationUnitType(context)

        // Cancelling the earlier load stops a slower response for a previous date from replacing
        // the data for the newly requested date.
        if (disposable != null) {
            disposable!!.dispose()
        }

        disposable = requestExecutor.execute(apiService.getFoodDiary(diaryDate, hydrationUnitType),
                object : BaseLceResponseCallback<FoodDiaryEntity>(this, pullToRefresh) {

                    // The order matters. The hydration group must be appended before the diary is
                    // stored and mapped, or it would not appear among the groups. foodDiaryEntity
                    // must also be set before updateTotals, which reads it.
                    public override fun onSuccess(result: FoodDiaryEntity) {
                        configureHydrationEntity(result)
                        foodDiaryEntity = result
                        updateTotals()
                        setData(prepareViewModels(result))
                    }
                })
    }

    // Subtracts the entry's totalValue from the fluid total when isHydration is true, and from the
    // calorie total otherwise, then rounds the result. For example, 1200.0 calories minus an entry
    // of 350.5 stores 849.5. If no diary has loaded yet, the safe calls skip the assignment and
    // updateTotals shows nothing.
    fun totalUpdated(foodEntity: BaseFoodEntity) {
        val currentTotal = if (foodEntity.isHydration)
            foodDiaryEntity?.totalFluids ?: 0.0
        else
            foodDiaryEntity?.totalCalls ?: 0.0

        val newTotal = DecimalUtils.roundDouble(currentTotal - foodEntity.totalValue)

        if (foodEntity.isHydration) {
            foodDiaryEntity?.totalFluids = newTotal
        } else {
            foodDiaryEntity?.totalCalls = newTotal
        }

        updateTotals()
    }

    internal fun updateTotals() {
        foodDiaryEntity?.let {
            view?.setTotalCalories(it.totalCalls)
            view?.setTotalFluid(it.totalFluids)
        }
    }

    fun deleteLoggedFood(foodEntity: BaseFoodEntity) {
        // entityId must be non-null. The lambda defers building the request until deleteLoggedData
        // invokes it, which happens after the progress indicator is shown.
        deleteLoggedData(foodEntity, { apiService.deleteFoodEntry(foodEntity.entityId!!) })
    }

    fun deleteLoggedFluid(foodEntity: BaseFoodEntity) {
        deleteLoggedData(foodEntity, { apiService.deleteFluidEntry(foodEntity.entityId!!) })
    }

    // Shared by food and fluid deletion. The returned subscription is not kept, so a diary reload
    // does not cancel a pending delete. The ResultEntity content is ignored: any successful
    // response reports the entity as deleted.
    private fun deleteLoggedData(foodEntity: BaseFoodEntity, apiMethod: () -> Single<Response<ResultEntity>>) {
        showProgress()

        requestExecutor.execute(apiMethod(),
                object : ResponseCallback<ResultEntity> {

                    public override fun onSuccess(response: ResultEntity) {
                        view?.hideProgress()
                        view?.loggedDataDeleted(foodEntity)
                    }

                    public override fun onError(throwable: Throwable?) {
                        view?.hideProgress()
                        view?.showLightError(R.string.unable_to_delete_from_diary)
                    }
                })
    }

    // Fetches the full logged entry by its id and passes it to the view's editor. On failure the
    // user gets a short error and stays on the diary.
    fun loadFoodDetailsForEdit(loggedFoodId: String) {
        showProgress()

        requestExecutor.execute(apiService.getLoggedFoodEntryByLoggedFoodId(loggedFoodId),
                object : ResponseCallback<LoggedFoodEntry> {

                    public override fun onSuccess(response: LoggedFoodEntry) {
                        view?.hideProgress()
                        view?.openEditFood(response)
                    }

                    public override fun onError(throwable: Throwable?) {
                        view?.hideProgress()
                        view?.showLightError(R.string.unable_to_load_food_info)
                    }
                })
    }

    fun changeFoodFavoriteState(isFavorite: Boolean, entity: BaseFoodEntity, isRemoveFromList: Boolean) {
        changeFavoriteStateService.changeFoodFavoriteState(view, isFavorite, entity, isRemoveFromList)
    }

    // Appends a synthetic HYDRATION meal as the last group. Its total is totalFluids, and each of
    // its items wraps one fluid in a BaseFoodEntity. Running this twice on the same diary would
    // add two hydration groups, so it runs once per fresh result.
    internal fun configureHydrationEntity(foodDiaryEntity: FoodDiaryEntity) {
        val eatingEntity = EatingEntity()
        eatingEntity.mealType = MealType.HYDRATION
        eatingEntity.totalEatingCalories = foodDiaryEntity.totalFluids

        val fluidEntityList = foodDiaryEntity.fluids
                .map { BaseFoodEntity().apply { this.fluidEntity = it } }

        eatingEntity.foodList = fluidEntityList

        foodDiaryEntity.eatingEntities.add(eatingEntity)
    }

    // Produces one group per eating entity, in list order, so the hydration group added above
    // comes last.
    internal fun prepareViewModels(foodDiaryEntity: FoodDiaryEntity) =
        foodDiaryEntity.eatingEntities
                .map {
                    val foodChildViewModels = getFoodChildViewModels(it)
                    FoodGroupViewModel(it.mealType, it.totalEatingCalories, foodChildViewModels)
                }

    private fun getFoodChildViewModels(eatingEntity: EatingEntity) =
        eatingEntity.foodList
                .map {
                    // view type: 4 for custom food, 3 for regular food
                    val viewType = if (it.isCustomFood) 4 else 3
                    FoodItemViewModel(viewType, it)
                }

}
