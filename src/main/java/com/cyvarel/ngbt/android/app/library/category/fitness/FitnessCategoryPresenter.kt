/*
 * Builds the fitness category presenter through constructor injection and forwards every
 * dependency to BaseCategoryPresenter, with no behaviour of its own.
 */
package com.cyvarel.ngbt.android.app.library.category.fitness

import android.app.Application
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FitnessTileContentProvider
import javax.inject.Inject

/**
 * The provider override gives the property its fitness-specific type while the base constructor
 * receives the same object; with no members in the body, checkMyAppointmentsVisible keeps the base
 * behaviour.
 */
class FitnessCategoryPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        requestExecutor: RequestExecutor,
        apiService: ApiService,
        override val tileContentProvider: FitnessTileContentProvider
        ) : BaseCategoryPresenter(application, navigator, preferenceProvider, tileContentProvider, requestExecutor, apiService){

}
