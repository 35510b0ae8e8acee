/*
 * Builds the lifestyle category presenter by constructor injection, passes every collaborator to
 * BaseCategoryPresenter and narrows the tile content provider to the lifestyle type.
 */
package com.cyvarel.ngbt.android.app.library.category.lifestyle

import android.app.Application
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.LifestyleTileContentProvider
import javax.inject.Inject

/**
 * The overriding provider property and the base constructor argument are the same instance, so
 * base and subclass work from one provider.
 */
class LifestyleCategoryPresenter @Inject constructor(
        application: Application,
        navigator: Navigator,
        preferenceProvider: PreferenceProvider,
        requestExecutor: RequestExecutor,
        apiService: ApiService,
        override val tileContentProvider: LifestyleTileContentProvider
        ) : BaseCategoryPresenter(application, navigator, preferenceProvider, tileContentProvider, requestExecutor, apiService){

    /**
     * The body is empty, so this category ignores the check for any tileKeys list, including an
     * empty one.
     */
    override fun checkMyAppointmentsVisible(tileKeys: List<String>) {
    }
}
