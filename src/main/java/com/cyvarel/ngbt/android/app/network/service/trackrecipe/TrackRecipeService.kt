/*
 * Helpers for adding a food or recipe to the food diary. One shows a yes/no confirmation dialog
 * whose positive button hands the food id to the caller's action. Two lookups each load a single
 * FoodEntry for a food id and deliver it to a SearchFoodResultView. Both lookups show progress on
 * the view and hide it on every outcome, but report failure as a long toast rather than through
 * the view. The view is nullable and every call on it is null-safe, so requests still run without
 * one.
 */
package com.cyvarel.ngbt.android.app.network.service.trackrecipe

import android.app.Application

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.response.ResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrackRecipeService @Inject constructor(private var context: Application,
                                             private var requestExecutor: RequestExecutor,
                                             private var apiService: ApiService) {

    fun showAddRecipeToFoodDiaryDialog(fragmentManager: FragmentManager,
                                       foodId: Int,
                                       askMessage: String = context.getString(R.string.add_recipe_to_food_diary_ask_message),
                                       positiveAction: (Int) -> Unit) {
        // The dialog closes after collapsing; only the positive click is overridden, so a "no"
        // click keeps SimpleDialogListener's own handling and never calls positiveAction.
        AppointmentDialog.Builder()
            .setMessage(askMessage)
            .hideTitle(true)
            .setPositiveButtonNameRes(R.string.yes)
            .setNegativeButtonNameRes(R.string.no)
            .setClosableAfterCollapse(true)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    // The base handling runs first, before the caller's action receives the food
                    // id.
                    super.onDialogPositiveClick(dialog)
                    positiveAction.invoke(foodId)
                }
            })
            .create()
            .show(fragmentManager, null)
    }

    fun searchInRecipes(resultView: SearchFoodResultView?, foodId: Int) {
        resultView?.showProgress()

        // Skip 0 and take 1 ask the recipe search for just the first match for foodId, with the
        // first argument passed as null.
        requestExecutor.execute(apiService.searchInRecipes(null, SINGLE_FOOD_SKIP, SINGLE_FOOD_TAKE, foodId),
            object : ResponseCallback<List<FoodEntry>> {
                override fun onSuccess(response: List<FoodEntry>) {
                    // An empty list falls through to onError(null), so "no match" and a failed
                    // request show the same toast.
                    response.firstOrNull()
                        ?.also {
                            resultView?.hideProgress()
                            resultView?.onSearchFoodResult(it)
                        } ?: onError(null)
                }

                override fun onError(throwable: Throwable?) {
                    resultView?.hideProgress()
                    context.showLongToast(context.getString(R.string.no_results_found_recipe_food))
                }
            })
    }

    fun getFoodDetails(resultView: SearchFoodResultView?, foodId: Int, mealPlannerFoodId: Int) {
        resultView?.showProgress()

        requestExecutor.execute(apiService.getFoodDetails(foodId, mealPlannerFoodId),
                object : ResponseCallback<FoodEntry> {
                    override fun onSuccess(response: FoodEntry) {
                        resultView?.hideProgress()
                        resultView?.onSearchFoodResult(response)
                    }

                    override fun onError(throwable: Throwable?) {
                        resultView?.hideProgress()
                        // The toast text differs from the recipe search's, which lets the user
                        // tell which lookup found nothing.
                        context.showLongToast(context.getString(R.string.no_results_found_foods))
                    }
                })
    }

    companion object {
        private const val SINGLE_FOOD_SKIP = 0
        private const val SINGLE_FOOD_TAKE = 1
    }
}
