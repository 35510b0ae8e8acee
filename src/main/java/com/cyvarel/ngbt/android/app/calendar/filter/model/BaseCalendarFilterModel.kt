/*
 * Holds a filter row's value and view type, plus two observable flags, one for checked state and
 * one for visibility, that the adapter reads and sets.
 */
package com.cyvarel.ngbt.android.app.calendar.filter.model

import androidx.databinding.ObservableBoolean
import com.cyvarel.ngbt.android.app.utils.CheckableObservableModel
import com.cyvarel.ngbt.android.app.utils.UiName

abstract class BaseCalendarFilterModel<T>(
    val type: T,
    val viewType: Int,
    isChecked: Boolean,
    isVisible: Boolean = true
) : UiName,
    CheckableObservableModel<BaseCalendarFilterModel<T>> {

    override val isChecked = ObservableBoolean(isChecked)
    val visible = ObservableBoolean(isVisible)

}
