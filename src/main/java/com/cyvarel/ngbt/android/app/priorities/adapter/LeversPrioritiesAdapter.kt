/*
 * Shows lever priority rows and caps how many can be checked at once at MAX_PRIMARY_LEVERS.
 * addItems hands the list to the base adapter, subscribes to each item's checked changes and sets
 * the shared limit flag. Every later change goes through onItemCheckedChanged, which rolls back a
 * check over the cap, recomputes isCheckingLimitReached on all items and only then tells the
 * listener.
 */
package com.cyvarel.ngbt.android.app.priorities.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.ItemLeverPriorityBinding
import com.cyvarel.ngbt.android.app.priorities.model.LeverPriorityModel

class LeversPrioritiesAdapter(private val itemClickListener: ListItemClickListener<LeverPriorityModel>?) :
    BaseListAdapter<LeverPriorityModel, LeversPrioritiesItemViewHolder>() {

    companion object {
        private const val MAX_PRIMARY_LEVERS: Int = 4
    }

    /**
     * Scans every item, and is called on each check change.
     */
    private fun getCurrentCheckedItemsCount(): Int {
        return items.count { it.isChecked.get() }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeversPrioritiesItemViewHolder {
        val binding = inflateBinding<ViewDataBinding>(parent, R.layout.item_lever_priority) as ItemLeverPriorityBinding
        return LeversPrioritiesItemViewHolder(binding)
    }

    override fun addItems(items: List<LeverPriorityModel>?) {
        super.addItems(items)
        items?.forEach {
            it.subscribeOnCheckedChange {
                onItemCheckedChanged(it)
            }
        }
        // Sets the flag right after loading, so a list that arrives with four or more items
        // checked shows the limit before any tap.
        updateItemsCheckingLimitReached()
    }

    private fun onItemCheckedChanged(item: LeverPriorityModel) {
        // this item is already selected, so checked items exceed max primary levers:
        if (getCurrentCheckedItemsCount() > MAX_PRIMARY_LEVERS) {

            // remove selection from this item:
            item.toggle()
        }

        updateItemsCheckingLimitReached()

        // With four checked, a fifth check is rolled back by toggle, the flag stays true and no
        // callback fires. Unchecking one of the four drops the count to 3, clears the flag and
        // notifies the listener.
        if (item.isChecked.get() || !item.isCheckingLimitReached.get()) {
            itemClickListener?.onItemClick(item)
        }
    }

    private fun updateItemsCheckingLimitReached() {
        // The comparison is >= rather than >, so the flag turns on at exactly four, the state
        // where one more check would be rolled back.
        val isCheckingLimitReached = (getCurrentCheckedItemsCount() >= MAX_PRIMARY_LEVERS)

        items.forEach {
            it.isCheckingLimitReached.set(isCheckingLimitReached)
        }
    }
}
