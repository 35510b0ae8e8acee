package com.cyvarel.ngbt.android.app.messenger.conversation.adapter

import android.view.ContextMenu
import android.view.Menu
import android.view.View
import com.cyvarel.ngbt.android.app.R

/**
 * The long-press menu of an attachment: one "download" entry, item id [DOWNLOAD_ITEM_ID], which
 * the hosting fragment's onContextItemSelected handles.
 */
class AttachmentsContextMenu : View.OnCreateContextMenuListener {

    override fun onCreateContextMenu(menu: ContextMenu, view: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        menu.add(Menu.NONE, DOWNLOAD_ITEM_ID, Menu.NONE, R.string.download)
    }

    companion object {
        const val DOWNLOAD_ITEM_ID = 4
    }
}
