/*
 * Builds the nutrition category presenter by constructor injection and forwards each dependency to
 * BaseCategoryPresenter, adding nothing beyond a narrower provider type.
 */
package com.cyvarel.ngbt.android.app.library.category.nutrition

import android.app.Application
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.NutritionTileContentProvider
import javax.inject.Inject

/**
 * The provider override exposes the nutrition-specific type while the base constructor gets the
 * same object; with an empty body, checkMyAppointmentsVisible keeps the base behaviour.
 */
class NutritionCategoryPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        requestExecutor: RequestExecutor,
        apiService: ApiService,
        override val tileContentProvider: NutritionTileContentProvider
        ) : BaseCategoryPresenter(application, navigator, preferenceProvider, tileContentProvider, requestExecutor, apiService){
}
