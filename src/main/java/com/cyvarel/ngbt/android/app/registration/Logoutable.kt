package com.cyvarel.ngbt.android.app.registration

/**
 * A screen or presenter that can log the user out (logout dialogs, the overview menu).
 */
interface Logoutable {
    fun logout()
}
