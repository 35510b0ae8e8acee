package com.cyvarel.ngbt.android.app.calendar.filter.adapter

import androidx.databinding.ViewDataBinding
import com.cyvarel.ngbt.android.app.base.adapter.DataBindingListViewHolder
import com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel

/**
 * One row of the calendar filter: a header or a check row, bound to its model by data binding.
 */
class CalendarFilterViewHolder(binding: ViewDataBinding) : DataBindingListViewHolder<BaseCalendarFilterModel<*>>(binding)
