/*
 * Category presenter for procedure info that adds no behaviour of its own; it only binds
 * BaseCategoryPresenter to ProcedureInfoTileContentProvider.
 */
package com.cyvarel.ngbt.android.app.library.category.procedureinfo

import android.app.Application
import com.cyvarel.ngbt.android.app.library.category.base.BaseCategoryPresenter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.ProcedureInfoTileContentProvider
import javax.inject.Inject

/**
 * Built by injection; overriding tileContentProvider with the narrower provider type gives this
 * class typed access to it, while the same instance is also passed up to the base constructor.
 */
class ProcedureInfoCategoryPresenter @Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider,
                                                         requestExecutor: RequestExecutor, apiService: ApiService,
                                                         override val tileContentProvider: ProcedureInfoTileContentProvider)
    : BaseCategoryPresenter(application, navigator, preferenceProvider, tileContentProvider, requestExecutor,
        apiService) {

}
