/*
 * Builds the fertilligence category presenter by constructor injection, hands all collaborators to
 * BaseCategoryPresenter and narrows its tile content provider to the fertilligence type.
 */
package com.cyvarel.ngbt.android.app.library.category.fertilligence

import android.app.Application
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FertilligenceTileContentProvider
import javax.inject.Inject

/**
 * The provider is declared as an override and the same instance goes to the base constructor, so
 * the base property and this one hold one object.
 */
class FertilligenceCategoryPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        requestExecutor: RequestExecutor,
        apiService: ApiService,
        override val tileContentProvider: FertilligenceTileContentProvider
        ) : BaseCategoryPresenter(application, navigator, preferenceProvider, tileContentProvider, requestExecutor, apiService){

    /**
     * The body is empty, so a call with any tileKeys, empty or not, has no effect for this
     * category.
     */
    override fun checkMyAppointmentsVisible(tileKeys: List<String>) {
    }
}
