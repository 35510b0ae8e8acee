/*
 * Appointment filter state: the base languages plus individual types, convertible to and from
 * IndividualFilterItem lists for display.
 */
package com.cyvarel.ngbt.android.app.events.media.filter

import com.cyvarel.ngbt.android.app.library.filter.model.IndividualFilterItem
import com.cyvarel.ngbt.android.app.network.entity.media.IndividualType

class AppointmentsFilterEvent : BaseMediaFilterEvent {

    var individualTypes = listOf<IndividualType>()

    constructor() : super() {

    }

    /**
     * Shares the source event's list references rather than copying elements.
     */
    constructor(event: AppointmentsFilterEvent) : super(event) {
        this.individualTypes = event.individualTypes
    }

    /**
     * Clear only when languages and individual types are both empty.
     */
    override fun isClear(): Boolean {
        return super.isClear() && individualTypes.isEmpty()
    }

    fun getIndividualTypesItems(): List<IndividualFilterItem> {
        return individualTypes.map { IndividualFilterItem(it, true) }
    }

    /**
     * Takes every item's type without filtering, so an empty list clears the selection.
     */
    fun setIndividualTypesFromItems(individualTypeItems: List<IndividualFilterItem>) {
        individualTypes = individualTypeItems.map { it.individualType }
    }

}
