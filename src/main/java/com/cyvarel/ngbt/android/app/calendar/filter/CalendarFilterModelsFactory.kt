/*
 * Builds the ordered list of calendar filter rows and sets each row's checked state from a
 * CalendarFilterEvent. Rows are added for event types, then fitness levels, then languages. A
 * section is dropped when its flag is off, or when the language list fails hasMoreThanOneObject.
 * Checked state is then copied row by row from the event's lists of checked event types, fitness
 * levels and languages.
 */
package com.cyvarel.ngbt.android.app.calendar.filter

import com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel
import com.cyvarel.ngbt.android.app.calendar.filter.model.EventTypeFilterModel
import com.cyvarel.ngbt.android.app.calendar.filter.model.FitnessTypeFilterModel
import com.cyvarel.ngbt.android.app.calendar.filter.model.LanguageFilterModel
import com.cyvarel.ngbt.android.app.events.CalendarFilterEvent
import com.cyvarel.ngbt.android.app.extensions.hasMoreThanOneObject
import com.cyvarel.ngbt.android.app.network.entity.Language
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType

class CalendarFilterModelsFactory(
        private val isNutritionAvailable: Boolean,
        private val isFitnessAvailable: Boolean,
        private val isOtherAvailable: Boolean,
        var languages: List<Language>) {

    fun getFilterModels(calendarFilterEvent: CalendarFilterEvent?): List<BaseCalendarFilterModel<*>> {
        val list = prepareFilterModels()
        // Without a saved event, an event is built from the freshly prepared rows and used
        // instead, so their checked state comes from those same rows.
        val filterEvent = calendarFilterEvent ?: CalendarFilterEvent(list)
        setFilterItemsChecked(list, filterEvent)
        return list
    }

    private fun prepareFilterModels(): List<BaseCalendarFilterModel<*>> {
        val list = ArrayList<BaseCalendarFilterModel<*>>()
        list.add(EventTypeFilterModel(0))
        if (isNutritionAvailable) {
            list.add(EventTypeFilterModel(ClassType.NUTRITION))
        }
        if (isFitnessAvailable) {
            list.add(EventTypeFilterModel(ClassType.FITNESS))
        }
        if (isOtherAvailable) {
            list.add(EventTypeFilterModel(ClassType.OTHER))
        }
        // Fitness level rows appear only together with the fitness event type, under the same
        // flag.
        if (isFitnessAvailable) {
            list.add(FitnessTypeFilterModel(0))
            list.add(FitnessTypeFilterModel(FitnessLevelType.BEGINNER))
            list.add(FitnessTypeFilterModel(FitnessLevelType.INTERMEDIATE))
            list.add(FitnessTypeFilterModel(FitnessLevelType.ADVANCED))
        }
        if (languages.hasMoreThanOneObject) {
            list.add(LanguageFilterModel(0))
            list.add(LanguageFilterModel(2))
            // One row is added per language, in the order of the languages list, after the two
            // fixed rows above.
            list.addAll(languages.map { LanguageFilterModel(it) })
        }
        return list
    }

    private fun setFilterItemsChecked(items: List<BaseCalendarFilterModel<*>>, filterEvent: CalendarFilterEvent) {
        // For example, when checkedEventTypes holds only FITNESS, the NUTRITION and OTHER rows end
        // up unchecked and the FITNESS row ends up checked.
        setFilterItemChecked(items, filterEvent.checkedEventTypes, ClassType.NUTRITION)
        setFilterItemChecked(items, filterEvent.checkedEventTypes, ClassType.FITNESS)
        setFilterItemChecked(items, filterEvent.checkedEventTypes, ClassType.OTHER)
        setFilterItemChecked(items, filterEvent.checkedFitnessLevelTypes, FitnessLevelType.BEGINNER)
        setFilterItemChecked(items, filterEvent.checkedFitnessLevelTypes, FitnessLevelType.INTERMEDIATE)
        setFilterItemChecked(items, filterEvent.checkedFitnessLevelTypes, FitnessLevelType.ADVANCED)
        // view type 3: items checked by their language
        items.filter { it.viewType == 3 }
                .forEach { it.isChecked.set(filterEvent.checkedLanguages.contains(it.type)) }
    }

    /**
     * Only the first row whose type equals the given type changes. When no row matches, as for the
     * fitness levels when fitness is unavailable, the call does nothing.
     */
    private fun setFilterItemChecked(items: List<BaseCalendarFilterModel<*>>, types: List<Any>, type: Any) {
        items.firstOrNull { it.type == type }?.isChecked?.set(types.contains(type))
    }
}
