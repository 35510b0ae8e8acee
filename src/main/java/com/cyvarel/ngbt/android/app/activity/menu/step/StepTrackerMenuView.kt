package com.cyvarel.ngbt.android.app.activity.menu.step

import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

interface StepTrackerMenuView : TiledMenuView<TileItem> {
    /** Fitbit is not linked yet: the user authorises it on this page. */
    fun authorizeFitBit(authorizationUrl: String)
    fun showLightError(@StringRes messageRes: Int)
}
