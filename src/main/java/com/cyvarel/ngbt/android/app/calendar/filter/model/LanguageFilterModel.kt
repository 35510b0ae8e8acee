/*
 * Builds language filter rows. A language row uses view type 3 and is checked by default. The
 * second constructor gives other rows Language.English, whose name shows only for view types other
 * than 0, the heading, and 2, select-all.
 */
package com.cyvarel.ngbt.android.app.calendar.filter.model

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.Language

class LanguageFilterModel : BaseCalendarFilterModel<Language> {

    constructor(item: Language, isChecked: Boolean = true) : super(item, 3, isChecked)
    constructor(viewType: Int, isChecked: Boolean = false) : super(Language.English, viewType, isChecked)

    override fun getUiName(context: Context): String = when (viewType) {
        0 -> context.getString(R.string.media_filter_language)
        2 -> context.getString(R.string.calendar_filters_select_all)
        else -> type.getUiName(context)
    }

}
