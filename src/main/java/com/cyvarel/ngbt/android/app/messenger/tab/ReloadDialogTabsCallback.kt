package com.cyvarel.ngbt.android.app.messenger.tab

/**
 * Reloads the dialog lists of every tab, e.g. after a message was sent.
 */
interface ReloadDialogTabsCallback {
    fun reloadTabsData()
}
