/*
 * Recipe filter state, extending meal plans with mandatory food and meal tag items.
 */
package com.cyvarel.ngbt.android.app.events.media.filter

import com.cyvarel.ngbt.android.app.library.filter.model.MediaTagFilterItem

class RecipesFilterEvent : MealPlansFilterEvent {

    var mandatoryFoodItems = listOf<MediaTagFilterItem>()
    var mealItems = listOf<MediaTagFilterItem>()

    constructor() : super() {

    }

    /**
     * The super call copies languages, phase types and focus items first.
     */
    constructor(event: RecipesFilterEvent) : super(event) {
        this.mandatoryFoodItems = event.mandatoryFoodItems
        this.mealItems = event.mealItems
    }

    /**
     * Chains through MealPlansFilterEvent and BaseMediaFilterEvent, so all five lists must be
     * empty.
     */
    override fun isClear(): Boolean {
        return super.isClear() && mandatoryFoodItems.isEmpty() && mealItems.isEmpty()
    }

}
