package com.cyvarel.ngbt.android.app.base.menu

import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * A menu of tiles; a clicked tile opens its screen through [tileNavigate].
 */
interface TiledMenuView<T> : MvpLceView<List<T>> {
    fun tileNavigate(tileKey: String, navigator: Navigator, vararg args: Any?)
}
