/*
 * Formats spinner items that hold a Date as time-only text, using one DateFormatHelper built from
 * the context with the TIME pattern and reused for every row.
 */
package com.cyvarel.ngbt.android.app.utils.formatters

import android.content.Context
import com.cyvarel.ngbt.android.app.utils.date.DateFormatHelper
import com.cyvarel.ngbt.android.app.utils.date.DatePatternType
import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import java.util.Date

class AvailableTimeFormatter(context: Context) : SpinnerFormatter<SpinnerItem<Date>> {

    private val dateFormat = DateFormatHelper(context, DatePatternType.TIME)

    override fun getDropDownItemText(item: SpinnerItem<Date>): String {
        return dateFormat.format(item.entity)
    }

}
