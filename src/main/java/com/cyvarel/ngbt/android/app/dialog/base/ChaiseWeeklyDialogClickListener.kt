package com.cyvarel.ngbt.android.app.dialog.base

/**
 * The two links of the weekly-chaise dialog's message.
 */
interface ChaiseWeeklyDialogClickListener {

    fun onAvailableEventsClick()

    fun onOnlineStoreClick()
}
