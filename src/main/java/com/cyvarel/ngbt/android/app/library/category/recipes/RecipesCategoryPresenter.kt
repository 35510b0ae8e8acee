/*
 * Recipes category presenter that binds BaseCategoryPresenter to RecipesTileContentProvider and
 * switches off the base check for appointment visibility.
 */
package com.cyvarel.ngbt.android.app.library.category.recipes

import android.app.Application
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.RecipesTileContentProvider
import javax.inject.Inject

class RecipesCategoryPresenter @Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider,
                                                      requestExecutor: RequestExecutor, apiService: ApiService,
                                                      override val tileContentProvider: RecipesTileContentProvider)
    : BaseCategoryPresenter(application, navigator, preferenceProvider, tileContentProvider, requestExecutor, apiService) {

    /**
     * Empty override, so the tile keys are ignored and none of the base method's work for them
     * runs, whatever keys are passed in.
     */
    override fun checkMyAppointmentsVisible(tileKeys: List<String>) {
        // no One on One Appointments for recipes
    }

}
