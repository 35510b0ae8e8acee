package com.cyvarel.ngbt.android.app.navigation

import android.app.Activity

/**
 * Where a tile or a lever leads: it opens its screen through the navigator.
 */
interface Navigation {
    fun navigate(navigator: Navigator, activity: Activity?)
}
