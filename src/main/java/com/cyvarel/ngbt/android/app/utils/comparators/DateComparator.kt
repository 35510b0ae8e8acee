package com.cyvarel.ngbt.android.app.utils.comparators

import com.cyvarel.ngbt.android.app.view.spinner.SpinnerItem
import java.util.Date

/**
 * Orders spinner items of dates (time slots) from the earliest; items without a date come first.
 */
class DateComparator : Comparator<SpinnerItem<Date>> {
    override fun compare(first: SpinnerItem<Date>, second: SpinnerItem<Date>): Int =
        compareValues(first.entity, second.entity)
}
