/*
 * Builds event type filter rows. A class type row uses view type 1 and is checked by default,
 * while the second constructor makes a row of any view type with ClassType.UNDEFINED. View type 0
 * shows the event type heading.
 */
package com.cyvarel.ngbt.android.app.calendar.filter.model

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType

class EventTypeFilterModel : BaseCalendarFilterModel<ClassType> {

    constructor(item: ClassType, isChecked: Boolean = true) : super(item, 1, isChecked)
    constructor(viewType: Int, isChecked: Boolean = false) : super(ClassType.UNDEFINED, viewType, isChecked)

    override fun getUiName(context: Context) =
        when (viewType) {
            0 -> context.getString(R.string.calendar_filters_event_type)
            else -> type.getUiName(context)
        }

}
