/*
 * Tiled menu of TileItem tiles that can also tell the user about a future feature, given a message
 * resource.
 */
package com.cyvarel.ngbt.android.app.profile

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

interface MyProfileView : TiledMenuView<TileItem> {
    fun informAboutFutureFeature(messageRes: Int)
}
