/*
 * Carries the calendar filters the user has checked, split into class types, fitness levels and
 * languages. The secondary constructor takes the mixed list of filter rows and, for each category,
 * keeps the checked non-header rows whose payload is of that kind, then casts the payload to it.
 * Lists keep the order of the input rows, and an empty input gives three empty lists.
 */
package com.cyvarel.ngbt.android.app.events

import com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType

class CalendarFilterEvent(
        var checkedEventTypes: List<ClassType>,
        var checkedFitnessLevelTypes: List<FitnessLevelType>,
        var checkedLanguages: List<Language>
) {
    constructor(filterItems: List<BaseCalendarFilterModel<*>>) : this(
            filterItems
                    .filter { isCheckedEventType(it) }
                    .map { it.type as ClassType },
            filterItems
                    .filter { isCheckedFitnessLevelType(it) }
                    .map { it.type as FitnessLevelType },
            filterItems
                    .filter { isCheckedLanguage(it) }
                    .map { it.type as Language }
    )

    companion object {
        // View type 0 marks a header row, which is never a checked filter
        private fun isCheckedEventType(item: BaseCalendarFilterModel<*>): Boolean {
            // isChecked is read at construction time, so later changes to a row's checked state
            // are not reflected in this event.
            return item.type is ClassType && item.viewType != 0 &&
                    item.isChecked.get()
        }

        private fun isCheckedFitnessLevelType(item: BaseCalendarFilterModel<*>): Boolean {
            return item.type is FitnessLevelType &&
                    item.viewType != 0 &&
                    item.isChecked.get()
        }

        private fun isCheckedLanguage(item: BaseCalendarFilterModel<*>): Boolean {
            return item.type is Language &&
                    item.viewType != 0 &&
                    item.viewType != 2 &&
                    item.isChecked.get()
        }
    }
}
