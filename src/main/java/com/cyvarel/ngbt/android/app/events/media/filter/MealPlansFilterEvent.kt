/*
 * Meal plan filter state: the base languages plus phase types and focus items. The class is open
 * so RecipesFilterEvent can add recipe lists, and PhaseItem converters cover the phase types.
 */
package com.cyvarel.ngbt.android.app.events.media.filter

import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem
import com.cyvarel.ngbt.android.app.library.filter.model.PhaseItem
import com.cyvarel.ngbt.android.app.network.entity.PhaseType

open class MealPlansFilterEvent : BaseMediaFilterEvent {

    var phaseTypes = listOf<PhaseType>()
    var focusItems = listOf<MediaTagFilterItem>()

    constructor() : super() {

    }

    constructor(event: MealPlansFilterEvent) : super(event) {
        this.phaseTypes = event.phaseTypes
        this.focusItems = event.focusItems
    }

    /**
     * Wraps each phase type with true; setPhaseTypesFromItems reverses this without filtering.
     */
    fun getPhaseTypeItems(): List<PhaseItem> {
        return phaseTypes.map { PhaseItem(it, true) }
    }

    /**
     * RecipesFilterEvent.isClear also reaches this check through super.
     */
    override fun isClear(): Boolean {
        return super.isClear() && phaseTypes.isEmpty() && focusItems.isEmpty()
    }

    fun setPhaseTypesFromItems(phaseItems: List<PhaseItem>) {
        phaseTypes = phaseItems.map { it.phaseType }
    }

}
