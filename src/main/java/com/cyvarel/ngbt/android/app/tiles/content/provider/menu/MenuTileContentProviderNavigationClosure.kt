/*
 * Adapts a stored function to the Navigation interface: navigate hands its navigator and activity
 * straight to that function, so any of the closure objects above can serve as the navigation.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.menu

import android.app.Activity
import com.cyvarel.ngbt.android.app.navigation.Navigation
import com.cyvarel.ngbt.android.app.navigation.Navigator

/**
 * The constructor is internal, so only code in this module can supply the function.
 */
class MenuTileContentProviderNavigationClosure internal constructor(internal val navigation: (Navigator, Activity?) -> Any?) : Navigation {
    override fun navigate(navigator: Navigator, activity: Activity?) {
        // The function's result is discarded because navigate returns nothing.
        navigation(navigator, activity)
    }
}
