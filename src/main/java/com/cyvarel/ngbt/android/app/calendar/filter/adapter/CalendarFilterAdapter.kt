/*
 * Shows calendar filter rows and keeps their checked and visible flags linked. Construction adds
 * the rows, subscribes to check changes, then aligns the fitness level rows with the FITNESS class
 * type row and the select-all row with the language rows. A check change on the FITNESS row shows
 * or hides every FitnessLevelType row, while the select-all row and the single language rows
 * update each other. View type 0 inflates a header layout and every other type the check layout.
 */
package com.cyvarel.ngbt.android.app.calendar.filter.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.calendar.filter.model.BaseCalendarFilterModel
import com.cyvarel.ngbt.android.app.network.entity.appointment.ClassType
import com.cyvarel.ngbt.android.app.network.entity.media.FitnessLevelType

class CalendarFilterAdapter(filterItems: List<BaseCalendarFilterModel<*>>) :
    BaseListAdapter<BaseCalendarFilterModel<*>, CalendarFilterViewHolder>() {

    init {
        addItems(filterItems)
        initCheckStateSubscriptions()
        // Applies the FITNESS row's current state once at start, so the fitness level rows begin
        // in step with it.
        getItems().find { it.type == ClassType.FITNESS }?.run { setFitnessItemsVisible(isChecked.get()) }
        // With no language rows the count 0 equals the size 0, so select-all starts checked.
        if (isAllLanguagesChecked()) {
            getSelectAllLanguagesItem()?.isChecked?.set(true)
        }
    }

    // view type 2 is the "select all" languages row
    private fun getSelectAllLanguagesItem() = getItems().find { it.viewType == 2 }

    // view type 3 is a single language row
    private fun getLanguageItems() = getItems().filter { it.viewType == 3 }

    private fun isAllLanguagesChecked() = getLanguageItems().count { it.isChecked.get() } == getLanguageItems().size

    fun uncheckAllItems() {
        getItems().forEach {
            it.isChecked.set(false)
        }
    }

    private fun initCheckStateSubscriptions() {
        getItems().find { it.type == ClassType.FITNESS }?.run { subscribeOnCheckedChange { setFitnessItemsVisible(it.isChecked.get()) } }
        getSelectAllLanguagesItem()?.run {
            subscribeOnCheckedChange {
                val initialSelectAllState = isAllLanguagesChecked()
                // Propagates only when select-all disagrees with the language rows. For example,
                // when one language is unchecked, checkLanguagesSelectAll clears select-all, but
                // not all languages are checked, so the guard skips and the other languages stay
                // checked.
                if ((isChecked.get() && !initialSelectAllState) || (!isChecked.get() && initialSelectAllState)) {
                    setLanguageItemsChecked(isChecked.get())
                }
            }
        }
        getLanguageItems().forEach {
            it.subscribeOnCheckedChange { checkLanguagesSelectAll() }
        }
    }

    private fun setFitnessItemsVisible(isVisible: Boolean) {
        getItems().forEach {
            if (it.type is FitnessLevelType) it.visible.set(isVisible)
        }
    }

    private fun setLanguageItemsChecked(isChecked: Boolean) {
        getLanguageItems().forEach { it.isChecked.set(isChecked) }
    }

    private fun checkLanguagesSelectAll() {
        getSelectAllLanguagesItem()?.isChecked?.set(isAllLanguagesChecked())
    }

    /**
     * View types 1, 2 and 3 all share the check layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CalendarFilterViewHolder(
        when (viewType) {
            0 -> inflateBinding(parent, R.layout.item_calendar_filter_header)
            else -> {
                inflateBinding(parent, R.layout.item_calendar_filter_check)
            }
        }
    )

    override fun getItemViewType(position: Int) = getItems()[position].viewType

}
