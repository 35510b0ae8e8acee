/*
 * Recipe media list. When a sticky RecipesFilterEvent exists, the base request is extended with
 * its phase types and its meal, focus and mandatory food items.
 */
package com.cyvarel.ngbt.android.app.library.list

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.events.media.filter.RecipesFilterEvent
import com.cyvarel.ngbt.android.app.library.list.base.BaseMediaListFragment
import com.cyvarel.ngbt.android.app.network.entity.requestModel.media.MediaLibraryRequestData
import de.greenrobot.event.EventBus

/**
 * Recipes, filtered by phase, meal, focus and mandatory food as the recipes filter sets them.
 */
class RecipesListFragment : BaseMediaListFragment() {

    override fun injectDependencies() {
        VhpApplication.getAppComponents().inject(this)
    }

    override fun getRequestData(): MediaLibraryRequestData {
        val requestData = super.getRequestData()
        filterEvent?.let {
            // phaseTypes is assigned, replacing whatever the base set. The three item groups are
            // appended through addFilterItems in the order meal, focus, mandatory food.
            requestData.phaseTypes = it.phaseTypes
            requestData.addFilterItems(it.mealItems)
            requestData.addFilterItems(it.focusItems)
            requestData.addFilterItems(it.mandatoryFoodItems)
        }
        return requestData
    }

    /**
     * Null until the recipes filter posts its sticky event. In that case the request stays as the
     * base builds it.
     */
    override val filterEvent: RecipesFilterEvent?
        get() = EventBus.getDefault().getStickyEvent(RecipesFilterEvent::class.java)
}
