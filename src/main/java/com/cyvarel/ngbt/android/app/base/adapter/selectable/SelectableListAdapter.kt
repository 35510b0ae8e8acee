/*
 * Adapter for a list of SelectableItem rows in single or multiple selection mode. Multiple mode
 * can show a leading select-all row. Selection is stored twice, in each item's isSelected and in
 * currentSelectedItems, and the click paths update both. When the select-all row is shown, item
 * positions shift by one. onBindViewHolder, getItemCount and onItemViewHolderClick must agree on
 * when that row exists.
 */
package com.cyvarel.ngbt.android.app.base.adapter.selectable

import android.content.Context
import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListAdapter
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.utils.AppUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils

open class SelectableListAdapter<T : SelectableItem>(
    private val context: Context,
    private val itemClickListener: ListItemClickListener<T?>?,
    private val isSingleSelected: Boolean = false
) : BaseListAdapter<T, SelectableItemViewHolder<T>>(),
    SelectableListClickAdapter<T>{

    /**
     * Refreshed each time the select-all row binds and on each select-all click. addItems reads it
     * to mark new items as selected.
     */
    private var isSelectAll: Boolean = false
    private val selectAllColorHex: String by lazy {
        AppUtils.getHexColorString(context, R.color.txt_color4)
    }

    var currentSelectedItems: MutableList<T> = mutableListOf()
        private set

    var defaultSelectedItem: T? = null
    open var isSelectAllItemVisible: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableItemViewHolder<T> {
        return SelectableItemViewHolder(inflate(parent, R.layout.item_checked_text), this)
    }

    override fun onBindViewHolder(
        holder: SelectableItemViewHolder<T>,
        position: Int
    ) {
        when {
            // With the select-all row shown, adapter position 2 binds items[1].
            isSingleSelected || isSelectAllItemVisible.not() -> bindItem(holder, position)
            position == 0 -> bindSelectAll(holder)
            else -> bindItem(holder, position - 1)
        }
    }

    fun initCurrentSelectedItems(items: List<T>?) {
        // For an empty or null list, only the default item is added, and only if it is already
        // selected.
        if (items.isNullOrEmpty()) {
            selectDefault()
        } else {
            currentSelectedItems = items.filter { it.isSelected }.toMutableList()
        }
    }

    override fun addItems(items: List<T>?) {
        if (isSingleSelected.not() && isSelectAll && items != null) {
            items.forEach { item ->
                item.isSelected = true
                if (currentSelectedItems.contains(item).not()) {
                    currentSelectedItems.add(item)
                }
            }
        }
        super.addItems(items)
    }

    private fun bindSelectAll(holder: SelectableItemViewHolder<T>) {
        val htmlString = context.getString(R.string.select_all, selectAllColorHex)
        isSelectAll = checkSelectedItemsInCurrent()
        holder.bindSelectAll(StringUtils.fromHtml(htmlString), isSelectAll)
    }

    private fun checkSelectedItemsInCurrent(): Boolean {
        // Fewer tracked items than list items cannot cover them all, so the scan is skipped.
        return if (currentSelectedItems.size >= items.size) {
            items.all { currentSelectedItems.contains(it) }
        } else {
            false
        }
    }

    private fun bindItem(
        holder: SelectableItemViewHolder<T>,
        position: Int
    ) {
        items[position].also { item ->
            holder.bind(item)
            // Sets the check from the equal element stored in currentSelectedItems. That element
            // may be a different instance from items[position].
            if (currentSelectedItems.contains(item)) {
                holder.setChecked(currentSelectedItems[currentSelectedItems.indexOf(item)].isSelected)
            }
        }
    }

    override fun getItemCount(): Int {
        // With 3 items in multiple mode and the row visible, the count is 4. An empty list gives
        // 0, so a select-all row never appears alone.
        val selectAllItemCount = if (isSingleSelected || isSelectAllItemVisible.not() || super.getItemCount() == 0){
            0
        } else {
            1
        }
        return selectAllItemCount + super.getItemCount()
    }

    override fun onItemViewHolderClick(holder: SelectableItemViewHolder<T>) {
        when {
            isSingleSelected -> onClickItemSingleSelected(holder)
            // Single mode is tested first because it shows no select-all row, so its position 0 is
            // a real item.
            holder.adapterPosition == 0 && isSelectAllItemVisible -> onClickSelectAll(holder)
            else -> onClickItem(holder)
        }
    }

    private fun onClickSelectAll(holder: SelectableItemViewHolder<T>) {
        holder.toggle()
        isSelectAll = holder.isChecked
        if (holder.isChecked) {
            selectAll()
        } else {
            clearSelections()
        }
        // For a select-all click the listener receives null instead of an item.
        itemClickListener?.onItemClick(null)
    }

    private fun onClickItemSingleSelected(holder: SelectableItemViewHolder<T>) {
        // Every earlier choice is cleared, so the clicked item ends up as the only selected one.
        items.forEach {
            it.isSelected = false
            currentSelectedItems.remove(it)
        }
        notifyDataSetChanged()
        onClickItem(holder)
    }

    private fun onClickItem(holder: SelectableItemViewHolder<T>) {
        holder.toggle()
        holder.model.also {
            it.toggle()
            if (it.isSelected) {
                currentSelectedItems.add(it)
            } else {
                currentSelectedItems.remove(it)
            }
            // Rebinds row 0 so the select-all check matches the new selection.
            checkSelectedAll()
            itemClickListener?.onItemClick(it)
        }
    }

    private fun checkSelectedAll() {
        if (isSingleSelected.not() && isSelectAllItemVisible) {
            notifyItemChanged(0)
        }
    }

    fun deselectAll() {
        isSelectAll = false
        clearSelections()
    }

    private fun clearSelections() {
        items.forEach { it.isSelected = false }
        currentSelectedItems.clear()
        // A default item that is in items was just cleared here. So it is re-added only when it
        // lies outside items and is still flagged as selected.
        selectDefault()
        notifyDataSetChanged()
    }

    private fun selectAll() {
        items.forEach {
            it.isSelected = true
        }
        // Clearing first keeps the list free of duplicates before all items are added.
        currentSelectedItems.clear()
        currentSelectedItems.addAll(items)
        notifyDataSetChanged()
    }

    private fun selectDefault()  {
        defaultSelectedItem?.let {
            if (it.isSelected) {
                currentSelectedItems.add(it)
            }
        }
    }
}
