package com.cyvarel.ngbt.android.app.utils.caldroid

import android.view.View
import com.caldroid.CaldroidListener
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Passes the calendar's picks to its screen, held weakly so the calendar doesn't keep a closed
 * screen alive.
 */
class SimpleCaldroidListener(changeListener: CaldroidChangeListener) : CaldroidListener() {

    private val changeListenerWeak = WeakReference(changeListener)

    override fun onSelectDate(date: Date, view: View) {
        changeListenerWeak.get()?.onCalendarDateSelected(date)
    }

    override fun onChangeMonth(month: Int, year: Int) {
        changeListenerWeak.get()?.onCalendarMonthChanged(month, year)
    }
}
