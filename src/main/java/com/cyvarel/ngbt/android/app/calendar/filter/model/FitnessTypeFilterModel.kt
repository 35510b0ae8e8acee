/*
 * Builds fitness level filter rows. A level row uses view type 1 and is checked by default, while
 * the second constructor makes a row of any view type with FitnessLevelType.UNDEFINED. View type 0
 * shows the level heading.
 */
package com.cyvarel.ngbt.android.app.calendar.filter.model

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType

class FitnessTypeFilterModel : BaseCalendarFilterModel<FitnessLevelType> {

    constructor(item: FitnessLevelType, isChecked: Boolean = true) : super(item, 1, isChecked)
    constructor(viewType: Int, isChecked: Boolean = false) : super(FitnessLevelType.UNDEFINED, viewType, isChecked)

    override fun getUiName(context: Context) =
        when (viewType) {
            0 -> context.getString(R.string.calendar_filters_filters_level)
            else -> type.getUiName(context)
        }

}
