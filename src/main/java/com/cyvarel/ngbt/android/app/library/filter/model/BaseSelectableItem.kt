package com.cyvarel.ngbt.android.app.library.filter.model

import com.cyvarel.ngbt.android.app.base.adapter.selectable.SelectableItem

/**
 * A row of a filter list that keeps its own checked state; subclasses give the text and say which
 * items are equal.
 */
abstract class BaseSelectableItem(private var selected: Boolean = false) : SelectableItem {

    override fun isSelected(): Boolean = selected

    override fun setSelected(isSelected: Boolean) {
        selected = isSelected
    }

    override fun toggle() {
        selected = !selected
    }
}
