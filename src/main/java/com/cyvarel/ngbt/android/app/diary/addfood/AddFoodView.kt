/*
 * Contract for reporting an add-food request's outcome, with favorite-state callbacks inherited
 * from FoodChangeFavoriteStateView.
 */
package com.cyvarel.ngbt.android.app.diary.addfood

import com.hannesdorfmann.mosby.mvp.MvpView
import com.cyvarel.ngbt.android.app.network.service.favorite.FoodChangeFavoriteStateView

interface AddFoodView : MvpView, FoodChangeFavoriteStateView {

    fun addFoodSuccess()

    fun addFoodFailed()
}
