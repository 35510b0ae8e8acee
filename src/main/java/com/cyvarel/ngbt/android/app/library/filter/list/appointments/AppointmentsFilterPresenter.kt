/*
 * Builds the appointments filter options locally, with no network call. loadData picks a fixed set
 * of IndividualType values from the request's folderId and the white-label check, wraps each in an
 * IndividualFilterItem and hands the list to setData on the FilterListPresenter base.
 */
package com.cyvarel.ngbt.android.app.library.filter.list.appointments

import android.app.Application
import com.cyvarel.ngbt.android.app.library.filter.BaseFilterLceView
import com.cyvarel.ngbt.android.app.library.filter.list.FilterListPresenter
import com.cyvarel.ngbt.android.app.library.filter.model.IndividualFilterItem
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.media.IndividualType
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.FilterListRequestData
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import javax.inject.Inject

class AppointmentsFilterPresenter @Inject constructor(
    application: Application,
    navigator: Navigator,
    preferenceProvider: PreferenceProvider
) : FilterListPresenter<IndividualFilterItem, BaseFilterLceView<IndividualFilterItem>>(application, navigator, preferenceProvider) {

    /**
     * listOfNotNull drops each takeIf that yields null. For example, folderId 25 with
     * isHealthierWeight() true gives only [INDIVIDUAL_NUTRITION], while any other folder with it
     * false gives all three, in this fixed order.
     */
    override fun loadData(pullToRefresh: Boolean, requestData: FilterListRequestData) {
        // Fitness is left out for folder 25
        val data = listOfNotNull(
            IndividualType.INDIVIDUAL_NUTRITION,
            IndividualType.INDIVIDUAL_FITNESS.takeIf { requestData.folderId != 25 },
            IndividualType.INDIVIDUAL_OTHER.takeIf { !WhiteLabelUtils.isHealthierWeight() }
        )

        setData(data.map { IndividualFilterItem(it) })
    }
}
