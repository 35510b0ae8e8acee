/*
 * Callbacks for a click on a dialog list row or on its favourite control.
 */
package com.cyvarel.ngbt.android.app.messenger.list.adapter

import com.cyvarel.ngbt.android.app.messenger.list.model.DialogItem

interface DialogListItemClickListener {
    fun onItemClick(item: DialogItem)
    fun onFavoriteClick(item: DialogItem)
}
